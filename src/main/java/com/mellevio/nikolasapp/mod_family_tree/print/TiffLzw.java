/*
 * Compresses bytes with LZW as TIFF uses it: 9- to 12-bit codes packed most significant bit first,
 * a clear code at the start, a table reset before codes run out, and an end code with the last
 * byte zero-padded. encode keeps its bit buffer, bit count and code width in Ref holders shared
 * with writeCode.
 */
package com.mellevio.nikolasapp.mod_family_tree.print;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class TiffLzw {

    public static final TiffLzw INSTANCE = new TiffLzw();

    private TiffLzw() {
    }

    // Appends a code of codeWidth bits to the bit buffer and flushes complete bytes, most significant bit first
    private static final void writeCode(Ref.LongRef bitBuffer, Ref.IntRef codeWidth, Ref.IntRef bitCount, ByteArrayOutputStream out, int code) {
        // Bits above the pending count are never cleared; each written byte is masked to 8 bits,
        // and at most 19 pending bits need the 64-bit buffer.
        bitBuffer.element = (bitBuffer.element << codeWidth.element) | ((long) code);
        bitCount.element += codeWidth.element;
        while (true) {
            int value = bitCount.element;
            if (value >= 8) {
                bitCount.element = value - 8;
                out.write((int) ((bitBuffer.element >> bitCount.element) & 255));
            } else {
                return;
            }
        }
    }

    public final byte[] encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length / 2 + 16);
        Ref.LongRef bitBuffer = new Ref.LongRef();
        Ref.IntRef bitCount = new Ref.IntRef();
        Ref.IntRef codeWidth = new Ref.IntRef();
        codeWidth.element = 9;
        // Keys pack the current code and next byte as code<<8|byte; codes stay below 4094, so keys
        // fit in an int.
        HashMap<Integer, Integer> table = new HashMap<>(4096);
        // 256 is the clear code, 257 marks the end of data; new table entries start at 258
        writeCode(bitBuffer, codeWidth, bitCount, out, 256);
        int nextCode = 258;
        int prefix = -1;
        for (byte b : data) {
            int value = b & 255;
            if (prefix == -1) {
                prefix = value;
            } else {
                int key = (prefix << 8) | value;
                Integer code = table.get(key);
                if (code != null) {
                    prefix = code.intValue();
                } else {
                    writeCode(bitBuffer, codeWidth, bitCount, out, prefix);
                    table.put(key, nextCode);
                    nextCode++;
                    // Resetting at 4094 keeps every code within 12 bits; widths grow to 10, 11 and
                    // 12 as nextCode reaches 512, 1024 and 2048.
                    if (nextCode == 4094) {
                        writeCode(bitBuffer, codeWidth, bitCount, out, 256);
                        table.clear();
                        codeWidth.element = 9;
                        nextCode = 258;
                    } else if (nextCode == (1 << codeWidth.element)) {
                        codeWidth.element++;
                    }
                    prefix = value;
                }
            }
        }
        // Empty input leaves prefix at -1, so only 256 and 257 are written: 18 bits in 3 bytes.
        // "AAA" gives 256, 65, 258, 257.
        if (prefix != -1) {
            writeCode(bitBuffer, codeWidth, bitCount, out, prefix);
            // A reader adds a table entry after this code as well, so the end code takes the
            // width that entry brings (TIFF early change).
            if (++nextCode == (1 << codeWidth.element) && codeWidth.element < 12) {
                codeWidth.element++;
            }
        }
        writeCode(bitBuffer, codeWidth, bitCount, out, 257);
        if (bitCount.element > 0) {
            // Left-aligns the leftover bits and pads with zeros.
            out.write((int) ((bitBuffer.element << (8 - bitCount.element)) & 255));
        }
        return out.toByteArray();
    }
}
