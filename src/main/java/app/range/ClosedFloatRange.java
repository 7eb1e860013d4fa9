/*
 * Stores two float bounds and gives them value equality in which every empty range, including one
 * with a NaN bound, equals every other empty range. hashCode and toString are kept in line with
 * that.
 */
package app.range;

/**
 * Closed range of floats; empty when {@code start > endInclusive} or either bound is NaN.
 */
public final class ClosedFloatRange implements ComparableClosedRange {
	
	public final float start;
	public final float endInclusive;
	
	public ClosedFloatRange(final float start, final float endInclusive) {
		this.start = start;
		this.endInclusive = endInclusive;
	}
	
	@Override
	public Comparable getStart() {
		return start;
	}
	
	@Override
	public Comparable getEndInclusive() {
		return endInclusive;
	}
	
	/**
	 * Compares by unboxed value, so null arguments throw NullPointerException.
	 */
	public boolean isLessOrEqual(final Float first, final Float second) {
		return first.floatValue() <= second.floatValue();
	}
	
	@Override
	public boolean equals(final Object other) {
		if (other instanceof ClosedFloatRange) {
			final float first = start;
			final float last = endInclusive;
			final ClosedFloatRange range = (ClosedFloatRange) other;
			// all empty ranges are equal
			if (!(first <= last) && !(range.start <= range.endInclusive)) {
				return true;
			}
			return first == range.start && last == range.endInclusive;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		final float first = start;
		final float last = endInclusive;
		// The negated test is true for a NaN bound as well as for a start above the end, so every
		// empty range hashes to -1, matching equals.
		if (!(first <= last)) {
			return -1;
		}
		final int startHash = Float.hashCode(first) * 31;
		return Float.hashCode(last) + startHash;
	}
	
	@Override
	public String toString() {
		// Example: bounds 1.5f and 2f give "1.5..2.0".
		StringBuilder builder = new StringBuilder();
		StringBuilder withStart = builder.append(start);
		StringBuilder withSeparator = withStart.append("..");
		StringBuilder full = withSeparator.append(endInclusive);
		return full.toString();
	}
}
