/*
 * Holds a triangle mesh with per-polygon texture ids, optional extra texture layers with blend
 * modes, and a transform built from rotation, translation, a rotation center, a pivot offset and a
 * scale, chained through the parent objects in y. Polygons enter through the b, c, d, e chain,
 * which reuses an existing vertex at the same coordinates unless r() was called. h() or g() then
 * derives the center and bounding box and creates the render entry list. Per frame, Q() picks up
 * to L0 lights into P, and h0() culls the bounding box against the camera and queues each entry
 * into the world's visibility list. Several static scratch matrices and light buffers are shared
 * by all instances.
 */
package com.threed.jpct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class Object3D implements Serializable {
	/**
	 * Empty light set that Q() uses in place of the world's lights when field i is false, so no
	 * light is collected.
	 */
	private static final b0_2 V0 = new b0_2(0);
	private static int W0 = 0;
	static int X0 = 0;
	/**
	 * Y0 and Z0 are scratch for Q(): Z0 holds one [squared distance, light index] slot per light,
	 * and Y0 lists the accepted slots in order. Z0 grows to the light count.
	 */
	private static ArrayList<float[]> Y0 = new ArrayList<float[]>();
	private static float[][] Z0 = new float[8][2];
	/**
	 * Six scratch matrices for the render thread, and per-thread sets of six for other threads,
	 * both handed out by D(index).
	 */
	private static transient g0_2[] a1 = null;
	private static transient HashMap<Long, g0_2[]> b1 = null;
	/**
	 * c1 and e1 are the position and matrix that s() passes to z() when Q() needs the world-space
	 * center.
	 */
	private static r0_2 c1 = new r0_2();
	private static g0_2 d1 = new g0_2();
	private static g0_2 e1 = new g0_2();
	/**
	 * Created on first use by h0() when u0 is set, to hold the scaled copy of the camera-derived
	 * matrix.
	 */
	private static g0_2 f1 = null;
	private static transient float[] g1 = null;
	private static transient float[] h1 = null;

	int A;
	/**
	 * B, C, D hold the mesh center from j(); Q() moves it to world space for light distances, and
	 * h0() uses it for the depth sort key.
	 */
	float B;
	float C;
	float D;
	boolean E;
	boolean F;
	boolean G;
	private int a0;
	private int b0;
	/**
	 * c0, d0, e0 are the rotation center: H() and N() shift by its negative before rotating and
	 * add it back afterwards. j() refreshes it from the mesh unless N0 is set.
	 */
	float c0;
	float d0;
	boolean e;
	float e0;
	transient o_2 f0;
	boolean g;
	private int g0;
	boolean h;
	private int h0;
	boolean i;
	private int i0;
	boolean j;
	boolean k;
	boolean l;
	boolean n;
	v0_2 o;
	h0_2 p;
	boolean p0;
	a1_2 q;
	boolean q0;
	boolean r0;
	/**
	 * Base texture id per polygon. M() may collapse it to one entry, and h0() then reads t[0] for
	 * every polygon.
	 */
	int[] t;
	private float t0;
	/**
	 * u and v hold the texture id and the mode per polygon for each extra layer, with the layer
	 * index shifted by one (layer 1 is u[0]). -1 in u marks no texture.
	 */
	int[][] u;
	private boolean u0;
	int[][] v;
	/**
	 * Parent objects, of which the first z are in use; N(), O() and P() walk them recursively.
	 */
	Object3D[] y;
	int f = 0;
	float m = 0.0F;
	int r = 0;
	String s = "";
	int w = 0;
	boolean x = false;
	int z = 0;
	boolean H = true;
	/**
	 * Render entries; the list stays null until n() creates it, and n() does nothing once it
	 * exists.
	 */
	transient ArrayList<e_2> I = null;
	boolean J = false;
	boolean K = false;
	boolean L = true;
	boolean M = false;
	int N = -1;
	boolean O = true;
	transient float[][] P = null;
	boolean Q = false;
	transient u_2 R = null;
	boolean S = false;
	Object3D T = null;
	g0_2 U = new g0_2();
	ArrayList<Object> V = null;
	boolean W = false;
	private int[] X = null;
	private int Y = 0;
	private int Z = -1;
	/**
	 * j0 holds rotation and the scale applied by U(), k0 translation, and l0 a pivot offset added
	 * after rotation. X() and d0() replace the matrix object itself.
	 */
	private g0_2 j0 = new g0_2();
	private g0_2 k0 = new g0_2();
	private g0_2 l0 = new g0_2();
	private g0_2 m0 = new g0_2();
	/**
	 * m0 is overwritten with the camera's matrix in each h0() call and is used instead of j0 when
	 * u0 is set. n0 is h0()'s working matrix.
	 */
	private g0_2 n0 = new g0_2();
	private g0_2 o0 = new g0_2();
	private boolean s0 = false;
	/**
	 * v0 caches the world matrix when r0 is set; H() fills x0 instead of allocating a new cache
	 * when x0 is non-null.
	 */
	private g0_2 v0 = null;
	private g0_2 w0 = null;
	private g0_2 x0 = null;
	private g0_2 y0 = null;
	private boolean z0 = false;
	private float A0 = -1.0F;
	private transient n0_2 B0 = null;
	private int C0 = 0;
	private Object D0 = null;
	boolean E0 = false;
	boolean F0 = false;
	boolean G0 = false;
	boolean H0 = true;
	boolean I0 = false;
	private p0_2 J0 = new p0_2();
	private transient HashSet<Integer> K0 = null;
	/**
	 * Upper bound on the lights Q() writes into P, matching P's eight rows.
	 */
	private int L0 = 8;
	g0_2 M0 = null;
	boolean N0 = false;
	/**
	 * Cached result of L(): -1 means not yet checked, 0 means no matching layer, and a positive
	 * value is the matching layer number.
	 */
	transient int O0 = -1;
	private transient r0_2 P0 = null;
	private transient r0_2 Q0 = null;
	private transient r0_2 R0 = null;
	private transient m0_2 S0 = null;
	private transient float[] T0 = null;
	private p0_2 U0 = null;

	public Object3D(int maxPolys) {
		J(maxPolys);
	}

	// The render thread uses a shared cache, every other thread gets its own set of matrices.
	private g0_2 D(int index) {
		// a1_2.D names the render thread; when it is null or current, the unsynchronized static a1
		// is used. Other threads get six matrices keyed by thread id under a class lock. When a
		// new thread arrives and more than two are cached, the whole map is cleared, so a thread's
		// matrices can be replaced between calls. Valid indexes are 0 to 5: H() uses 0 and 1, N()
		// uses 2, and O() uses 3 to 5.
		if (a1_2.D != null && Thread.currentThread() != a1_2.D) {
			synchronized (Object3D.class) {
			if (b1 == null) {
				e0_2.c("Creating new matrix cache!");
				b1 = new HashMap<Long, g0_2[]>();
			}
			Long threadId = Thread.currentThread().getId();
			g0_2[] cache = b1.get(threadId);
			if (cache == null) {
				if (b1.size() > 2) {
					e0_2.c("Clearing matrix cache!");
					b1.clear();
				}
				cache = new g0_2[] { new g0_2(), new g0_2(), new g0_2(), new g0_2(), new g0_2(), new g0_2() };
				b1.put(threadId, cache);
			}
			return cache[index];
			}
		}
		if (a1 == null) {
			a1 = new g0_2[6];
			a1[0] = new g0_2();
			a1[1] = new g0_2();
			a1[2] = new g0_2();
			a1[3] = new g0_2();
			a1[4] = new g0_2();
			a1[5] = new g0_2();
		}
		return a1[index];
	}

	/**
	 * A size of 0 or -1 leaves o and t null and gives the mesh a capacity of 1. Otherwise vertex
	 * capacity is three per polygon plus eight for the bounding box corners, e.g. 10 polygons give
	 * 38.
	 */
	private void J(int size) {
		if (size != -1 && size != 0) {
			int maxVertexes = size * 3 + 8;
			p = new h0_2(maxVertexes);
			o = new v0_2(maxVertexes, p);
			t = new int[size];
		} else {
			p = new h0_2(1);
		}
		y = new Object3D[g_2.m];
		z = 0;
		G = false;
		j0.m();
		k0.m();
		l0.m();
		c0 = 0.0F;
		d0 = 0.0F;
		e0 = 0.0F;
		B = 0.0F;
		C = 0.0F;
		D = 0.0F;
		// Each instance takes the next value of the static counter, which also forms the default
		// name such as "object5".
		r = W0++;
		s = "object" + r;
		p.l = 0;
		j = false;
		k = false;
		u0 = false;
		F = false;
		this.i = true;
		r0 = false;
		l = false;
		// An object built with size 0 skips these defaults and keeps the field initializer values.
		if (size != 0) {
			g = false;
			A = 0;
			e = false;
			n = false;
			h = true;
			p0 = true;
			q0 = false;
			g0 = 0;
			h0 = 0;
			i0 = 0;
			J0 = new p0_2();
			E = false;
		}
		t0 = 1.0F;
	}

	/**
	 * For each parent, composes mat with a shift by the parent's negative center and pivot, then
	 * the parent's rotation j0, then a shift back by center, translation and pivot. It then
	 * recurses into that parent's parents. tm is reset at the start of each pass and is not read
	 * after the recursion returns.
	 */
	private final g0_2 N(g0_2 mat) {
		g0_2 tm = D(2);
		for (int index = 0; index < z; index++) {
			Object3D parent = y[index];
			tm.m();
			float[] pivotRow = parent.l0.e[3];
			float[] translationRow = parent.k0.e[3];
			float tx = pivotRow[0];
			float ty = pivotRow[1];
			float tz = pivotRow[2];
			float[] tmRow = tm.e[3];
			tmRow[0] = -parent.c0 - tx;
			tmRow[1] = -parent.d0 - ty;
			tmRow[2] = -parent.e0 - tz;
			mat.g(tm);
			mat.g(parent.j0);
			tmRow[0] = parent.c0 + translationRow[0] + tx;
			tmRow[1] = parent.d0 + translationRow[1] + ty;
			tmRow[2] = parent.e0 + translationRow[2] + tz;
			mat.g(tm);
			if (parent.z != 0) {
				mat = parent.N(mat);
			}
		}
		return mat;
	}

	/**
	 * Used instead of N() when u0 is set: the parent chain's translation is stripped, the matrices
	 * derived from the copy and from the original input are applied with their translation zeroed,
	 * and the translation is then restored.
	 */
	private final g0_2 O(g0_2 mat) {
		g0_2 invMat = D(3);
		invMat.o(mat);
		g0_2 tempMat = D(4);
		g0_2 comMat = N(mat);
		g0_2 copyMat = D(5);
		copyMat.o(comMat);
		float preScale = P(B());
		tempMat.m();
		float[] comRow = comMat.e[3];
		float tx = -comRow[0];
		float ty = -comRow[1];
		float tz = -comRow[2];
		float[] tempRow = tempMat.e[3];
		tempRow[0] = tx;
		tempRow[1] = ty;
		tempRow[2] = tz;
		comMat.g(tempMat);
		copyMat.e(tempMat);
		tempRow = tempMat.e[3];
		tempRow[0] = 0.0F;
		tempRow[1] = 0.0F;
		tempRow[2] = 0.0F;
		tempRow[3] = 1.0F;
		comMat.g(tempMat);
		float[] invRow = invMat.e[3];
		invRow[0] = 0.0F;
		invRow[1] = 0.0F;
		invRow[2] = 0.0F;
		invRow[3] = 1.0F;
		comMat.g(invMat);
		tempMat.m();
		tempRow = tempMat.e[3];
		tempRow[0] = -tx;
		tempRow[1] = -ty;
		tempRow[2] = -tz;
		comMat.g(tempMat);
		// preScale already includes the own scale once. For example, own scale 2 and one parent of
		// scale 3 give preScale 6, so the matrix is scaled by 1/(6·2) = 1/12.
		comMat.k(1.0F / (preScale * B()));
		return comMat;
	}

	/**
	 * Multiplies val by the scale of every ancestor, depth first; with no parents it returns val.
	 * Own scale 2 with parent 3 and grandparent 0.5 gives 3.
	 */
	private final float P(float val) {
		for (int index = 0; index < z; index++) {
			Object3D parent = y[index];
			val *= parent.B();
			if (parent.z != 0) {
				val = parent.P(val);
			}
		}
		return val;
	}

	private void o() {
		if (I == null) {
			I = new ArrayList<e_2>(1);
		}
	}

	/**
	 * Copies mesh, UVs, texture layers and transform state from other into this already-sized
	 * object. Sharing requires other's mesh to still have q set; otherwise the method logs and
	 * returns before copying anything.
	 */
	private void p(Object3D other, boolean shareMeshData) {
		if (shareMeshData) {
			h0_2 otherMesh = other.p;
			if (otherMesh.q == null) {
				e0_2.d("Can't use a mesh for a new object that has already been stripped!", 0);
				return;
			}
			this.p = otherMesh;
		} else {
			this.p = other.p.f(true);
		}
		// Copies o.i only when the source has it, calling o.c() on this object first.
		if (other.I()) {
			o.c();
			float[] sourceFloats = other.o.i;
			System.arraycopy(sourceFloats, 0, o.i, 0, sourceFloats.length);
		}
		v0_2 otherVertices = other.o;
		int length = otherVertices.j;
		for (int index = 0; index < length; index++) {
			o.e[index] = otherVertices.e[index];
			o.f[index] = otherVertices.f[index];
		}
		if (other.o.g != null) {
			o.d();
			int layers = Math.min(otherVertices.g.length, o.g.length);
			for (int layer = 0; layer < layers; layer++) {
				for (int index = 0; index < other.o.j; index++) {
					o.g[layer][index] = otherVertices.g[layer][index];
					o.h[layer][index] = otherVertices.h[layer][index];
				}
			}
		}
		w = other.w;
		x = other.x;
		p.g = other.p.g;
		o.e(p);
		e = other.e;
		f = other.f;
		g = other.g;
		h = other.h;
		n = other.n;
		q = other.q;
		a0 = other.a0;
		b0 = other.b0;
		r0 = other.r0;
		z0 = other.z0;
		A0 = other.A0;
		u0 = other.u0;
		N0 = other.N0;
		// Layers beyond those of the source are filled with -1, so they read as untextured.
		if (other.u != null) {
			if (u == null) {
				u = new int[g_2.o - 1][this.t.length];
				v = new int[g_2.o - 1][this.t.length];
			}
			int layers = Math.min(other.u.length, u.length);
			for (int layer = 0; layer < layers; layer++) {
				System.arraycopy(other.u[layer], 0, u[layer], 0, other.u[layer].length);
				System.arraycopy(other.v[layer], 0, v[layer], 0, other.v[layer].length);
			}
			for (int layer = layers; layer < u.length; layer++) {
				for (int index = 0; index < u[layer].length; index++) {
					u[layer][index] = -1;
				}
			}
		}
		System.arraycopy(other.t, 0, this.t, 0, other.t.length);
		System.arraycopy(other.y, 0, this.y, 0, other.y.length);
		A = other.A;
		c0 = other.c0;
		d0 = other.d0;
		e0 = other.e0;
		B = other.B;
		C = other.C;
		D = other.D;
		E = other.E;
		g0 = other.g0;
		h0 = other.h0;
		i0 = other.i0;
		// J0 and D0 are assigned by reference, so both objects hold the same instances.
		J0 = other.J0;
		j0 = other.j0.a();
		k0 = other.k0.a();
		l0 = other.l0.a();
		p0 = other.p0;
		D0 = other.D0;
		I0 = other.I0;
		t0 = other.t0;
	}

	public static Object3D q() {
		return new Object3D(0);
	}

	/**
	 * Writes the world-space position of the mesh center B, C, D into target, using e1 as the
	 * matrix H() fills.
	 */
	private void s(r0_2 target) {
		z(B, C, D, target, null, e1);
	}

	public g0_2 A() {
		return j0;
	}

	public float B() {
		return t0;
	}

	/**
	 * Falls back to the world's q.u when no own value is set, and returns null when neither
	 * exists.
	 */
	o_2 C() {
		if (f0 == null) {
			if (q != null && q.u != null) {
				return q.u;
			}
		}
		return f0;
	}

	public r0_2 E() {
		return k0.c();
	}

	public Object F() {
		return D0;
	}

	public boolean G() {
		return h;
	}

	/**
	 * Order of steps: shift by the negative rotation center, rotate by j0 (or by m0 scaled by t0
	 * when u0 is set), shift by center plus translation plus pivot, then apply the parents.
	 * Example: center (1,0,0), no rotation and translation (5,0,0) move the point (1,0,0) to
	 * (0,0,0) and then to (6,0,0).
	 */
	public g0_2 H(g0_2 reuse) {
		if (reuse == null) {
			reuse = new g0_2();
		}
		// With r0 set and a cached matrix, the cache is copied out without recomputing. No method
		// in this class clears v0 once it is set.
		if (r0 && v0 != null) {
			reuse.o(v0);
			return reuse;
		}
		reuse.m();
		g0_2 temp = D(0);
		temp.m();
		float[] outRow = reuse.e[3];
		float[] transRow = k0.e[3];
		float[] pivotRow = l0.e[3];
		outRow[0] = -c0;
		outRow[1] = -d0;
		outRow[2] = -e0;
		float[] tempRow = temp.e[3];
		tempRow[0] = c0 + transRow[0] + pivotRow[0];
		tempRow[1] = d0 + transRow[1] + pivotRow[1];
		tempRow[2] = e0 + transRow[2] + pivotRow[2];
		if (!u0) {
			reuse.g(j0);
		} else {
			g0_2 scaleVal = D(1);
			m0.d(scaleVal);
			scaleVal.k(t0);
			reuse.g(scaleVal);
		}
		reuse.g(temp);
		g0_2 updated;
		if (z != 0) {
			if (u0) {
				updated = O(reuse);
			} else {
				updated = N(reuse);
			}
		} else {
			updated = reuse;
		}
		if (r0) {
			if (x0 != null) {
				v0 = x0;
				x0 = null;
				v0.o(updated);
			} else {
				v0 = updated.a();
			}
		}
		if (reuse != updated) {
			reuse.o(updated);
		}
		return reuse;
	}

	public boolean I() {
		return o.i != null;
	}

	boolean K() {
		return I != null && I.size() > 0;
	}

	/**
	 * Checks only polygon 0 of each extra layer, from 1 to w-1, and records the first layer whose
	 * texture has q set. c0() resets the cache to -1 to force a rescan.
	 */
	boolean L() {
		int state = O0;
		if (state > 0) {
			return true;
		}
		if (state < 0) {
			if (u == null) {
				O0 = 0;
				return false;
			}
			u0_2 tm = u0_2.f();
			for (int layer = 1; layer < w; layer++) {
				int textureId = u[layer - 1][0];
				if (textureId != -1) {
					s0_2 texture = tm.i(textureId);
					if (texture != null && texture.q) {
						O0 = layer;
						return true;
					}
				}
			}
			O0 = 0;
			return false;
		}
		return false;
	}

	/**
	 * Unless rebuilding (J) or with O cleared, refreshes the data through o.f() and p.i(q, this).
	 * When g_2.F is set, it then checks whether the render entries' polygons share one base
	 * texture and one texture per layer. -111 marks a slot where no value has been seen yet.
	 */
	void M() {
		Q = false;
		G0 = true;
		if (!J && O) {
			o.f();
			p.i(q, this);
		}
		if (I != null && g_2.F) {
			I0 = true;
			int count = (u != null ? u.length : 0) + 1;
			int[] mark = new int[count];
			for (int index = 0; index < count; index++) {
				mark[index] = -111;
			}
			for (e_2 entry : I) {
				int polygon = entry.u;
				int baseTex = t[polygon];
				int current = mark[0];
				if (baseTex != current && current != -111) {
					I0 = false;
					break;
				}
				mark[0] = baseTex;
				if (u != null) {
					for (int layer = 0; layer < u.length; layer++) {
						int myTex = mark[layer + 1];
						int layerTex = u[layer][polygon];
						if (myTex != layerTex && myTex != -111) {
							I0 = false;
							break;
						}
						mark[layer + 1] = layerTex;
					}
				}
			}
			if (!I0) {
				e0_2.c("Object '" + w() + "' uses multiple texture sets!");
				return;
			}
			e0_2.c("Object '" + w() + "' uses one texture set!");
			// All entries agreed, so t and u shrink to one element each, and h0() reads t[0] for
			// every polygon.
			t = new int[1];
			t[0] = mark[0];
			if (u != null) {
				u = new int[u.length][1];
				for (int layer = 0; layer < u.length; layer++) {
					u[layer][0] = mark[layer + 1];
				}
			}
		}
	}

	// Collects the nearest enabled lights, sorted by squared distance.
	final void Q() {
		b0_2 lights;
		if (!this.i) {
			lights = V0;
		} else {
			lights = q.i;
		}
		int lightCount = lights.f;
		y0_2 visList = q.g;
		if (P == null) {
			P = new float[8][7];
		}
		// -9999 in column 0 marks a light row as unused; rows past the accepted lights keep it.
		P[0][0] = -9999.0F;
		P[1][0] = -9999.0F;
		P[2][0] = -9999.0F;
		P[3][0] = -9999.0F;
		P[4][0] = -9999.0F;
		P[5][0] = -9999.0F;
		P[6][0] = -9999.0F;
		P[7][0] = -9999.0F;
		float[] lxArr = lights.h;
		float[] lyArr = lights.i;
		float[] lzArr = lights.j;
		if (this.i && lightCount > 0) {
			ArrayList<float[]> slist = Y0;
			slist.clear();
			if (Z0.length < lightCount) {
				Z0 = new float[lightCount][2];
			}
			float lightLimit = g_2.S;
			float lightLimitSq = lightLimit * lightLimit;
			r0_2 position = null;
			int fixedDistances = 0;
			for (int light = 0; light < lightCount; light++) {
				if (lights.r[light]) {
					if (position == null) {
						// The world position of the center is computed once, and only when at
						// least one light is enabled.
						s(c1);
						position = c1;
					}
					float fixedDistance = lights.v[light];
					float distance;
					// A fixed distance other than -1 replaces the measured one and switches on
					// sorted insertion.
					if (fixedDistance == -1.0F) {
						float dx = position.e - lxArr[light];
						float dy = position.f - lyArr[light];
						float dz = position.g - lzArr[light];
						distance = dx * dx + dy * dy + dz * dz;
					} else {
						fixedDistances++;
						distance = fixedDistance * fixedDistance;
					}
					float range = lights.u[light];
					// A light is accepted when its squared distance is within its range squared.
					// With a negative range, it is accepted when g_2.S is negative or the distance
					// is below that limit squared.
					if (distance <= range * range || range < 0.0F && (g_2.S < 0.0F || lightLimitSq > distance)) {
						float[] slot = Z0[light];
						boolean placed;
						// With at most eight lights and no fixed distance, every accepted light
						// fits in P, and slots are appended in light order. Otherwise slots are
						// inserted by ascending distance.
						if (lightCount > 8 || fixedDistances > 0) {
							int size = slist.size();
							// Once the list holds more than L0 entries, placed starts as true, so
							// a light that is not nearer than one of the first L0 is dropped.
							if (size > L0) {
								size = L0;
								placed = true;
							} else {
								placed = false;
							}
							int start;
							// Example: with entries at 1, 4, 9, 16, 25, 36 and a new distance of
							// 20, 20 exceeds entry 3 (16), so the scan starts at index 3 and
							// inserts at index 4, before 25.
							if (size > 4) {
								start = size / 2;
								if (!(distance > slist.get(start)[0])) {
									start = 0;
								}
							} else {
								start = 0;
							}
							for (; start < size; start++) {
								if (distance < slist.get(start)[0]) {
									slot[0] = distance;
									slot[1] = light;
									slist.add(start, slot);
									placed = true;
									break;
								}
							}
						} else {
							placed = false;
						}
						if (!placed) {
							slot[0] = distance;
							slot[1] = light;
							slist.add(slot);
						}
					}
				}
			}
			int maxLights = L0;
			if (maxLights > slist.size()) {
				maxLights = slist.size();
			}
			for (int index = 0; index < maxLights; index++) {
				int light = (int) slist.get(index)[1];
				float attenuation = lights.b(light);
				// A negative attenuation other than -1 is replaced by g_2.R when g_2.Q is set.
				if (attenuation != -1.0F && attenuation < 0.0F && g_2.Q) {
					attenuation = g_2.R;
				}
				float[] lightData = P[index];
				lightData[0] = attenuation;
				lightData[1] = lights.k[light];
				lightData[2] = -lights.l[light];
				lightData[3] = -lights.m[light];
				// Color channels are scaled from 0–255 to 0–1, so 255 becomes 1.0; l and m are
				// stored negated.
				lightData[4] = lights.o[light] / 255.0F;
				lightData[5] = lights.p[light] / 255.0F;
				lightData[6] = lights.n[light] / 255.0F;
			}
		}
		List<w0_2> controllers = p.D;
		// While rebuilding, the first controller with c set is cleared and marks the object for a
		// visibility-list update.
		if (controllers != null && J) {
			for (int index = 0; index < controllers.size(); index++) {
				w0_2 controller = controllers.get(index);
				if (controller.c) {
					controller.c = false;
					K = true;
					break;
				}
			}
		}
		// A changed object also flags T, so T is added to the list below as well.
		if (J && K) {
			visList.a(this);
			if (T != null) {
				T.K = true;
			}
		}
		if (J) {
			if (T != null && T.K) {
				visList.a(T);
			}
		}
	}

	public void R(float angle) {
		j0.h(angle);
	}

	public void S(float angle) {
		j0.i(angle);
	}

	public void T(float angle) {
		j0.j(angle);
	}

	/**
	 * Multiplies into both t0 and j0, so calls accumulate: U(2) then U(3) leaves a scale of 6.
	 * Non-positive values are only logged.
	 */
	public void U(float scale) {
		if (scale > 0.0F) {
			t0 *= scale;
			j0.k(scale);
		} else {
			e0_2.d("Scale has to be greater than zero!", 0);
		}
	}

	/**
	 * Appends the eight box corners as vertices and records the first and last indexes in mesh.u
	 * and mesh.v; h0() tests that range. If a box exists already, mesh.k is set back to its first
	 * corner and the range is cleared before the corners are added again.
	 */
	public void V(float xmin, float xmax, float ymin, float ymax, float zmin, float zmax) {
		h0_2 mesh = this.p;
		int start = mesh.u;
		if (start != 0) {
			mesh.k = start;
			mesh.u = 0;
			mesh.v = 0;
		}
		if (o != null) {
			mesh.u = o.a(xmin, ymin, zmin);
			o.a(xmin, ymin, zmax);
			o.a(xmax, ymin, zmin);
			o.a(xmax, ymin, zmax);
			o.a(xmax, ymax, zmin);
			o.a(xmax, ymax, zmax);
			o.a(xmin, ymax, zmin);
			this.p.v = o.a(xmin, ymax, zmax);
			E = true;
		}
	}

	/**
	 * Rejects a name already used by an object in the assigned world q; without a world, any name
	 * is accepted.
	 */
	public void W(String name) {
		if (q != null && q.j(name) != null) {
			e0_2.d("Object with name '" + name + "' already exists!", 0);
		} else {
			this.s = name;
		}
	}

	public void X(g0_2 mat) {
		this.j0 = mat;
	}

	public void Y(r0_2 center) {
		c0 = center.e;
		d0 = center.f;
		e0 = center.g;
	}

	/**
	 * Turns an absolute target scale into a relative factor for U(), clamped below at 0.0001. A
	 * current scale of 2 and a target of 1 give a factor of 0.5 and a new scale of 1.
	 */
	public void Z(float scale) {
		float current = this.t0;
		if (current != 0.0F && scale > 0.0F) {
			float factor = scale / current;
			U(factor < 0.0001F ? 0.0001F : factor);
		} else {
			e0_2.d("Invalid scale!", 0);
		}
	}

	final void a(e_2 entry) {
		I.add(entry);
	}

	public void a0(o_2 tree) {
		this.f0 = tree;
	}

	final int b(float x0, float y0, float z0, float u0, float v0, float x1, float y1, float z1, float u1, float v1,
			float x2, float y2, float z2, float u2, float v2, int texture) {
		return c(x0, y0, z0, u0, v0, x1, y1, z1, u1, v1, x2, y2, z2, u2, v2, texture, 0, false);
	}

	public void b0(boolean use) {
		this.q0 = use;
	}

	final int c(float x0, float y0, float z0, float u0, float v0, float x1, float y1, float z1, float u1, float v1,
			float x2, float y2, float z2, float u2, float v2, int texture, int subTexture, boolean newVerts) {
		return d(x0, y0, z0, u0, v0, x1, y1, z1, u1, v1, x2, y2, z2, u2, v2, texture, subTexture, newVerts, null);
	}

	/**
	 * Applies a texture set to all polygons: ts.a[0] goes into t, and each extra layer's texture
	 * and mode go into u and v for the first p.l polygons. Each layer's UVs are copied from the
	 * base UVs, and w becomes ts.i. A set with one layer clears x. A base texture of -1 is logged
	 * and t is left unchanged.
	 */
	public void c0(t0_2 ts) {
		O0 = -1;
		if (t != null) {
			int layer = 1;
			if (ts.i > 1) {
				if (u == null) {
					int layers = g_2.o - 1;
					u = new int[layers][t.length];
					v = new int[layers][t.length];
					int length = t.length;
					for (int polygon = 0; polygon < length; polygon++) {
						for (int index = 0; index < layers; index++) {
							u[index][polygon] = -1;
						}
					}
				}
				o.d();
				x = true;
			} else {
				x = false;
			}
			int baseTexture = ts.a[0];
			if (baseTexture != -1) {
				int length = t.length;
				for (int polygon = 0; polygon < length; polygon++) {
					t[polygon] = baseTexture;
				}
			} else {
				e0_2.d("Tried to set an undefined texture!", 0);
			}
			for (; layer < ts.i; layer++) {
				int texture = ts.a[layer];
				int mode = ts.b[layer];
				int index = layer - 1;
				int[] modes = v[index];
				int[] textures = u[index];
				if (v.length != u.length) {
					int length = t.length;
					for (int polygon = 0; polygon < p.l; polygon++) {
						modes[polygon] = mode;
					}
					for (int polygon = 0; polygon < length; polygon++) {
						textures[polygon] = texture;
					}
				} else {
					int count = p.l;
					for (int polygon = 0; polygon < count; polygon++) {
						modes[polygon] = mode;
						textures[polygon] = texture;
					}
				}
				float[] us = o.g[index];
				float[] vs = o.h[index];
				for (int vertex = 0; vertex < o.e.length; vertex++) {
					us[vertex] = o.e[vertex];
					vs[vertex] = o.f[vertex];
				}
			}
			w = ts.i;
		}
	}

	final int d(float x0, float y0, float z0, float u0, float v0, float x1, float y1, float z1, float u1, float v1,
			float x2, float y2, float z2, float u2, float v2, int texture, int subTexture, boolean newVerts,
			int[] originalVertices) {
		return e(x0, y0, z0, u0, v0, x1, y1, z1, u1, v1, x2, y2, z2, u2, v2, texture, subTexture, newVerts,
				originalVertices, null);
	}

	public void d0(g0_2 mat) {
		this.k0 = mat;
	}

	/**
	 * Adds one triangle. With tSet, its layer 0 overrides the UVs and the texture, and its further
	 * layers fill per-corner UVs and per-polygon textures, allocating u and v on first need.
	 */
	final int e(float x0, float y0, float z0, float u0, float v0, float x1, float y1, float z1, float u1, float v1,
			float x2, float y2, float z2, float u2, float v2, int texture, int subTexture, boolean newVerts,
			int[] originalVertices, t0_2 tSet) {
		try {
			if (tSet != null) {
				if (u == null && tSet.i > 1) {
					int layers = g_2.o - 1;
					u = new int[layers][t.length];
					v = new int[g_2.o - 1][t.length];
					for (int polygon = 0; polygon < t.length; polygon++) {
						for (int layer = 0; layer < g_2.o - 1; layer++) {
							u[layer][polygon] = -1;
						}
					}
					o.d();
					x = true;
				}
				u0 = tSet.c[0];
				v0 = tSet.d[0];
				u1 = tSet.e[0];
				v1 = tSet.f[0];
				u2 = tSet.g[0];
				v2 = tSet.h[0];
				texture = tSet.a[0];
				if (w < tSet.i) {
					w = tSet.i;
				}
			}
			boolean multiLayer = x && tSet != null;
			// A texture of -1 is stored as 0.
			int setTexture = texture == -1 ? 0 : texture;
			h0_2 mesh = this.p;
			int index0 = mesh.i;
			// Three corner slots must fit below the capacity mesh.j; otherwise the result is only
			// a log entry.
			if (index0 + 3 < mesh.j) {
				int polygon = mesh.l;
				int idx0;
				// Unless r() set s0, a vertex with the same coordinates is reused through o.b.
				// With s0, the caller's originalVertices entry is used. The result -1 adds a new
				// vertex.
				if (!s0) {
					idx0 = o.b(x0, y0, z0);
				} else if (originalVertices != null) {
					idx0 = originalVertices[0];
				} else {
					idx0 = -1;
				}
				if (idx0 == -1) {
					idx0 = o.a(x0, y0, z0);
				}
				p.t[index0] = idx0;
				if (multiLayer) {
					for (int layer = 0; layer < tSet.i - 1; layer++) {
						o.g[layer][index0] = tSet.c[layer + 1];
						o.h[layer][index0] = tSet.d[layer + 1];
					}
				}
				o.e[index0] = u0;
				o.f[index0] = v0;
				int index1 = ++p.i;
				p.m[polygon][0] = index0;

				int idx1;
				if (!s0) {
					idx1 = o.b(x1, y1, z1);
				} else if (originalVertices != null) {
					idx1 = originalVertices[1];
				} else {
					idx1 = -1;
				}
				if (idx1 == -1) {
					idx1 = o.a(x1, y1, z1);
				}
				p.t[index1] = idx1;
				if (multiLayer) {
					for (int layer = 0; layer < tSet.i - 1; layer++) {
						o.g[layer][index1] = tSet.e[layer + 1];
						o.h[layer][index1] = tSet.f[layer + 1];
					}
				}
				o.e[index1] = u1;
				o.f[index1] = v1;
				int index2 = ++p.i;
				p.m[polygon][1] = index1;

				int idx2;
				if (!s0) {
					idx2 = o.b(x2, y2, z2);
				} else if (originalVertices != null) {
					idx2 = originalVertices[2];
				} else {
					idx2 = -1;
				}
				if (idx2 == -1) {
					idx2 = o.a(x2, y2, z2);
				}
				p.t[index2] = idx2;
				if (multiLayer) {
					for (int layer = 0; layer < tSet.i - 1; layer++) {
						o.g[layer][index2] = tSet.g[layer + 1];
						o.h[layer][index2] = tSet.h[layer + 1];
					}
				}
				o.e[index2] = u2;
				o.f[index2] = v2;
				p.i++;

				// The resolved vertex indexes are written back so the caller can pass them again.
				if (originalVertices != null) {
					originalVertices[0] = idx0;
					originalVertices[1] = idx1;
					originalVertices[2] = idx2;
				}

				// Degenerated polygons are not added.
				if (idx2 != idx0 && idx2 != idx1 && idx1 != idx0) {
					// a0 and b0 track the lowest and highest vertex index used by any stored
					// polygon.
					if (idx2 < a0) {
						a0 = idx2;
					}
					if (idx1 < a0) {
						a0 = idx1;
					}
					if (idx0 < a0) {
						a0 = idx0;
					}
					if (idx2 > b0) {
						b0 = idx2;
					}
					if (idx1 > b0) {
						b0 = idx1;
					}
					if (idx0 > b0) {
						b0 = idx0;
					}
					p.m[polygon][2] = index2;
					t[polygon] = setTexture;
					if (multiLayer) {
						for (int layer = 0; layer < tSet.i - 1; layer++) {
							u[layer][polygon] = tSet.a[layer + 1];
							v[layer][polygon] = tSet.b[layer + 1];
						}
					}
					p.l++;
				}
			} else {
				e0_2.d("Polygon index out of range - object is too large!", 0);
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			e0_2.d("Polygon index out of range - object is too large!", 0);
		}
		// Returns the new polygon's index. After a degenerate or rejected triangle, it returns the
		// previous polygon's index, or -1 for an empty mesh; p.i has still advanced for the
		// degenerate corners.
		return this.p.l - 1;
	}

	/**
	 * A non-negative id sets e, which makes h0() sort by depth instead of by texture.
	 */
	public void e0(int id) {
		A = id;
		if (id >= 0) {
			e = true;
		} else {
			e = false;
		}
	}

	/**
	 * Passes -1 as the texture, which e() stores as texture 0.
	 */
	public int f(r0_2 vert1, float u1, float v1, r0_2 vert2, float u2, float v2, r0_2 vert3, float u3, float v3) {
		return c(vert1.e, vert1.f, vert1.g, u1, v1, vert2.e, vert2.f, vert2.g, u2, v2, vert3.e, vert3.f, vert3.g, u3,
				v3, -1, 0, false);
	}

	public void f0(Object object) {
		D0 = object;
	}

	public void g() {
		h(true);
	}

	/**
	 * Runs M() when entries exist, which clears Q, then sets Q.
	 */
	public void g0() {
		if (I != null && I.size() > 0) {
			M();
		}
		Q = true;
	}

	/**
	 * When the mesh's g flag is clear, recomputes the center and bounding box and calls k().
	 * Otherwise it computes the center and keeps an existing box by setting E, or computes a box
	 * when none exists. If p.f exists or a controller's a() returns true, the list is built
	 * through n(true, sort); otherwise m() runs when sort is requested. Exceptions are logged, not
	 * rethrown.
	 */
	public void h(boolean sort) {
		try {
			F0 = true;
			if (!this.p.g) {
				j();
				i();
				k();
			} else {
				j();
				if (this.p.u != 0) {
					E = true;
				} else {
					i();
				}
			}
			if (f0 != null && f0.A) {
				if (!p.h) {
					p.e(o);
				}
			}
			boolean reuse = p.f != null;
			if (!reuse && p.D != null) {
				for (int index = 0; index < this.p.D.size() && !reuse; index++) {
					reuse |= this.p.D.get(index).a();
				}
			}
			if (!reuse && sort) {
				m();
			} else {
				n(true, sort);
			}
		} catch (Exception ex) {
			e0_2.f(ex, 1);
			e0_2.d("Couldn't build() object (" + s
					+ ")! Check if the object is assigned to a world and if the TextureManager has all required textures loaded.",
					0);
		}
	}

	// Frustum test of the bounding box; visible objects are added to the render list.
	final boolean h0(i_2 buffer) {
		d_2 cam = q.h;
		float camX = cam.g;
		float camY = cam.h;
		float nearPlane = g_2.h;
		g0_2 mat = n0;
		float[][] matData = mat.e;
		// m0 is replaced by the camera's matrix on each call; H() and this method read it when u0
		// is set.
		m0 = cam.i;
		h0_2 mesh = this.p;
		float[] mz = mesh.p;
		float[] mx = mesh.n;
		float[] my = mesh.o;
		if (r0 && !u0) {
			H(mat);
		} else {
			g0_2 tempRot = f1;
			mat.m();
			float[] outRow = matData[3];
			float[] transRow = k0.e[3];
			float[] pivotRow = l0.e[3];
			outRow[0] = -c0;
			outRow[1] = -d0;
			outRow[2] = -e0;
			if (!u0) {
				mat.g(j0);
			} else {
				if (tempRot == null) {
					tempRot = new g0_2();
					f1 = tempRot;
				}
				m0.e(tempRot);
				tempRot.k(t0);
				mat.g(tempRot);
			}
			mat.q(c0 + transRow[0] + pivotRow[0], d0 + transRow[1] + pivotRow[1], e0 + transRow[2] + pivotRow[2]);
			if (this.z != 0) {
				if (u0) {
					mat = O(mat);
				} else {
					mat = N(mat);
				}
			}
		}
		U.o(mat);
		d_2 cam2 = q.h;
		mat.q(-cam2.k, -cam2.l, -cam2.m);
		mat.g(m0);
		float m00 = matData[0][0];
		float m01 = matData[0][1];
		float m02 = matData[0][2];
		float m10 = matData[1][0];
		float m11 = matData[1][1];
		float m12 = matData[1][2];
		float m21 = matData[2][1];
		float m22 = matData[2][2];
		float m20 = matData[2][0];
		float m30 = matData[3][0];
		float m31 = matData[3][1];
		float m32 = matData[3][2];
		boolean culled;
		if (E) {
			h0_2 bounds = this.p;
			int start = bounds.u;
			int end = bounds.v;
			// When the first corner index is no larger than the corner count, the mesh's leading
			// vertices are tested instead: with u 3 and v 10, vertices 0 to 2 are tested.
			if (start <= end + 1 - start) {
				end = start - 1;
				start = 0;
			}
			int first = start;
			int near = 0;
			int far = 0;
			int left = 0;
			int right = 0;
			int top = 0;
			int bottom = 0;
			// Stops at the first vertex inside every plane. The object is culled only when all
			// tested vertices lie beyond the same plane.
			for (; start <= end; start++) {
				float vz = mz[start];
				float vx = mx[start];
				float vy = my[start];
				float tx = vx * m00 + vy * m10 + vz * m20 + m30;
				float ty = vx * m01 + vy * m11 + vz * m21 + m31;
				float tz = vx * m02 + vy * m12 + vz * m22 + m32;
				boolean outside;
				if (tz < nearPlane) {
					near++;
					outside = true;
				} else if (!(tz > g_2.i)) {
					outside = false;
				} else {
					far++;
					outside = true;
				}
				// The x and y limits grow with depth and are shifted by the camera's x and y
				// offsets.
				float limitX = tz * camX;
				d_2 camera = q.h;
				float shiftX = camera.x * limitX;
				if (tx < -limitX - shiftX) {
					left++;
					outside = true;
				} else if (tx > limitX - shiftX) {
					right++;
					outside = true;
				}
				float limitY = tz * camY;
				float shiftY = camera.y * limitY;
				if (ty < -limitY - shiftY) {
					top++;
					outside = true;
				} else if (ty > limitY - shiftY) {
					bottom++;
					outside = true;
				}
				if (!outside) {
					break;
				}
			}
			int total = end + 1 - first;
			if (bottom == total || right == total || top == total || left == total || near == total || far == total) {
				culled = true;
			} else {
				culled = false;
			}
		} else {
			culled = false;
		}
		if (!culled) {
			G = true;
			int size = I.size();
			for (int index = 0; index < size; index++) {
				e_2 entry;
				if (T != null) {
					entry = T.I.get(index);
				} else {
					entry = I.get(index);
				}
				// With texture sorting on and e clear, the key groups entries by texture: texture
				// 5 gives 10005, plus f0.D·1000 and ((T.r-2)%10)·50. Keys above 990000 drop by one
				// million. Otherwise the key is the camera-space depth of the center.
				if (!this.e && g_2.g) {
					int textureId;
					if (t.length > 1) {
						textureId = t[entry.u];
					} else {
						textureId = t[0];
					}
					textureId += 10000;
					float sortKey = textureId;
					if (f0 != null) {
						sortKey += (float) (f0.D * 1000);
					}
					if (T != null) {
						sortKey += (float) ((T.r - 2) % 10 * 50);
					}
					if (sortKey > 990000.0F) {
						sortKey -= 1E06F;
					}
					q.g.b(this, sortKey, index, entry);
				} else {
					float depth = B * m02 + C * m12 + D * m22 + m32;
					q.g.b(this, depth, index, entry);
				}
			}
			return false;
		}
		return culled;
	}

	/**
	 * Holds the mesh lock while reading the extents, which p.a() returns in V's argument order.
	 */
	public void i() {
		synchronized (p) {
			float[] bb = p.a();
			V(bb[0], bb[1], bb[2], bb[3], bb[4], bb[5]);
		}
	}

	public void i0(r0_2 point) {
		k0.r(point);
	}

	/**
	 * With N0 set, the rotation center given through Y() is kept, while B, C, D still follow the
	 * mesh center.
	 */
	public void j() {
		r0_2 center = p.b();
		if (!N0) {
			c0 = center.e;
			d0 = center.f;
			e0 = center.g;
		}
		B = center.e;
		C = center.f;
		D = center.g;
	}

	public void k() {
		p.c();
	}

	public Object3D l() {
		return new Object3D(this, true);
	}

	public void m() {
		n(false, true);
	}

	/**
	 * Creates the render list once; later calls return at once. L is set when rebuilding, when
	 * i_2.v is at least 2, or when the mesh has 1000 or more polygons, provided update is
	 * requested and there are no controllers. Otherwise L takes the value of M.
	 */
	public void n(boolean rebuilding, boolean update) {
		if (I != null) {
			return;
		}
		J = rebuilding;
		boolean lazyBuild;
		if ((rebuilding || i_2.v >= 2 || p.l >= 1000) && update && (p.D == null || p.D.size() == 0)) {
			lazyBuild = true;
		} else if (!M) {
			lazyBuild = false;
		} else {
			lazyBuild = true;
		}
		L = lazyBuild;
		O = update;
		N = -1;
		boolean enabled = g_2.J;
		o();
	}

	public void r() {
		s0 = true;
	}

	public p0_2 t() {
		return J0;
	}

	/**
	 * The object's counter value minus two.
	 */
	public int u() {
		return r - 2;
	}

	public h0_2 v() {
		return p;
	}

	public String w() {
		return s;
	}

	/**
	 * Created on the first call and returned unchanged afterwards.
	 */
	public n0_2 y() {
		if (B0 == null) {
			B0 = new n0_2(this);
		}
		return B0;
	}

	/**
	 * Transforms (x, y, z) by the world matrix H() writes into mat, with rows 0–2 as axes and row
	 * 3 as translation. The result goes to dest and to ret, whichever is non-null.
	 */
	final void z(float x, float y, float z, r0_2 dest, float[] ret, g0_2 mat) {
		float[][] data = H(mat).e;
		float[] row0 = data[0];
		float[] row1 = data[1];
		float[] row2 = data[2];
		float[] row3 = data[3];
		float tx = row0[0] * x + row1[0] * y + z * row2[0] + row3[0];
		float ty = x * row0[1] + row1[1] * y + z * row2[1] + row3[1];
		float tz = row0[2] * x + row1[2] * y + z * row2[2] + row3[2];
		if (dest != null) {
			dest.e = tx;
			dest.f = ty;
			dest.g = tz;
		}
		if (ret != null) {
			ret[0] = tx;
			ret[1] = ty;
			ret[2] = tz;
		}
	}

	public Object3D(Object3D other) {
		this(other, false);
	}

	/**
	 * Sizes the new object for the source's polygon count plus eight, and copies only when that
	 * count is non-zero. A null source, or one without a texture array, gives an empty object
	 * sized for 8 polygons.
	 */
	public Object3D(Object3D clone, boolean share) {
		int count = 0;
		if (clone != null && clone.t != null) {
			count = clone.t.length;
		}
		J(count + 8);
		if (count != 0) {
			p(clone, share);
		}
	}

	/**
	 * Returns null.
	 */
	public l0_2 x() {
		return null;
	}
}
