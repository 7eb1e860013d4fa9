/*
 * Models a render outcome as one of two nested value types. Success carries the output file, its
 * format, its size in bytes, a duration, optional dimensions and an optional content Uri, plus
 * helpers that turn size and duration into short text. Error carries a required message and an
 * optional exception. Both define equals, hashCode and toString over all their fields. Each also
 * has a constructor that takes a bit mask, sets the chosen optional arguments to null and then
 * delegates to the main constructor.
 */
package com.mellevio.nikolasapp.mod_family_tree.render;

import android.net.Uri;

import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public abstract class RenderResult {

    /**
     * Private, so the nested Success and Error reach it through their implicit super() calls.
     */
    private RenderResult() {
    }

    /**
     * Ignores the marker and delegates to the private constructor.
     */
    public RenderResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success extends RenderResult {

        private final File file;

        private final RenderFormat format;

        private final long sizeBytes;
        /**
         * getFormattedDuration prints values below 1000 with an ms suffix, so the value is read as
         * milliseconds.
         */
        private final long duration;

        private final Dimensions dimensions;

        private final Uri contentUri;

        /**
         * file and format are checked through Intrinsics, which throws on null; dimensions and uri
         * may be null.
         */
        public Success(File file, RenderFormat format, long sizeBytes, long duration, Dimensions dimensions, Uri uri) {
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(format, "format");
            this.file = file;
            this.format = format;
            this.sizeBytes = sizeBytes;
            this.duration = duration;
            this.dimensions = dimensions;
            this.contentUri = uri;
        }

        public final File getFile() {
            return this.file;
        }

        public final long getSizeBytes() {
            return this.sizeBytes;
        }

        /**
         * Integer division truncates, so 1536 bytes gives 1.
         */
        public final long getSizeKb() {
            return this.sizeBytes / 1024;
        }

        /**
         * Divides by 1024 * 1024 as a double, so 1572864 bytes gives 1.5.
         */
        public final double getSizeMb() {
            return this.sizeBytes / 1048576.0;
        }

        /**
         * Picks the unit by size. Below 1024 it prints plain bytes, so 512 gives "512 B". Below
         * 1048576 it prints whole kilobytes, so 1536 gives "1 KB". Anything larger is megabytes to
         * two decimals, so 1572864 gives "1.50 MB", with the default locale's decimal separator.
         */
        public final String getFormattedSize() {
            String formatted;
            if (this.sizeBytes < 1024) {
                return this.sizeBytes + " B";
            }
            if (this.sizeBytes < 1048576) {
                formatted = getSizeKb() + " KB";
            } else {
                formatted = String.format("%.2f MB", getSizeMb());
            }
            return formatted;
        }

        /**
         * Below 1000 it prints the raw value with ms, so 999 gives "999ms". Below 60000 it prints
         * seconds to one decimal, so 1500 gives "1.5s". Anything larger is minutes, so 90000 gives
         * "1.5 min". Negative values fall into the first branch.
         */
        public final String getFormattedDuration() {
            String formatted;
            if (this.duration < 1000) {
                return this.duration + "ms";
            }
            if (this.duration < 60000) {
                formatted = String.format("%.1fs", this.duration / 1000.0d);
            } else {
                formatted = String.format("%.1f min", this.duration / 60000.0d);
            }
            return formatted;
        }

        /**
         * Compares every field. format is compared by reference and the rest through
         * Intrinsics.areEqual, which treats two nulls as equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.file, ((Success) other).file)) {
                return false;
            }
            if (this.format != ((Success) other).format) {
                return false;
            }
            if (this.sizeBytes != ((Success) other).sizeBytes) {
                return false;
            }
            if (this.duration != ((Success) other).duration) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dimensions, ((Success) other).dimensions)) {
                return false;
            }
            return Intrinsics.areEqual(this.contentUri, ((Success) other).contentUri);
        }

        /**
         * Combines the same six fields as equals with multiplier 31, counting a null dimensions or
         * contentUri as 0, so equal objects hash alike.
         */
        public int hashCode() {
            int result = this.file.hashCode() * 31;
            int result2 = (((this.format.hashCode() + result) * 31 + Long.hashCode(this.sizeBytes)) * 31 + Long.hashCode(this.duration)) * 31;
            int result3 = (result2 + (this.dimensions == null ? 0 : this.dimensions.hashCode())) * 31;
            return result3 + (this.contentUri == null ? 0 : this.contentUri.hashCode());
        }

        public String toString() {
            return "Success(file=" + this.file + ", format=" + this.format + ", sizeBytes=" + this.sizeBytes + ", duration=" + this.duration + ", dimensions=" + this.dimensions + ", contentUri=" + this.contentUri + "" + ")";
        }

        /**
         * Bit 16 of defaultsMask sets dimensions to null and bit 32 sets uri to null, whatever was
         * passed; for example, mask 48 drops both. The marker is not used.
         */
        public Success(File file, RenderFormat format, long sizeBytes, long duration, Dimensions dimensions, Uri uri, int defaultsMask, DefaultConstructorMarker marker) {
            this(file, format, sizeBytes, duration, (defaultsMask & 16) != 0 ? null : dimensions, (defaultsMask & 32) != 0 ? null : uri);
        }

        public static final class Dimensions {
            private final int width;
            private final int height;

            /**
             * May be null; equals, hashCode and toString all handle that case.
             */
            private final Integer dpi;

            public Dimensions(int width, int height, Integer dpi) {
                this.width = width;
                this.height = height;
                this.dpi = dpi;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Dimensions)) {
                    return false;
                }
                if (this.width != ((Dimensions) other).width) {
                    return false;
                }
                if (this.height != ((Dimensions) other).height) {
                    return false;
                }
                return Intrinsics.areEqual(this.dpi, ((Dimensions) other).dpi);
            }

            public int hashCode() {
                int result = Integer.hashCode(this.width) * 31;
                int result2 = (result + Integer.hashCode(this.height)) * 31;
                return result2 + (this.dpi == null ? 0 : this.dpi.hashCode());
            }

            public String toString() {
                StringBuilder builder = new StringBuilder("Dimensions(width=").append(this.width).append(", height=").append(this.height).append(", dpi=");
                builder.append(this.dpi);
                builder.append(")");
                return builder.toString();
            }

            /**
             * Bit 4 of defaultsMask sets dpi to null, whatever was passed.
             */
            public Dimensions(int width, int height, Integer dpi, int defaultsMask, DefaultConstructorMarker marker) {
                this(width, height, (defaultsMask & 4) != 0 ? null : dpi);
            }
        }
    }

    public static final class Error extends RenderResult {

        private final String message;

        private final Exception exception;

        /**
         * Same as passing a null exception.
         */
        public Error(String message) {
            this(message, null);
        }

        /**
         * message must be non-null or the Intrinsics check throws; exception may be null.
         */
        public Error(String message, Exception exception) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.exception = exception;
        }

        public final String getMessage() {
            return this.message;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, ((Error) other).message)) {
                return false;
            }
            return Intrinsics.areEqual(this.exception, ((Error) other).exception);
        }

        public int hashCode() {
            int result = this.message.hashCode();
            return (result * 31) + (this.exception == null ? 0 : this.exception.hashCode());
        }

        public String toString() {
            return "Error(message=" + this.message + ", exception=" + this.exception + ")";
        }

        /**
         * Bit 2 of defaultsMask sets exception to null; for example, mask 2 keeps the message and
         * drops the exception.
         */
        public Error(String message, Exception exception, int defaultsMask, DefaultConstructorMarker marker) {
            this(message, (defaultsMask & 2) != 0 ? null : exception);
        }
    }
}
