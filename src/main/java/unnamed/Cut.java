/*
 * A comparable, serializable cut at an endpoint value. Ordering compares endpoints: a regular cut
 * compares greater than the NegativeInfinity singleton and less than the PositiveInfinity
 * singleton. Equality means that this comparison yields zero.
 */
package unnamed;

import java.io.Serializable;

public abstract class Cut implements Comparable, Serializable {
	private static final long serialVersionUID = 0;
	final Comparable endpoint;

	public Cut(Comparable endpoint) {
		this.endpoint = endpoint;
	}

	/**
	 * Infinity singletons are matched by identity first, so their endpoint values are never passed
	 * to compareTo.
	 */
	public int compareToEndpoint(Cut cut) {
		if (cut == NegativeInfinity.negativeInfinity) {
			return 1;
		}

		if (cut == PositiveInfinity.positiveInfinity) {
			return -1;
		}

		Comparable endpoint = this.endpoint;
		Comparable otherEndpoint = cut.endpoint;
		NaturalOrder marker = NaturalOrder.INSTANCE;
		// Endpoints of unrelated types make compareTo throw ClassCastException; equals catches
		// that and returns false.
		int result = endpoint.compareTo(otherEndpoint);
		if (result != 0) {
			return result;
		}

		boolean isLower = false;
		boolean thisIsLower = isLower;
		boolean otherIsLower = isLower;

		return Boolean.compare(thisIsLower, otherIsLower);
	}

	public void describeAsLowerBound(StringBuilder sb) {
		throw new AssertionError();
	}

	public void describeAsUpperBound(StringBuilder sb) {
		sb.append("+\u221e)");
	}

	@Override
	public int compareTo(Object other) {
		return compareToEndpoint((Cut) other);
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}

	public Comparable getEndpoint() {
		return endpoint;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof Cut) {

			Cut that = (Cut) obj;

			try {
				int compareResult = compareToEndpoint(that);
				if (compareResult == 0) {
					return true;
				}
			} catch (ClassCastException unused) {
			}
		}

		return false;
	}

	public boolean isLessThan(Comparable range) {
		return false;
	}
}
