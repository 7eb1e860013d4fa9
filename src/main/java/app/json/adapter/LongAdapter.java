package app.json.adapter;

import app.json.b0_2;
import app.json.v_2;
import sa.a_2;
import sa.b_2;

/**
 * Long Adapter with number parsing handling
 */
public class LongAdapter extends b0_2 {
    @Override public final Object read(a_2 reader) {
        // Handle null value
        if (reader.T() == 9) {
            reader.P();
            return null;
        }

        // A NumberFormatException from M() is rethrown wrapped in v_2, so callers handle one
        // failure type.
        try {
            // Get the next long value
            return reader.M();
        } catch (NumberFormatException e) {
            // Handle invalid number cases
            throw new v_2(e);
        }
    }

    @Override public final void write(b_2 writer, Object obj) {
        // Any Number subtype is accepted; longValue() drops a fraction, so 2.9 is written as 2.
        Number number = (Number) obj;
        // Handle null value
        if (number == null) {
            writer.x();
            return;
        }

        // Write the number as a long value
        writer.M(number.longValue());
    }
}
