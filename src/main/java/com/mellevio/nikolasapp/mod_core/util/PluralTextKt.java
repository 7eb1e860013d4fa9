/*
 * Wraps the three PluralForms entry points for callers that hold a Composer. Each wrapper casts
 * the composer to ComposerImpl and casts the value composerImpl.k returns for
 * AndroidCompositionLocals_androidKt.b to Context. It then passes that Context and the count to
 * PluralForms.
 */
package com.mellevio.nikolasapp.mod_core.util;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ie.Intrinsics;

import java.util.Arrays;

import z2.Composer;
import z2.ComposerImpl;

public abstract class PluralTextKt {
    public static final String defaultAvatarsText(int count, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return PluralForms.INSTANCE.defaultAvatars((Context) composerImpl.k(AndroidCompositionLocals_androidKt.b), count);
    }

    public static final String personsText(int count, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return PluralForms.INSTANCE.persons((Context) composerImpl.k(AndroidCompositionLocals_androidKt.b), count);
    }

    public static final String pluralString(int quantity, int oneRes, int fewRes, int manyRes, Object[] formatArgs, Composer composer, int changed) {
        Intrinsics.f(formatArgs, "formatArgs");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // formatArgs is copied before forwarding. An empty array still makes PluralForms format
        // with the quantity alone.
        return PluralForms.INSTANCE.quantityString((Context) composerImpl.k(AndroidCompositionLocals_androidKt.b), quantity, oneRes, fewRes, manyRes, Arrays.copyOf(formatArgs, formatArgs.length));
    }
}
