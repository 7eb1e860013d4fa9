/*
 * Treats an int progression's start and endInclusive as inclusive bounds. Containment, emptiness,
 * equality, hashing and text are all defined on those two bounds alone.
 */
package app.range;

/**
 * Closed range of ints with step 1.
 */
public final class IntRange extends IntProgression implements ClosedRange {
	
	/**
	 * Built from first 1 and last 0, so its first value lies above its last.
	 */
	public static final IntRange EMPTY = new IntRange(1, 0, 1);
	
	public IntRange(final int first, final int last, final int step) {
		super(first, last, step);
	}
	
	@Override
	public Comparable getStart() {
		return start;
	}
	
	@Override
	public Comparable getEndInclusive() {
		return endInclusive;
	}
	
	public boolean contains(final int value) {
		return start <= value && value <= endInclusive;
	}
	
	@Override
	public boolean equals(final Object other) {
		if (other instanceof IntRange) {
			// all empty ranges are equal
			if (!isEmpty() || !((IntRange) other).isEmpty()) {
				final IntProgression range = (IntRange) other;
				if (start != range.start || endInclusive != range.endInclusive) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		int hash;
		// Empty ranges hash to -1 to match equals. Otherwise 2..5 gives 31 * 2 + 5 = 67.
		if (isEmpty()) {
			hash = -1;
		} else {
			int first = start;
			hash = 31 * first + endInclusive;
		}
		return hash;
	}
	
	@Override
	public boolean isEmpty() {
		// Example: 3..2 is empty, while 2..2 holds one value.
		return start > endInclusive;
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
