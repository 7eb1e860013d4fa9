/*
 * Converts between a Character and a one-character string, returning null when the reader's next
 * token has code 9 and passing null to the writer for a null Character.
 */
package app.json.adapter;

import app.core.ErrorLog;

import app.json.b0_2;
import app.json.v_2;
import sa.a_2;
import sa.b_2;

/**
 * Character Adapter with string parsing handling
 */
public class CharacterAdapter extends b0_2 {
    @Override public final Object read(a_2 reader) {
        // Handle null value
        if (reader.T() == 9) {
            // Consumes the null token so the reader moves past it before returning.
            reader.P();
            return null;
        }

        String str = reader.R();
        if (str.length() != 1) {
            // Only single-character strings are accepted
            throw new v_2(ErrorLog.describe("Expecting character, got: ", str, "; at ").append(reader.u(true)).toString());
        }
        // E.g. "x" yields 'x', while "" or "ab" throw above.
        return str.charAt(0);
    }

    @Override public final void write(b_2 writer, Object obj) {
        Character c = (Character) obj;
        writer.O(c == null ? null : String.valueOf(c));
    }
}
