package app.json.adapter;

import app.json.b0_2;
import sa.a_2;
import sa.b_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Type adapter that reads and writes an AtomicBoolean as a JSON boolean.
 */
public class AtomicBooleanAdapter extends b0_2 {
    /**
     * A new AtomicBoolean is created on every read, so no two results share an instance.
     */
    @Override public final Object read(a_2 reader) {
        // Return a new AtomicBoolean initialized with the boolean value read from JSON
        return new AtomicBoolean(reader.B());
    }

    /**
     * The value is sampled once; later changes are not written.
     */
    @Override public final void write(b_2 writer, Object obj) {
        // Write the current value of the AtomicBoolean
        writer.P(((AtomicBoolean) obj).get());
    }
}
