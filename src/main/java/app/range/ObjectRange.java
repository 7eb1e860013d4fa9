/*
 * Holds two non-null Comparable bounds and defines equality, hashing and text on them. A range
 * counts as empty when start compares greater than end.
 */
package app.range;

import internal.Intrinsics;

/**
 * Closed range over arbitrary comparable values.
 */
public final class ObjectRange implements ClosedRange {
	
	public final Comparable start;
	public final Comparable endInclusive;
	
	public ObjectRange(final Comparable start, final Comparable endInclusive) {
		// compareTo and hashCode are later called on both bounds without a null check.
		Intrinsics.checkNotNullParameter(start, "start");
		Intrinsics.checkNotNullParameter(endInclusive, "endInclusive");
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
	
	@Override
	public boolean equals(final Object other) {
		if (other instanceof ObjectRange) {
			final ObjectRange range = (ObjectRange) other;
			// all empty ranges are equal
			if (getStart().compareTo(getEndInclusive()) > 0
				&& range.getStart().compareTo(range.getEndInclusive()) > 0) {
				return true;
			}
			return Intrinsics.areEqual(start, range.start)
				&& Intrinsics.areEqual(endInclusive, range.endInclusive);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// All empty ranges hash to -1, so hashCode agrees with the equality of empty ranges.
		if (getStart().compareTo(getEndInclusive()) > 0) {
			return -1;
		}
		// Example: bounds "a" and "c" give 31 * 97 + 99 = 3106.
		final int startHash = start.hashCode() * 31;
		return endInclusive.hashCode() + startHash;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		StringBuilder withStart = builder.append(start);
		StringBuilder withSeparator = withStart.append("..");
		StringBuilder full = withSeparator.append(endInclusive);
		return full.toString();
	}
}
