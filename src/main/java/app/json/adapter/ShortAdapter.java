package app.json.adapter;

import app.text.TemplateFormatter;

import app.json.b0_2;
import app.json.v_2;
import sa.a_2;
import sa.b_2;

/**
 * Short Adapter with integer parsing validation
 */
public class ShortAdapter extends b0_2 {
    @Override public final Object read(a_2 reader) {
        // Handle null value
        if (reader.T() == 9) {
            reader.P();
            return null;
        }

        // Declared outside the try so the range check after it can use the value.
        int intValue;
        try {
            // Get the next integer value
            intValue = reader.H();
        } catch (NumberFormatException e) {
            // Handle invalid number cases
            throw new v_2(e);
        }

        // Accept values from -32768 up to 65535
        if (intValue > 65535 || intValue < -32768) {
            // Handle lossy conversion
            throw new v_2(TemplateFormatter.format(intValue, "Lossy conversion from ", " to short; at path ").append(reader.u(true)).toString());
        }
        // The cast keeps the low 16 bits, so accepted values above 32767 wrap, e.g. 65535 becomes
        // -1 and 40000 becomes -25536.
        return (short) intValue;
    }

    @Override public final void write(b_2 writer, Object obj) {
        // Any Number subtype is accepted; shortValue() truncates, so 70000 is written as 4464.
        Number number = (Number) obj;
        // Handle null value
        if (number == null) {
            writer.x();
            return;
        }

        // Write the number as a short value
        writer.M(number.shortValue());
    }
}
