/*
 * Yields first, then first + step, and so on until it yields last, tracking one pending value and
 * a flag.
 */
package app.range;

import java.util.NoSuchElementException;

import collections.IntIterator;

/**
 * Iterates an int progression from its first element to {@code last} by {@code step}.
 */
public final class IntRangeIterator extends IntIterator {
	
	public final int step;
	public final int last;
	public boolean nextExists;
	public int next;
	
	public IntRangeIterator(final int first, final int last, final int step) {
		this.step = step;
		this.last = last;
		boolean hasElements = false;
		// Iteration ends only when next equals last, so last must lie a whole number of steps from
		// first. For example, 1 to 7 by 3 yields 1, 4, 7.
		if (step > 0 ? first <= last : first >= last) {
			hasElements = true;
		}
		this.nextExists = hasElements;
		this.next = !hasElements ? last : first;
	}
	
	@Override
	public boolean hasNext() {
		return nextExists;
	}
	
	@Override
	public int nextInt() {
		final int value = next;
		if (value == last) {
			if (!nextExists) {
				throw new NoSuchElementException();
			}
			nextExists = false;
			return value;
		}
		next = step + value;
		return value;
	}
}
