/*
 * Draws a close icon as one cached composable lambda, built once in the static initializer and
 * returned by getLambda$_1773654268$app_release. The icon is tinted with the theme's
 * onSurfaceVariant color, and closeIconContent exposes the lambda body.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose;

import app.callbacks.ComposeDispatcher;

import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import he.Function2;

import ud.Unit;

import v2.ColorScheme;
import v2.ColorSchemeKt;
import v2.IconKt;

import z2.Composer;
import z2.ComposerImpl;

public final class ComposableSingletons$BaseDialogComposeKt {
    public static final ComposableSingletons$BaseDialogComposeKt INSTANCE = new ComposableSingletons$BaseDialogComposeKt();

    private static Function2 _lambda$_1773654268 = new g_2(new ComposeDispatcher(27), false, -1773654268);

    public static Unit closeIconContent(Composer composer, int i) {
        return lambda__1773654268$lambda$0(composer, i);
    }

    public final Function2 getLambda$_1773654268$app_release() {
        return _lambda$_1773654268;
    }

    private static final Unit lambda__1773654268$lambda$0(Composer composer, int i) {
        // The body runs only when composerImpl.T accepts bit 0 of i and z. z is false only when
        // the low two bits of i equal 2, so i = 2 gives false and i = 3 gives true.
        boolean z = (i & 3) != 2;
        int i2 = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(i2, z)) {
            ColorScheme colorScheme = (ColorScheme) composerImpl.consume(ColorSchemeKt.LocalColorScheme);
            // The value obtained from R$string.btn_close goes in as the content description, and
            // the tint is read from LocalColorScheme on each run.
            IconKt.Icon(k0.g_2.t(), y_2.Q(composerImpl, R$string.btn_close), null, colorScheme.onSurfaceVariant,
                    composerImpl, 0, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
