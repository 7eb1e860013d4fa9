package app.json.adapter;

import app.json.b0_2;
import sa.a_2;
import sa.b_2;

/**
 * Float Adapter
 * Handles serialization and deserialization of float (Float) values.
 */
public class FloatAdapter extends b0_2 {
    /**
     * The double from D() is narrowed to float, so magnitudes beyond float range become infinity
     * and extra precision is rounded away.
     */
    @Override public final Object read(a_2 reader) {
        // Handle null value
        if (reader.T() == 9) {
            reader.P();
            return null;
        }

        // Convert double to float
        return (float) reader.D();
    }

    @Override public final void write(b_2 writer, Object obj) {
        Number number = (Number) obj;

        // Handle null value
        if (number == null) {
            writer.x();
            return;
        }

        // Ensure float type is written correctly
        if (!(number instanceof Float)) {
            // Other Number types are rounded to float precision before writing; a Float is passed
            // through unchanged.
            number = Float.valueOf(number.floatValue());
        }

        // Write the float value to JSON
        writer.N(number);
    }
}
