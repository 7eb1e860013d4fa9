package app.json.adapter;

import app.json.b0_2;
import app.json.v_2;
import sa.a_2;
import sa.b_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Type adapter that reads and writes an AtomicIntegerArray as a JSON array of integers.
 */
public class AtomicIntegerArrayAdapter extends b0_2 {
    /**
     * Builds a new AtomicIntegerArray on every call; an empty JSON array yields a zero-length
     * array.
     */
    @Override public final Object read(a_2 reader) {
        // Elements are collected first because an AtomicIntegerArray's length is fixed at
        // construction, and the count is only known after the loop ends.
        ArrayList list = new ArrayList();

        // Parse the incoming JSON array and add elements to the list
        reader.b();
        while (reader.x()) {
            try {
                list.add(reader.H());
            } catch (NumberFormatException e) {
                throw new v_2(e);// Handle invalid number cases
            }
        }
        reader.p();

        // Create an AtomicIntegerArray from the collected integers
        int size = list.size();
        AtomicIntegerArray array = new AtomicIntegerArray(size);

        for (int i = 0; i < size; i++) {
            array.set(i, ((Integer) list.get(i)));
        }

        return array;
    }

    @Override public final void write(b_2 writer, Object obj) {
        AtomicIntegerArray array = (AtomicIntegerArray) obj;

        // Write the array elements to the JSON writer
        writer.e();
        int length = array.length();

        // Each slot is read separately with get(i), so a concurrent update during writing can
        // leave old and new values mixed in the output.
        for (int i = 0; i < length; i++) {
            writer.M(array.get(i));
        }
        writer.p();
    }
}
