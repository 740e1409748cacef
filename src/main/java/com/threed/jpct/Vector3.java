package com.threed.jpct;

import java.io.Serializable;

/**
 * A helper class encapsulating 3D-vectors.
 * 
 */
public class Vector3 implements Serializable {

	private static Matrix scratchMatrix = new Matrix();
	public static final Vector3 ZERO = new Vector3(0f, 0f, 0f);

	private static final Vector3 UNIT_Y = new Vector3(0f, 1f, 0f);

	private float[] array = null;

	/**
	 * The elements of this vector
	 */
	public float x, y, z;

	/**
	 * Creates a new Vector3 that is initially the zero vector.
	 */
	public Vector3() {
		z = y = x = 0;
	}

	/**
	 * Creates a new Vector3 and initializes it with the given values for this
	 * vector.
	 * 
	 * @param x
	 *            x-element of this vector
	 * @param y
	 *            y-element of this vector
	 * @param z
	 *            z-element of this vector
	 */
	public Vector3(float x, float y, float z) {
		this.z = z;
		this.y = y;
		this.x = x;
	}

	/**
	 * Creates a new vector with the given values.
	 * 
	 * @return the new vector
	 */
	public static Vector3 create(float x, float y, float z) {
		return new Vector3(x, y, z);
	}

	/**
	 * Adds the given vector to this vector. this = this + a
	 * 
	 * @param a
	 *            vector to add
	 */
	public void add(Vector3 a) {
		this.x += a.x;
		this.y += a.y;
		this.z += a.z;
	}

	/**
	 * Computes the cross-product this x a and returns it as a new vector.
	 * 
	 * @param a
	 *            the vector to build the cross-product with
	 */
	public Vector3 cross(Vector3 a) {
		float tx, ty, tz;

		tx = a.x;
		ty = a.y;
		tz = a.z;

		// Returns a new vector and leaves this one unchanged. Example: (1,0,0) x (0,1,0) =
		// (0,0,1).
		return Vector3.create(y * tz - z * ty,
							  z * tx - x * tz,
							  x * ty - y * tx);
	}

	/**
	 * Computes the dot-product of this vector with the given vector.
	 * 
	 * @param a
	 *            the vector to use
	 * @return the dot-product
	 */
	public float dot(Vector3 a) {
		float dot;
		dot = x * a.x + y * a.y + z * a.z;
		return dot;
	}

	/**
	 * Transforms this vector. This method applies the given matrix, including
	 * its translation elements, to this vector.
	 * 
	 * @param a
	 *            the matrix to transform the vector with.
	 */
	public void transform(Matrix a) {
		float nx, ny, nz;
		// Row i of the matrix holds the factors for input component i, and row 3 is added as the
		// translation. w is taken as 1 and there is no divide. Example: an identity matrix with
		// row 3 = (5,0,0) moves (1,2,3) to (6,2,3).
		float[][] aEl = a.mat;
		float[] aElIndex0 = aEl[0];
		float[] aElIndex1 = aEl[1];
		float[] aElIndex2 = aEl[2];
		float[] aElIndex3 = aEl[3];

		float xx = x;
		float yy = y;
		float zz = z;

		nx = aElIndex0[0] * xx + aElIndex1[0] * yy + aElIndex2[0] * zz
				+ aElIndex3[0];
		ny = aElIndex0[1] * xx + aElIndex1[1] * yy + aElIndex2[1] * zz
				+ aElIndex3[1];
		nz = aElIndex0[2] * xx + aElIndex1[2] * yy + aElIndex2[2] * zz
				+ aElIndex3[2];

		x = nx;
		y = ny;
		z = nz;
	}

	/**
	 * Check's this vector for equality with the given vector.
	 * 
	 * @param o
	 *            the vector to compare with.
	 * @return true, if the vectors are identical
	 */
	@Override
	public boolean equals(Object o) {
		Vector3 a = null;

		if (o instanceof Vector3) {
			a = (Vector3) o;
		}
		else {
			return false;
		}

		// This is an exact float comparison: 0.0f equals -0.0f here, and a NaN component never
		// matches.
		if (a.x == x && a.y == y && a.z == z) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns a normalized copy of this vector, or the zero vector if this
	 * vector has a length of 0.
	 */
	public Vector3 normalize() {
		// This vector is never changed. A zero-length vector yields a new zero vector, not the
		// shared ZERO.
		float l = (float) Math.sqrt(x * x + y * y + z * z);
		if (l != 0) {
			float invL = 1.0f / l;
			return create(x * invL, y * invL, z * invL);
		}
		else {
			return create(0, 0, 0);
		}
	}

	/**
	 * Scales this vector.
	 * 
	 * @param scale
	 *            the scale factor
	 */
	public void scale(float scale) {
		x *= scale;
		y *= scale;
		z *= scale;
	}

	/**
	 * Sets the values of this vector according to the given parameters.
	 * 
	 * @param x
	 *            x-element of this vector
	 * @param y
	 *            y-element of this vector
	 * @param z
	 *            z-element of this vector
	 */
	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Returns a hash-code for this vector.
	 */
	@Override
	public int hashCode() {
		// The cast truncates, so (1,2,3) gives 123 and (0.5,0.05,0.005) gives 50. Different
		// vectors can collide, such as (1,0,0) and (0,10,0), which both give 100. Vectors that
		// compare equal always get the same hash.
		return (int) (x * 100 + y * 10 + z);
	}

	/**
	 * Sets the values of this vector to the values of the given vector.
	 * 
	 * @param a
	 *            the vector to take the values from
	 */
	public void setFrom(Vector3 a) {
		this.x = a.x;
		this.y = a.y;
		this.z = a.z;
	}

	/**
	 * Subtracts the given vector from this vector. this = this - a
	 * 
	 * @param a
	 *            vector to subtract
	 */
	public void subtract(Vector3 a) {
		this.x -= a.x;
		this.y -= a.y;
		this.z -= a.z;
	}

	/**
	 * Returns a string representation of this object in format
	 * &quot;(x,y,z)&quot;.
	 */
	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
