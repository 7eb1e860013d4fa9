/*
 * Holds a StoreImpl, a map keyed in insertion order and an insertion-ordered set of closeables,
 * plus an isCleared flag. Its static helper closes a single resource through s0_2.A.
 */
package app.viewmodel;

import app.calls.s0_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableStore {
    public final StoreImpl impl = new StoreImpl();
    public final LinkedHashMap map = new LinkedHashMap<>();
    public final LinkedHashSet closeables = new LinkedHashSet<>();

    /**
     * Being volatile, a value written by one thread is seen by reads on any other thread.
     */
    public volatile boolean isCleared;

    /**
     * Closes the given resource, if any, rethrowing a failure as an unchecked exception.
     */
    public static void closeWithCloseable(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                s0_2.A(closeable);
            } catch (Exception e) {
                // Errors are not caught by this clause and pass through unwrapped.
                throw new RuntimeException(e);
            }
        }
    }
}
