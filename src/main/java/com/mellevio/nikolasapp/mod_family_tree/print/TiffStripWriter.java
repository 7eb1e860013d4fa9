/*
 * Writes an 8-bit RGB TIFF to a RandomAccessFile one strip at a time, storing each strip raw or
 * LZW-encoded. Calls must come in this order: start(), then writeStrip() once per strip in image
 * order, then finish(). start() seeks to 0 and writes the header with a zero IFD offset. Each
 * writeStrip() writes at the file pointer and records the strip's offset and length in two
 * parallel lists. finish() writes the IFD and its side data after the last strip and patches the
 * header to point at it.
 */
package com.mellevio.nikolasapp.mod_family_tree.print;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class TiffStripWriter {

    /**
     * Left open here; finish() leaves its pointer at the end of the file, so the caller still owns
     * and closes it.
     */
    private final RandomAccessFile out;
    private final int widthPx;
    private final int heightPx;
    /**
     * Written verbatim into the RowsPerStrip tag, so each strip given to writeStrip() should hold
     * this many rows of widthPx * 3 bytes; the last strip may hold fewer.
     */
    private final int rowsPerStrip;
    /**
     * Written as both XResolution and YResolution over a denominator of 1, with ResolutionUnit set
     * to inch.
     */
    private final int dpi;
    private final Compression compression;
    /**
     * Parallel to stripByteCounts: entry i is the file offset where strip i begins.
     */
    private final ArrayList<Long> stripOffsets;
    /**
     * Entry i is the stored length of strip i, which is the compressed size when LZW is in use.
     */
    private final ArrayList<Long> stripByteCounts;

    public TiffStripWriter(RandomAccessFile out, int widthPx, int heightPx, int rowsPerStrip, int dpi, Compression compression) {
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(compression, "compression");
        this.out = out;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.rowsPerStrip = rowsPerStrip;
        this.dpi = dpi;
        this.compression = compression;
        this.stripOffsets = new ArrayList<>();
        this.stripByteCounts = new ArrayList<>();
    }

    /**
     * Low byte first; only the low 16 bits of v survive, so 65536 would be stored as 0.
     */
    private static final void appendU16(ByteArrayOutputStream stream, int v) {
        stream.write(v & 255);
        stream.write((v >> 8) & 255);
    }

    private final void writeU16(int v) throws IOException {
        this.out.write(v & 255);
        this.out.write((v >> 8) & 255);
    }

    /**
     * Little-endian, keeping only the low 32 bits of v.
     */
    private static final void appendU32(ByteArrayOutputStream stream, long v) {
        stream.write((int) (v & 255));
        stream.write((int) ((v >> 8) & 255));
        stream.write((int) ((v >> 16) & 255));
        stream.write((int) ((v >> 24) & 255));
    }

    private final void writeU32(long v) throws IOException {
        this.out.write((int) (v & 255));
        this.out.write((int) ((v >> 8) & 255));
        this.out.write((int) ((v >> 16) & 255));
        this.out.write((int) ((v >> 24) & 255));
    }

    /**
     * Builds one 12-byte IFD entry: tag, field type, count, then a 4-byte value or offset. A SHORT
     * value goes through appendU32 and lands in the first two bytes, which is where a
     * little-endian TIFF reader looks for it.
     */
    private static final void appendEntry(ByteArrayOutputStream stream, int tag, int type, int count, long value) {
        appendU16(stream, tag);
        appendU16(stream, type);
        appendU32(stream, count);
        appendU32(stream, value);
    }

    // Little-endian TIFF header; the IFD offset is patched in finish()
    public final void start() throws IOException {
        // After these four writes the pointer sits at byte 8, which is where the first strip is
        // stored.
        this.out.seek(0L);
        this.out.write(new byte[]{73, 73});
        writeU16(42);
        writeU32(0L);
    }

    public final void writeStrip(byte[] rgb) throws IOException {
        Intrinsics.checkNotNullParameter(rgb, "rgb");
        // Read before the write, so it is the position of the strip's first byte.
        long offset = this.out.getFilePointer();
        byte[] data = rgb;
        if (this.compression == Compression.LZW) {
            // The encoded bytes are what get stored, so the recorded length below is the
            // compressed size, not rgb.length.
            data = TiffLzw.INSTANCE.encode(data);
        }
        this.out.write(data);
        this.stripOffsets.add(Long.valueOf(offset));
        this.stripByteCounts.add(Long.valueOf(data.length));
    }

    public final void finish() throws IOException {
        long imageDataStart;
        long stripOffsetsArrayPos;
        long stripByteCountsArrayPos;
        long xResPos;
        long yResPos;
        // The IFD has to start on a word boundary
        if (this.out.getFilePointer() % 2 == 1) {
            this.out.write(0);
        }

        // Marks where the IFD begins, after all strip data and any pad byte. This is the value
        // finish() later patches into bytes 4 to 7.
        imageDataStart = this.out.getFilePointer();
        int stripCount = this.stripOffsets.size();
        int numEntries = 12;
        // A 2-byte entry count, plus 12 bytes per entry, plus a 4-byte next-IFD offset: 2 + 144 +
        // 4 = 150.
        int ifdSize = 2 + numEntries * 12 + 4;
        long afterIfd = imageDataStart + ifdSize;
        // After the IFD: BitsPerSample (3 x u16), strip arrays (only for several strips), then the resolutions
        stripOffsetsArrayPos = afterIfd + 6;
        stripByteCountsArrayPos = stripOffsetsArrayPos;
        // Example with 3 strips: offsets sit at afterIfd+6, byte counts at afterIfd+18,
        // XResolution at afterIfd+30 and YResolution at afterIfd+38. With one strip both arrays
        // are dropped and XResolution sits at afterIfd+6.
        if (stripCount > 1) {
            stripByteCountsArrayPos += stripCount * 4L;
        }
        xResPos = stripByteCountsArrayPos;
        if (stripCount > 1) {
            xResPos += stripCount * 4L;
        }
        yResPos = xResPos + 8;

        ByteArrayOutputStream ifdBuffer = new ByteArrayOutputStream();
        appendU16(ifdBuffer, numEntries);
        appendEntry(ifdBuffer, 256, 4, 1, this.widthPx);
        appendEntry(ifdBuffer, 257, 4, 1, this.heightPx);
        // BitsPerSample holds three SHORTs, which do not fit the 4-byte value slot, so the entry
        // holds the offset afterIfd instead.
        appendEntry(ifdBuffer, 258, 3, 3, afterIfd);
        appendEntry(ifdBuffer, 259, 3, 1, this.compression.getCode());
        // PhotometricInterpretation 2 means RGB.
        appendEntry(ifdBuffer, 262, 3, 1, 2);
        
        // A single strip's offset and byte count fit inside the entry itself; with more strips the
        // entry points to the array written after the IFD.
        long stripOffsetsInput = stripCount == 1 ? this.stripOffsets.get(0) : stripOffsetsArrayPos;
        appendEntry(ifdBuffer, 273, 4, stripCount, stripOffsetsInput);
        // SamplesPerPixel 3, matching the three BitsPerSample values.
        appendEntry(ifdBuffer, 277, 3, 1, 3);
        appendEntry(ifdBuffer, 278, 4, 1, this.rowsPerStrip);
        
        long stripByteCountsInput = stripCount == 1 ? this.stripByteCounts.get(0) : stripByteCountsArrayPos;
        appendEntry(ifdBuffer, 279, 4, stripCount, stripByteCountsInput);
        
        appendEntry(ifdBuffer, 282, 5, 1, xResPos);
        appendEntry(ifdBuffer, 283, 5, 1, yResPos);
        // ResolutionUnit 2 means inch.
        appendEntry(ifdBuffer, 296, 3, 1, 2);
        // A next-IFD offset of zero ends the chain, so the file holds a single image.
        appendU32(ifdBuffer, 0);

        this.out.write(ifdBuffer.toByteArray());

        // These land exactly at afterIfd because the IFD buffer is 150 bytes long.
        writeU16(8);
        writeU16(8);
        writeU16(8);

        // Must be written in the order the positions were computed above; reordering these writes
        // requires changing that arithmetic too.
        if (stripCount > 1) {
            for (long offset : this.stripOffsets) {
                writeU32(offset);
            }
        }

        if (stripCount > 1) {
            for (long count : this.stripByteCounts) {
                writeU32(count);
            }
        }

        writeU32(this.dpi);
        writeU32(1);
        writeU32(this.dpi);
        writeU32(1);

        // Patches the zero IFD offset left by start(), then seeks back to the end so the pointer
        // is not left inside the header.
        this.out.seek(4L);
        writeU32(imageDataStart);
        this.out.seek(this.out.length());
    }

    public enum Compression {
        NONE(1),
        LZW(5);
        
        private final int code;
        
        Compression(int code) {
            this.code = code;
        }
        
        public final int getCode() {
            return this.code;
        }
    }
}
