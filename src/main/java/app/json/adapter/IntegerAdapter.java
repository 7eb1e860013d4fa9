package app.json.adapter;

import app.json.b0_2;
import app.json.v_2;
import sa.a_2;
import sa.b_2;

/**
 * Integer Adapter with number parsing handling
 */
public class IntegerAdapter extends b0_2 {
    @Override public final Object read(a_2 reader) {
        // Handle null value
        if (reader.T() == 9) {
            reader.P();
            return null;
        }

        // A NumberFormatException from H() is rethrown wrapped in v_2 instead of escaping
        // unwrapped.
        try {
            // Get the next integer value
            return reader.H();
        } catch (NumberFormatException e) {
            // Handle invalid number cases
            throw new v_2(e);
        }
    }

    @Override public final void write(b_2 writer, Object obj) {
        // intValue() narrows wider values: 2.9 becomes 2, and the long 4294967297 becomes 1.
        Number number = (Number) obj;
        // Handle null value
        if (number == null) {
            writer.x();
            return;
        }

        // Write the number as an integer value
        writer.M(number.intValue());
    }
}
