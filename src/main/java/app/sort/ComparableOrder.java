/*
 * Provides two shared instances, NATURAL and REVERSED, that differ only in which operand's
 * compareTo is called. Their reversed methods point to each other, so reversing never creates a
 * new comparator.
 */
package app.sort;

import ie.m_2;

import java.util.Comparator;

/**
 * Compares comparables in natural order (selector 0) or in reversed order.
 */
public final class ComparableOrder implements Comparator {
    public static final ComparableOrder NATURAL = new ComparableOrder(0);
    public static final ComparableOrder REVERSED = new ComparableOrder(1);
    /**
     * Only 0 means natural order, and any other value compares in reverse.
     */
    public final int selector;

    public ComparableOrder(int selector) {
        this.selector = selector;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (selector) {
            case 0:
                {
                    Comparable left = (Comparable) first;
                    Comparable right = (Comparable) second;
                    m_2.f(left, "a");
                    m_2.f(right, "b");
                    // For compare(1, 2), 1.compareTo(2) is negative, so 1 sorts first.
                    return left.compareTo(right);
                }
            default:
                {
                    Comparable left = (Comparable) first;
                    Comparable right = (Comparable) second;
                    m_2.f(left, "a");
                    m_2.f(right, "b");
                    // Swapping the operands flips the sign: compare(1, 2) becomes 2.compareTo(1),
                    // which is positive, so 2 sorts first.
                    return right.compareTo(left);
                }
        }
    }

    @Override
    public final Comparator reversed() {
        switch (selector) {
            case 0:
                return REVERSED;
            default:
                return NATURAL;
        }
    }
}
