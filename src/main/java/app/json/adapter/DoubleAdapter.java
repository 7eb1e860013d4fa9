package app.json.adapter;

import app.json.b0_2;
import sa.a_2;
import sa.b_2;

/**
 * Double Adapter
 * Handles serialization and deserialization of double (Double) values.
 */
public class DoubleAdapter extends b0_2 {
    @Override public final Object read(a_2 reader) {
        // Handle null value
        if (reader.T() == 9) {
            reader.P();
            return null;
        }

        // Read the double value
        return reader.D();
    }

    /**
     * doubleValue() can lose precision for large longs, e.g. 9007199254740993 is written as
     * 9007199254740992.
     */
    @Override public final void write(b_2 writer, Object obj) {
        Number number = (Number) obj;

        // Handle null value
        if (number == null) {
            writer.x();
            return;
        }

        // Write the double value to JSON
        writer.H(number.doubleValue());
    }
}
