/*
 * Keeps two Function3 values in static fields of one shared INSTANCE, each returned by its own
 * getter. It also has two public static entry points that forward to private bodies taking a
 * receiver, a Composer and an int flag word. Each body reads a string resource through the
 * composer and passes it to TextKt.b: the torch body uses scan_torch and the gallery body uses
 * btn_scan_gallery. When the flag test fails, the body calls the composer's other method instead.
 */
package com.mellevio.nikolasapp.mod_core.ui.scan;

import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import he.Function3;

import ie.Intrinsics;

import s1.b_2;

import ud.Unit;

import v2.TextKt;

import x1.k1_2;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$QrScanActivityKt {
    public static final ComposableSingletons$QrScanActivityKt INSTANCE = new ComposableSingletons$QrScanActivityKt();
    private static Function3 lambda$1031035001 = new g_2(new b_2(13), false, 1031035001);
    private static Function3 lambda$1453329812 = new g_2(new b_2(14), false, 1453329812);

    public static Unit scanTorchText(k1_2 Button, Composer composer, int i) {
        return lambda_1031035001$lambda$0(Button, composer, i);
    }

    public static Unit scanGalleryText(k1_2 Button, Composer composer, int i) {
        return lambda_1453329812$lambda$0(Button, composer, i);
    }

    private static final Unit lambda_1031035001$lambda$0(k1_2 Button, Composer composer, int i) {
        Intrinsics.f(Button, "$this$Button");
        // This is true unless bit 4 (value 16) is set and bit 0 is clear. So i = 16 gives false,
        // while i = 17 and i = 0 give true. Bit 0 is passed to composerImpl.T next to this result,
        // and the text is built only when that call returns true.
        boolean changed = (i & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(i & 1, changed)) {
            TextKt.b(y_2.Q(composerImpl, R$string.scan_torch), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return Unit.a;
    }

    private static final Unit lambda_1453329812$lambda$0(k1_2 Button, Composer composer, int i) {
        Intrinsics.f(Button, "$this$Button");
        boolean changed = (i & 17) != 16;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(i & 1, changed)) {
            TextKt.b(y_2.Q(composerImpl, R$string.btn_scan_gallery), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return Unit.a;
    }

    public final Function3 getLambda$1031035001$app_release() {
        return lambda$1031035001;
    }

    public final Function3 getLambda$1453329812$app_release() {
        return lambda$1453329812;
    }
}
