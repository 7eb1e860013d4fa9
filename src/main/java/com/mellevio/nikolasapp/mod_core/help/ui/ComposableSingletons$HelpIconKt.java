/*
 * Keeps one Compose content lambda for the help icon, built once in the static block as a g_2
 * around ComposableDispatch(15) with the integer 1391696928 that the getter's name repeats.
 * helpIcon forwards to helpIconContent, which, when the T check passes, hands h5.b the
 * ic_help_outline painter, the help_icon_content_description string, a size from the
 * m3_icon_size_small dimension and a tint read from field s of composerImpl.k(d1_2.a); otherwise
 * it calls W().
 */
package com.mellevio.nikolasapp.mod_core.help.ui;

import app.callbacks.ComposableDispatch;

import com.mellevio.nikolasapp.R$dimen;
import com.mellevio.nikolasapp.R$drawable;
import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import he.Function2;

import n3.o_2;

import ud.Unit;

import v2.c1_2;
import v2.d1_2;
import v2.h5;

import x1.n1_2;

import z2.Composer;
import z2.ComposerImpl;

import z3.b_2;

/**
 * Composable lambda singleton that draws the help icon.
 */
public final class ComposableSingletons$HelpIconKt {
    public static final ComposableSingletons$HelpIconKt INSTANCE = new ComposableSingletons$HelpIconKt();
    private static Function2 helpIconLambda;

    static {
        ComposableDispatch composableLambdaInstance = new ComposableDispatch(15);
        helpIconLambda = new g_2(composableLambdaInstance, false, 1391696928);
    }

    public static Unit helpIcon(Composer composer, int i) {
        return helpIconContent(composer, i);
    }

    private static final Unit helpIconContent(Composer composer, int i) {
        // False only when the two low bits equal 2, for example i = 2 or 6; i = 0, 1 or 3 gives
        // true.
        boolean changed = (i & 3) != 2;
        int forced = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Content is emitted only when the composer asks for it; otherwise the group is skipped.
        if (composerImpl.T(forced, changed)) {
            b_2 painter = fg.e_2.x(R$drawable.ic_help_outline, composerImpl, 0);
            String contentDescription = y_2.Q(composerImpl, R$string.help_icon_content_description);
            long tint = ((c1_2) composerImpl.k(d1_2.a)).s;
            float iconSize = fg.g_2.p(composerImpl, R$dimen.m3_icon_size_small);
            h5.b(painter, contentDescription, n1_2.p(o_2.a, iconSize), tint, composerImpl, 8, 0);
        } else {
            composerImpl.W();
        }
        return Unit.a;
    }

    public final Function2 getLambda$1391696928$app_release() {
        return helpIconLambda;
    }
}
