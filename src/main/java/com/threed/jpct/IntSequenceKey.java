/*
 * Collects ints (floats as their raw bits) into a growing array while keeping a running hash, so
 * keys can be built step by step, used in hash maps, or sorted by length and then element by
 * element.
 */
package com.threed.jpct;

///Just a key for sequences of int or float values. It can act like a temporary
///variable as it can be built up (but not modified) step by step.
class IntSequenceKey implements Comparable<IntSequenceKey> {

	private int[] values = null;
	private int size = 0;
	private int hash = 0;

	public IntSequenceKey() {
		this.values = new int[4];
	}

	public IntSequenceKey(int length) {
		this.values = new int[length];
	}

	public void addFloat(float in) {
		addInt(Float.floatToRawIntBits(in));
	}

	public void addInt(int in) {
		// A full array doubles in length, copying the first size values.
		if (size == values.length) {
			int[] newValues = new int[values.length * 2];
			for (int i = 0; i < size; i++) {
				newValues[i] = values[i];
			}
			values = newValues;
		}

		values[size] = in;
		size++;

		// Odd positions add and even positions subtract, so adding 5 then 3 gives hash 2.
		if (size % 2 == 1) {
			hash += in;
		}
		else {
			hash -= in;
		}
	}

	public void clear() {
		// The array is kept for reuse, and only size and hash reset.
		size = 0;
		hash = 0;
	}

	@Override
	public int compareTo(IntSequenceKey key) {
		if (size != key.size) {
			return size - key.size;
		}

		int[] other = key.values;

		for (int i = 0; i < size; i++) {
			int d = values[i] < other[i] ? -1 : (values[i] == other[i] ? 0 : 1);
			if (d != 0) {
				return d;
			}
		}

		return 0;
	}

	@Override
	public boolean equals(Object object) {
		IntSequenceKey key = null;

		if (object instanceof IntSequenceKey) {
			key = (IntSequenceKey) object;
		}
		else {
			return false;
		}

		// Comparing the hash first can reject unequal keys before the element loop.
		if (size != key.size || hash != key.hash) {
			return false;
		}

		for (int i = 0; i < size; i++) {
			if (values[i] != key.values[i]) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public String toString() {
		return String.valueOf(hashCode());
	}
};
