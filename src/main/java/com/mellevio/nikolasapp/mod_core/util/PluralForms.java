/*
 * Picks one of three string resources from the count and the language of the first locale, then
 * formats it. defaultAvatars, persons and relationships each call quantityString with their own
 * one, few and many resources. Bosnian, Croatian and Serbian can select all three forms; French
 * and every other language choose only between one and many.
 */
package com.mellevio.nikolasapp.mod_core.util;

import android.content.Context;

import com.mellevio.nikolasapp.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class PluralForms {
    public static final PluralForms INSTANCE = new PluralForms();

    private PluralForms() {
    }

    public static String defaultAvatars(Context context, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        return quantityString(context, count, R.string.count_default_avatars_one, R.string.count_default_avatars_few, R.string.count_default_avatars_many);
    }

    public static String persons(Context context, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        return quantityString(context, count, R.string.count_persons_one, R.string.count_persons_few, R.string.count_persons_many);
    }

    public static String quantityString(Context context, int quantity, int oneRes, int fewRes, int manyRes, Object... formatArgs) {
        int res;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // Only the first locale in the configuration's list decides which rule applies.
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        if ("bs".equals(language) || "hr".equals(language) || "sr".equals(language)) {
            // Bosnian, Croatian and Serbian: one / few / many by the last digits
            int lastDigit = quantity % 10;
            int lastTwoDigits = quantity % 100;
            // For example, 1 and 21 give one and 11 gives many, while 2, 4 and 22 give few and 5
            // and 12 to 14 give many. Negative counts leave negative remainders, so they always
            // fall to many.
            if (lastDigit == 1 && lastTwoDigits != 11) {
                res = oneRes;
            } else if (2 <= lastDigit && lastDigit < 5 && (12 > lastTwoDigits || lastTwoDigits >= 15)) {
                res = fewRes;
            } else {
                res = manyRes;
            }
        } else if ("fr".equals(language)) {
            // French treats 0 and 1 as singular, so 0 and every negative count also take oneRes.
            res = quantity <= 1 ? oneRes : manyRes;
        } else {
            // Here only exactly 1 is singular, so 0 takes manyRes.
            res = quantity == 1 ? oneRes : manyRes;
        }
        // With no extra arguments, the quantity is the only format argument. When formatArgs are
        // given, they are used instead and the quantity is not passed.
        if (formatArgs.length == 0) {
            String text = context.getString(res, Integer.valueOf(quantity));
            Intrinsics.checkNotNull(text);
            return text;
        }
        String text = context.getString(res, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNull(text);
        return text;
    }

    public static String relationships(Context context, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        return quantityString(context, count, R.string.count_relationships_one, R.string.count_relationships_few, R.string.count_relationships_many);
    }
}
