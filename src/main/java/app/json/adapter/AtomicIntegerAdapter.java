package app.json.adapter;

import app.json.b0_2;
import app.json.v_2;
import sa.a_2;
import sa.b_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Type adapter that reads and writes an AtomicInteger as a JSON integer.
 */
public class AtomicIntegerAdapter extends b0_2 {
    /**
     * Each call returns a fresh AtomicInteger, so a result shares no state with any other read.
     */
    @Override public final Object read(a_2 reader) {
        try {
            // Read the integer from JSON and wrap it in an AtomicInteger
            return new AtomicInteger(reader.H());
        } catch (NumberFormatException e) {
            // Handle number parsing errors
            throw new v_2(e);
        }
    }

    @Override public final void write(b_2 writer, Object obj) {
        // Write the current value of the AtomicInteger
        AtomicInteger num = (AtomicInteger) obj;
        // Only the value seen by get() at this moment is written.
        writer.M(num.get());
    }
}
