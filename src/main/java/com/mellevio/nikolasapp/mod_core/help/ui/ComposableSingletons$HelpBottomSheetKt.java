/*
 * Holds the Compose content lambdas for the help bottom sheet: the sheet body and the contents of
 * the retry, dismiss, watch-video and got-it buttons, along with a canvas draw function. The
 * static block builds each lambda once as a g_2 around a dispatcher object, false and a fixed
 * integer, and the getter for each lambda carries that integer in its name. Public static methods
 * forward to private bodies; each composable body tests the change bits of its int argument before
 * emitting anything, and otherwise calls W().
 */
package com.mellevio.nikolasapp.mod_core.help.ui;

import app.callbacks.ComposableDispatch;
import app.callbacks.SwitchFunction1;

import app.dispatch4.ComposableLambdaInvoker;

import com.mellevio.nikolasapp.R$drawable;
import com.mellevio.nikolasapp.R$string;

import fg.y_2;

import h3.g_2;

import he.Function1;
import he.Function2;
import he.Function3;

import ie.Intrinsics;

import l4.s0_2;

import n3.a_2;
import n3.c_2;
import n3.o_2;
import n3.r_2;

import n4.h_2;

import u3.z_2;

import ud.Unit;

import v2.gb_2;
import v2.h5;

import w3.d_2;

import x1.b_2;
import x1.k1_2;
import x1.n1_2;
import x1.n_2;

import z2.Composer;
import z2.ComposerImpl;
import z2.l1_2;
import z2.s_2;

/**
 * Composable lambda singletons used by the help bottom sheet.
 */
public final class ComposableSingletons$HelpBottomSheetKt {
    public static final ComposableSingletons$HelpBottomSheetKt INSTANCE = new ComposableSingletons$HelpBottomSheetKt();
    private static Function3 dismissButtonLambda;
    private static Function3 gotItButtonLambda;
    private static Function2 helpBottomSheetLambda;
    private static Function3 retryButtonLambda;
    private static Function3 watchVideoButtonLambda;

    static {
        // Each lambda is built once here when the class loads, so every getter call returns the
        // same instance.
        ComposableDispatch composableLambdaInstance = new ComposableDispatch(14);
        helpBottomSheetLambda = new g_2(composableLambdaInstance, false, 2135857403);
        ComposableLambdaInvoker composableLambdaInstance2 = new ComposableLambdaInvoker(3);
        retryButtonLambda = new g_2(composableLambdaInstance2, false, 322709040);
        ComposableLambdaInvoker composableLambdaInstance3 = new ComposableLambdaInvoker(4);
        dismissButtonLambda = new g_2(composableLambdaInstance3, false, -1589044013);
        ComposableLambdaInvoker composableLambdaInstance4 = new ComposableLambdaInvoker(5);
        watchVideoButtonLambda = new g_2(composableLambdaInstance4, false, -1724984019);
        ComposableLambdaInvoker composableLambdaInstance5 = new ComposableLambdaInvoker(6);
        gotItButtonLambda = new g_2(composableLambdaInstance5, false, 1012883060);
    }

    /**
     * Like the other public static methods here, this only forwards to its private body with the
     * same arguments.
     */
    public static Unit gotItButton(k1_2 rowScope, Composer composer, int i) {
        return gotItButtonContent(rowScope, composer, i);
    }

    public static Unit drawHelpCanvas(d_2 drawScope) {
        return drawHelpCanvasBody(drawScope);
    }

    public static Unit dismissButton(k1_2 rowScope, Composer composer, int i) {
        return dismissButtonContent(rowScope, composer, i);
    }

    public static Unit helpBottomSheetContent(Composer composer, int i) {
        return helpBottomSheetBody(composer, i);
    }

    public static Unit retryButton(k1_2 rowScope, Composer composer, int i) {
        return retryButtonContent(rowScope, composer, i);
    }

    public static Unit watchVideoButton(k1_2 rowScope, Composer composer, int i) {
        return watchVideoButtonContent(rowScope, composer, i);
    }

    private static final Unit gotItButtonContent(k1_2 Button, Composer composer, int i) {
        Intrinsics.f(Button, "$this$Button");
        // False only when bit 4 is set and bit 0 is clear: i = 16 or 18 gives false, and i = 0, 1
        // or 17 gives true. The result and bit 0 go to T together.
        boolean changed = (i & 0x11) != 16;
        int forced = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Content is emitted only when the composer asks for it; otherwise the group is skipped.
        if (composerImpl.T(forced, changed)) {
            // The label is the help_got_it string resolved through y_2.Q and passed as gb_2.b's
            // first argument; the other arguments are zeros and nulls apart from composerImpl and
            // the final 262142.
            gb_2.b(y_2.Q(composerImpl, R$string.help_got_it), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return Unit.a;
    }

    private static final Unit helpBottomSheetBody(Composer composer, int i) {
        // This body masks the two low bits against 2 rather than 0x11 against 16 as the button
        // bodies do: i = 2 gives false, and i = 0, 1 or 3 gives true.
        boolean changed = (i & 3) != 2;
        int forced = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forced, changed)) {
            o_2 companion = o_2.a;
            r_2 modifier = b_2.w(n1_2.f(companion, 1.0f), 0.0f, 12, 1);
            s0_2 measurePolicy = n_2.d(c_2.b0, false);
            // The composer's 64-bit T is folded to an int with Long.hashCode and later handed to
            // s_2.x.
            int compositeKeyHash = Long.hashCode(composerImpl.T);
            l1_2 localMap = composerImpl.m();
            r_2 materializedModifier = a_2.c(modifier, composerImpl);
            h_2.U.getClass();
            n4.f_2 nodeFactory = n4.g_2.b;
            composerImpl.g0();
            // Branches on composerImpl.S: l receives the node factory when it is set and q0 runs
            // when it is not; the s_2 calls after it run in both cases.
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.q0();
            }
            s_2.F(n4.g_2.f, measurePolicy, composerImpl);
            s_2.F(n4.g_2.e, localMap, composerImpl);
            s_2.x(composerImpl, compositeKeyHash, n4.g_2.g);
            s_2.B(composerImpl, n4.g_2.h);
            s_2.F(n4.g_2.d, materializedModifier, composerImpl);
            r_2 modifier2 = n1_2.h(n1_2.t(companion, 32), 4);
            // When Q() returns the z2.l_2.a marker, a SwitchFunction1(10) is created and passed to
            // n0; otherwise Q()'s object is kept, and either way it becomes the Function1 given to
            // r1.m_2.b.
            Object remembered = composerImpl.Q();
            if (remembered == z2.l_2.a) {
                remembered = new SwitchFunction1(10);
                composerImpl.n0(remembered);
            }
            r1.m_2.b(modifier2, (Function1) remembered, composerImpl, 54);
            composerImpl.q(true);
        } else {
            composerImpl.W();
        }
        return Unit.a;
    }

    private static final Unit drawHelpCanvasBody(d_2 Canvas) {
        Intrinsics.f(Canvas, "$this$Canvas");
        long color = z_2.d(4291478736L);
        // Masking the low half with 0xFFFFFFFF keeps a negative float's sign-extended bits out of
        // the high half; for example, a width of 3.0f packs as 0x4040000040400000.
        float width = Canvas.w(2);
        // Both halves of the packed long carry the same float value.
        d_2.M(Canvas, color, 0L, 0L, (long) Float.floatToRawIntBits(width) << 32 | ((long) Float.floatToRawIntBits(width) & 4294967295L), null, 246);
        return Unit.a;
    }

    /**
     * Same steps as gotItButtonContent, differing only in the help_retry string and the receiver
     * name passed to Intrinsics.f.
     */
    private static final Unit retryButtonContent(k1_2 OutlinedButton, Composer composer, int i) {
        Intrinsics.f(OutlinedButton, "$this$OutlinedButton");
        boolean changed = (i & 0x11) != 16;
        int forced = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forced, changed)) {
            gb_2.b(y_2.Q(composerImpl, R$string.help_retry), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return Unit.a;
    }

    /**
     * Same steps again, with the help_dismiss string.
     */
    private static final Unit dismissButtonContent(k1_2 Button, Composer composer, int i) {
        Intrinsics.f(Button, "$this$Button");
        boolean changed = (i & 0x11) != 16;
        int forced = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forced, changed)) {
            gb_2.b(y_2.Q(composerImpl, R$string.help_dismiss), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return Unit.a;
    }

    private static final Unit watchVideoButtonContent(k1_2 OutlinedButton, Composer composer, int i) {
        Intrinsics.f(OutlinedButton, "$this$OutlinedButton");
        boolean changed = (i & 0x11) != 16;
        int forced = i & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.T(forced, changed)) {
            // When emitting, three calls run in order: h5.b with the ic_play_circle painter and
            // n1_2.p(companion, 20), b_2.f with n1_2.t(companion, 8), then gb_2.b with the
            // help_watch_video string.
            z3.b_2 painter = fg.e_2.x(R$drawable.ic_play_circle, composerImpl, 0);
            o_2 companion = o_2.a;
            h5.b(painter, null, n1_2.p(companion, 20), 0L, composerImpl, 440, 8);
            b_2.f(n1_2.t(companion, 8), composerImpl);
            gb_2.b(y_2.Q(composerImpl, R$string.help_watch_video), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
        } else {
            composerImpl.W();
        }
        return Unit.a;
    }

    /**
     * Each getter's name repeats the integer its lambda was built with in the static block, with
     * an underscore standing for the minus sign: this one returns the lambda built with
     * -1589044013.
     */
    public final Function3 getLambda$_1589044013$app_release() {
        return dismissButtonLambda;
    }

    public final Function3 getLambda$_1724984019$app_release() {
        return watchVideoButtonLambda;
    }

    public final Function3 getLambda$1012883060$app_release() {
        return gotItButtonLambda;
    }

    public final Function2 getLambda$2135857403$app_release() {
        return helpBottomSheetLambda;
    }

    public final Function3 getLambda$322709040$app_release() {
        return retryButtonLambda;
    }
}
