package com.mellevio.nikolasapp.mod_spending.ui;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Renders money, dates and numbers for a locale and parses what a user types back into a
 * number.
 */
public final class SpendingFormat {
    public static final SpendingFormat INSTANCE = new SpendingFormat();
    /**
     * Seconds are required and no zone or fraction is allowed. Any other shape fails to parse and
     * is shown as written.
     */
    private static final DateTimeFormatter API_TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final int $stable;

    static {
        $stable = 8;
    }

    private SpendingFormat() {}

    /**
     * A monetary amount with grouping and two decimals, followed by the currency symbol.
     */
    public static String amount(double value, String currency, Locale locale) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(locale, "locale");
        // For example, 1234.5 in Locale.US formats as "1,234.50" before the space and currency are
        // appended.
        return String.format(locale, "%,.2f", value) + " " + currency;
    }

    /**
     * An ISO date in the locale's medium style; an unparseable value falls back to itself, trimmed.
     */
    public static String date(String raw, Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        String value;
        if (raw != null) {
            value = StringsKt.trim(raw).toString();
        } else {
            value = null;
        }
        // Null and empty input return "" without reaching the parser.
        if (value == null) {
            value = "";
        }
        if (value.length() == 0) {
            return "";
        }
        try {
            String formatted = LocalDate.parse(value)
                    .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale));
            Intrinsics.checkNotNull(formatted);
            return formatted;
        } catch (DateTimeParseException e) {
            return value;
        }
    }

    /**
     * An API timestamp without zone, shown as written in the locale's medium date and short time
     * style; an unparseable value falls back to itself, trimmed.
     */
    public static String dateTime(String raw, Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        String value;
        if (raw != null) {
            value = StringsKt.trim(raw).toString();
        } else {
            value = null;
        }
        if (value == null) {
            value = "";
        }
        if (value.length() == 0) {
            return "";
        }
        try {
            String formatted = LocalDateTime.parse(value, API_TIMESTAMP)
                    .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
                    .withLocale(locale));
            Intrinsics.checkNotNull(formatted);
            return formatted;
        } catch (DateTimeParseException e) {
            return value;
        }
    }

    /**
     * Parses a typed number, accepting a comma as decimal separator; null when it is no number.
     */
    public static Double parseNumber(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        return StringsKt.toDoubleOrNull(StringsKt.replace(StringsKt.trim(input).toString(), ',', '.', false));
    }

    /**
     * A percentage: whole values without decimals, others with up to two, trailing zeros dropped.
     */
    public static String percentage(double value, Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        // The cast truncates. Only values equal to their truncation take the integer branch, e.g.
        // 12.0 gives "12". NaN and values beyond the long range take the decimal branch.
        long whole = (long) value;
        if (value == whole) {
            return String.format(locale, "%,d", whole);
        }
        // Rounding can leave only zeros after the separator; 12.001 prints as "12.00". Stripping
        // the zeros and then a trailing ',' or '.' gives "12". Both separators are stripped
        // because either may be the locale's decimal mark.
        return StringsKt.trimEnd(StringsKt.trimEnd(String.format(locale, "%,.2f", value),
                '0'), ',', '.');
    }

    /**
     * The editable shape of a number: no grouping, at most two decimals, trailing zeros dropped.
     */
    public static String plainNumber(double value) {
        long whole = (long) value;
        if (value == whole) {
            return String.valueOf(whole);
        }
        // Locale.ROOT and no grouping give '.' as the only separator, whatever the device locale.
        return StringsKt.trimEnd(StringsKt.trimEnd(String.format(Locale.ROOT, "%.2f", value),
                '0'), '.');
    }

    /**
     * A quantity: whole values without decimals, others with up to three, trailing zeros dropped.
     */
    public static String quantity(double value, Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        long whole = (long) value;
        if (value == whole) {
            return String.format(locale, "%,d", whole);
        }
        // Same stripping as percentage, but with three decimals; 2.0004 formats as "2.000" and
        // ends as "2".
        return StringsKt.trimEnd(StringsKt.trimEnd(String.format(locale, "%,.3f", value),
                '0'), ',', '.');
    }
}
