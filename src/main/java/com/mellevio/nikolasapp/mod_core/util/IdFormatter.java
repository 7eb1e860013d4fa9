/*
 * Static helpers for ids, reached through a Companion. formatId returns its input unchanged.
 * isFormattedId checks for a four-hex-digit, hyphen, four-hex-digit shape. unformatId turns a
 * hyphenated hex string into a decimal string offset by one million.
 */
package com.mellevio.nikolasapp.mod_core.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import java.util.regex.Pattern;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public abstract class IdFormatter {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final String formatId(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return id;
        }

        public final boolean isFormattedId(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            // Anchored at both ends and accepts either letter case, so 0F4A-bc12 matches while
            // 0F4A-BC1 and 0F4ABC12 do not. The pattern is compiled again on every call.
            Pattern patternCompile = Pattern.compile("^[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}$");
            Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
            return patternCompile.matcher(id).matches();
        }

        public final String unformatId(String formattedId) {
            Intrinsics.checkNotNullParameter(formattedId, "formattedId");
            try {
                String hex = StringsKt.replace(formattedId, "-", "", false);
                CharsKt.checkRadix(16);
                // Removes hyphens, parses as hex and subtracts 1000000. For example, 000F-4240 is
                // 1000000 and gives "0", and 000F-4241 gives "1". Smaller values give negative
                // results. Bad hex, and values above 7FFFFFFF that overflow int, return null. The
                // input is not checked against isFormattedId first.
                return String.valueOf(Integer.parseInt(hex, 16) - 1000000);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
