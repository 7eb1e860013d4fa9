/*
 * Keeps one Function3, built in the static initializer, that CodeCaptureDialog uses as its content
 * argument when the caller leaves content defaulted; the getter hands out that same object every
 * time.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.code;

import app.lambdas.ComposableSingletonLambda;

import h3.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import x1.u_2;

import z2.m_2;
import z2.q_2;

public final class ComposableSingletons$CodeCaptureDialogKt {
    public static final ComposableSingletons$CodeCaptureDialogKt INSTANCE = new ComposableSingletons$CodeCaptureDialogKt();
    private static Function3 placeholderLambda;

    static {
        ComposableSingletonLambda lambdaClass = new ComposableSingletonLambda(6);
        // Built once per class load, wrapping a ComposableSingletonLambda in g_2 with key
        // 451077736 and false.
        placeholderLambda = new g_2(lambdaClass, false, 451077736);
    }

    public final Function3 getLambda$451077736$app_release() {
        return placeholderLambda;
    }

    // Default dialog content: renders nothing.
    private static final Unit lambda_451077736$lambda$0(u_2 $this$StandardFormDialog, m_2 $composer, int $changed) {
        // A flags value of 16 makes shouldExecute false, while 0 or 17 make it true; when T
        // returns false only W runs.
        boolean shouldExecute = ($changed & 0x11) != 16;
        q_2 composerImpl = (q_2) $composer;
        if (!composerImpl.T($changed & 1, shouldExecute)) {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry forwarding to the private body.
     */
    public static Unit emptyContent(u_2 scope, m_2 composer, int changed) {
        return lambda_451077736$lambda$0(scope, composer, changed);
    }
}
