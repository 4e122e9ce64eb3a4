/*
 * Builds a three-way comparison by chaining compare calls on one instance. The first call that
 * finds a difference fixes result, and each later call returns at once, so callers pass fields
 * from most to least significant and then read result. Null sorts before non-null, and arrays
 * compare by length and then element by element. Other objects use the given Comparator, or their
 * own compareTo when it is null.
 */
package unnamed;

import java.util.Comparator;

/**
 * Accumulates a comparison result over successive calls,
 * comparing arrays element by element.
 */
public final class DeepComparator {

	/**
	 * Stays zero while every compared pair ties, and this class never changes it once it is
	 * nonzero. The primitive branches store -1, 0 or 1, but a compareTo or Comparator result is
	 * stored as returned, so test only its sign.
	 */
	public int result = 0;

	public final DeepComparator compare(Object o1, Object o2, Comparator comparator) {
		// This short-circuit is what makes chaining work: a comparison that is already decided is
		// left as it is.
		if (result != 0) {
			return this;
		}
		if (o1 == o2) {
			return this;
		}
		// Nulls order first: compare(null, x) gives -1 and compare(x, null) gives 1.
		if (o1 == null) {
			result = -1;
			return this;
		}
		if ( o2 == null ) {
			result = 1;
			return this;
		}
		// If array, compare it element by element for its type
		if (o1.getClass().isArray()) {
			// The branch follows o1's array type, and o2 is cast to that same type, so both must
			// be arrays of one kind or a ClassCastException is thrown.
			if (o1 instanceof long[]) {
				final long[] array1 = ((long[]) o1);
				final long[] array2 = ((long[]) o2);
				// Length decides before contents: {9} against {1, 2} gives -1 because it is
				// shorter, even though 9 > 1.
				if (result == 0 && array1 != array2) {
					if ( array1 == null ) {
						result = -1;
					}
					else if ( array2 == null ) {
						result = 1;
					}
					else if (array1.length != array2.length) {
						// Arrays with different length are differents
						result = (array1.length < array2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < array1.length && result == 0; indice++) {
							if (result == 0) {
								final long element1 = array1[indice];
								final long element2 = array2[indice];
								// The first differing element decides: {1, 5, 2} against {1, 3, 9}
								// stops at index 1, where 5 > 3 gives 1.
								result = (element1 < element2 ? -1 : (element1 > element2 ? 1 : 0));
							}
						}

					}
				}
			}
			else if (o1 instanceof int[]) {
				final int[] array1 = ((int[]) o1);
				final int[] array2 = ((int[]) o2);
				if (result == 0 && array1 != array2) {
					if ( array1 == null ) {
						result = -1;
					}
					else if ( array2 == null ) {
						result = 1;
					}
					else if (array1.length != array2.length) {
						// Arrays with different length are differents
						result = (array1.length < array2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < array1.length && result == 0; indice++) {
							if (result == 0) {
								final int element1 = array1[indice];
								final int element2 = array2[indice];
								// Explicit comparisons avoid subtraction, so values far apart such
								// as Integer.MIN_VALUE and 1 cannot overflow into the wrong sign.
								result = (element1 < element2 ? -1 : (element1 > element2 ? 1 : 0));
							}
						}

					}
				}
			}
			else if (o1 instanceof short[]) {
				final short[] array1 = ((short[]) o1);
				final short[] array2 = ((short[]) o2);
				if (result == 0 && array1 != array2) {
					if ( array1 == null ) {
						result = -1;
					}
					else if ( array2 == null ) {
						result = 1;
					}
					else if (array1.length != array2.length) {
						// Arrays with different length are differents
						result = (array1.length < array2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < array1.length && result == 0; indice++) {
							if (result == 0) {
								final short element1 = array1[indice];
								final short element2 = array2[indice];
								result = (element1 < element2 ? -1 : (element1 > element2 ? 1 : 0));
							}
						}

					}
				}
			}
			else if (o1 instanceof char[]) {
				final char[] array1 = ((char[]) o1);
				final char[] array2 = ((char[]) o2);
				if (result == 0 && array1 != array2) {
					if ( array1 == null ) {
						result = -1;
					}
					else if ( array2 == null ) {
						result = 1;
					}
					else if (array1.length != array2.length) {
						// Arrays with different length are differents
						result = (array1.length < array2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < array1.length && result == 0; indice++) {
							if (result == 0) {
								final char element1 = array1[indice];
								final char element2 = array2[indice];
								// Chars compare by code unit value, so 'a' (97) sorts after 'Z'
								// (90).
								result = (element1 < element2 ? -1 : (element1 > element2 ? 1 : 0));
							}
						}

					}
				}
			}
			else if (o1 instanceof byte[]) {
				final byte[] array1 = ((byte[]) o1);
				final byte[] array2 = ((byte[]) o2);
				if (result == 0 && array1 != array2) {
					if ( array1 == null ) {
						result = -1;
					}
					else if ( array2 == null ) {
						result = 1;
					}
					else if (array1.length != array2.length) {
						// Arrays with different length are differents
						result = (array1.length < array2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < array1.length && result == 0; indice++) {
							if (result == 0) {
								final byte element1 = array1[indice];
								final byte element2 = array2[indice];
								// Bytes compare as signed values, so (byte) 200 is -56 and sorts
								// before 0.
								result = (element1 < element2 ? -1 : (element1 > element2 ? 1 : 0));
							}
						}

					}
				}
			}
			else if (o1 instanceof double[]) {
				final double[] array1 = ((double[]) o1);
				final double[] array2 = ((double[]) o2);
				if (result == 0 && array1 != array2) {
					if ( array1 == null ) {
						result = -1;
					}
					else if ( array2 == null ) {
						result = 1;
					}
					else if (array1.length != array2.length) {
						// Arrays with different length are differents
						result = (array1.length < array2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < array1.length && result == 0; indice++) {
							if (result == 0) {
								final double element1 = array1[indice];
								final double element2 = array2[indice];
								// Double.compare gives a total order: -0.0 sorts before 0.0, NaN
								// sorts after every other value, and NaN ties with NaN.
								result = Double.compare(element1, element2);
							}
						}

					}
				}
			}
			else if (o1 instanceof float[]) {
				final float[] array1 = ((float[]) o1);
				final float[] array2 = ((float[]) o2);
				if (result == 0 && array1 != array2) {
					if ( array1 == null ) {
						result = -1;
					}
					else if ( array2 == null ) {
						result = 1;
					}
					else if (array1.length != array2.length) {
						// Arrays with different length are differents
						result = (array1.length < array2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < array1.length && result == 0; indice++) {
							if (result == 0) {
								final float element1 = array1[indice];
								final float element2 = array2[indice];
								// Float.compare follows the same rules as Double.compare.
								result = Float.compare(element1, element2);
							}
						}

					}
				}
			}
			else if (o1 instanceof boolean[]) {
				final boolean[] array1 = ((boolean[]) o1);
				final boolean[] array2 = ((boolean[]) o2);
				if (result == 0 && array1 != array2) {
					if ( array1 == null ) {
						result = -1;
					}
					else if ( array2 == null ) {
						result = 1;
					}
					else if (array1.length != array2.length) {
						// Arrays with different length are differents
						result = (array1.length < array2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < array1.length && result == 0; indice++) {
							if (result == 0) {
								final boolean element1 = array1[indice];
								final boolean element2 = array2[indice];
								// false sorts before true; equal elements leave result at zero and
								// the loop continues.
								if(element1 != element2){
									result = (!element1 ? -1 : 1);
								}
							}
						}
					}
				}
			}
			else {
				// Every primitive array type is handled above, so any array left here holds
				// references and can be viewed as Object[].
				final Object[] objects1 = ((Object[]) o1);
				final Object[] objects2 = ((Object[]) o2);
				if (result == 0 && objects1 != objects2) {
					if ( objects1 == null ) {
						result = -1;
					}
					else if ( objects2 == null ) {
						result = 1;
					}
					else if (objects1.length != objects2.length) {
						// Arrays with different length are differents
						result = (objects1.length < objects2.length ? -1 : 1);
					} else {
						// Compares the contents of the array
						for (int indice = 0; indice < objects1.length && result == 0; indice++) {
							if (result == 0) {
								final Object element1 = objects1[indice];
								final Object element2 = objects2[indice];
								// The recursion writes into this same result field and passes the
								// comparator down. Nested arrays and objects are therefore
								// compared by the same rules, and the loop stops at the first
								// difference.
								compare(element1, element2, comparator);
							}
						}
					}
				}

			}

		}
		else {
			// Without a comparator, o1 must be Comparable or the cast throws ClassCastException.
			if(comparator == null){
				result = ((Comparable)o1).compareTo(o2);
			}
			else{
				result = comparator.compare(o1,o2);
			}
		}
		// Returning this lets calls chain, as in compare(a1, a2, null).compare(b1, b2,
		// null).result.
		return this;
	}

}
