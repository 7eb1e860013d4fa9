/*
 * Puts a full-screen composable layer over a FragmentActivity, hosting TakeOverDialogCompose
 * inside UnifiedAppTheme. show() first tears down any earlier layer, then registers a lifecycle
 * observer and adds a ComposeView; dismiss() undoes both, and onLifecycleEvent calls dismiss() on
 * ON_DESTROY. The composeView and lifecycleObserver fields are the state these calls share. The
 * dismiss, transfer-success and share-success callbacks handed to the dialog each remove the layer
 * before the caller's own callback runs, and failures in show() or dismiss() are logged rather
 * than thrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import a4.ErrorLog;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;

import app.compose.OverlayLifecycleObserver;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse;
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse;

import ie.Reflection;

import o4.ComposeView;
import o4.w1_2;

import ud.Unit;

import z2.ComposerImpl;
import z2.l_2;

public final class TakeOverOverlay {

    private final FragmentActivity activity;
    /**
     * Receives the debug messages and is passed to ErrorLog when show() or dismiss() fails.
     */
    private final DebugLogger debug = new DebugLogger(Reflection.a(TakeOverOverlay.class));

    /**
     * Set by show() and reset to null by dismiss(), which null-checks each one so it still works
     * after a partial or repeated show().
     */
    private ComposeView composeView;
    private w_2 lifecycleObserver;

    public TakeOverOverlay(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any layer already shown; initialToken goes to the dialog, and the three callbacks
     * run only after the layer has been removed.
     */
    public final void show(String initialToken,
              he.Function1 onTransferSuccess,
              he.Function1 onShareSuccess,
              he.Function0 onDismiss) {
        try {
            debug.log(1, () -> initialTokenMessage(initialToken));
            // Clearing first means a second show() leaves neither a stacked view nor a second
            // registered observer behind.
            dismiss();

            // lifecycle observer to limit overlay to activity's lifecycle
            lifecycleObserver = new OverlayLifecycleObserver(3, this);
            activity.getLifecycle().a(lifecycleObserver);

            ComposeView cv = new ComposeView(activity);
            // Elevation 100 draws the view above lower-elevation siblings in the content parent,
            // and a hardware layer backs its rendering.
            cv.setElevation(100f);
            cv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            cv.setViewCompositionStrategy(w1_2.Z);
            cv.setContent(new h3.g_2((composer, i) -> {
                return composeThemedContent(this, onDismiss, onTransferSuccess, onShareSuccess, initialToken, (z2.Composer) composer, ((Number)i).intValue());
            }, true, -1166093336));

            // Stored before attaching, so if addContentView throws, a later dismiss() still clears
            // the reference.
            composeView = cv;
            // -1 is MATCH_PARENT for both width and height.
            activity.addContentView(cv, new ViewGroup.LayoutParams(-1, -1)); // so it fills the screen
        } catch (Exception e) {
            ErrorLog.log("Error showing TakeOverOverlay: ", e.getMessage(), debug, e);
        }
    }

    public final void dismiss() {
        try {
            if (lifecycleObserver != null) {
                activity.getLifecycle().c(lifecycleObserver);
            }

            // Reset outside the null check, so the field ends null whenever unregistering does not
            // throw.
            lifecycleObserver = null;


            if (composeView != null) {
                ViewParent parent = composeView.getParent();
                // getParent() is null once the view has been removed or if it was never attached;
                // the instanceof check then yields null and removal is skipped, so repeated
                // dismiss() calls do nothing further.
                ViewGroup vg = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (vg != null) vg.removeView(composeView);
            }
            composeView = null;
        } catch (Exception e) {
            ErrorLog.log("Error dismissing TakeOverOverlay: ", e.getMessage(), debug, e);
        }
    }

    private static String initialTokenMessage(String initialToken) {
        return ErrorLog.concat("show() called, initialToken=", initialToken);
    }

    private static Unit composeThemedContent(TakeOverOverlay owner,
                                                  he.Function0 onDismiss,
                                                  he.Function1 onTransferSuccess,
                                                  he.Function1 onShareSuccess,
                                                  String initialToken,
                                                  z2.Composer composer,
                                                  int i) {
        if (!((ComposerImpl)composer).T(i & 1, (i & 3) != 2)) {
            ((ComposerImpl)composer).W();
        } else {
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false, h3.m_2.c(-1088303211, (composer2, i2) -> {
                return composeTakeOverContent(owner, onDismiss, onTransferSuccess, onShareSuccess, initialToken, (z2.Composer) composer2, ((Number)i2).intValue());
            }, (ComposerImpl)composer), (ComposerImpl)composer, 384, 3);
        }
        return Unit.a;
    }

    private static Unit composeTakeOverContent(TakeOverOverlay owner,
                                                    he.Function0 onDismiss,
                                                    he.Function1 onTransferSuccess,
                                                    he.Function1 onShareSuccess,
                                                    String initialToken,
                                                    z2.Composer composer,
                                                    int i) {
        if (!((ComposerImpl)composer).T(i & 1, (i & 3) != 2)) {
            ((ComposerImpl)composer).W();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // l_2.a is compared with each value read back, to tell that no callback has been
            // stored in that slot yet.
            Object empty = l_2.a;

            // callbacks are remembered until the owner or the wrapped callback changes
            boolean dismissChanged = composerImpl.i(owner) | composerImpl.g(onDismiss);
            Object dismissFn = composerImpl.Q();
            if (dismissChanged || dismissFn == empty) {
                dismissFn = owner.dismissAndInvoke(onDismiss);
                composerImpl.n0(dismissFn);
            }

            boolean transferChanged = composerImpl.i(owner) | composerImpl.g(onTransferSuccess);
            Object onTransferFn = composerImpl.Q();
            if (transferChanged || onTransferFn == empty) {
                onTransferFn = owner.onTransferSucceeded(onTransferSuccess);
                composerImpl.n0(onTransferFn);
            }

            boolean shareChanged = composerImpl.i(owner) | composerImpl.g(onShareSuccess);
            Object onShareFn = composerImpl.Q();
            if (shareChanged || onShareFn == empty) {
                onShareFn = owner.onShareSucceeded(onShareSuccess);
                composerImpl.n0(onShareFn);
            }

            // The dialog only ever sees the wrapped callbacks, so each of its exits removes this
            // layer first.
            TakeOverDialogComposeKt.TakeOverDialogCompose(
                    (he.Function0) dismissFn,
                    (he.Function1) onTransferFn,
                    (he.Function1) onShareFn,
                    androidx.lifecycle.t0_2.f(owner.activity),
                    initialToken,
                    composerImpl,
                    0,
                    0
            );
        }
        return Unit.a;
    }

    /**
     * Because dismiss() runs before onDismiss, the caller's callback sees the fields already null,
     * so it may call show() again without this wrapper removing the new layer.
     */
    private he.Function0 dismissAndInvoke(he.Function0 onDismiss) {
        return () -> {
            dismiss();
            onDismiss.invoke();
            return Unit.a;
        };
    }


    /**
     * Same order as dismissAndInvoke: the layer goes away, then the ClaimTransferResponse is
     * passed unchanged to the caller's callback.
     */
    private he.Function1 onTransferSucceeded(he.Function1 onTransferSuccess) {
        return (he.Function1<ClaimTransferResponse, Unit>) resp -> {
            dismiss();
            onTransferSuccess.invoke(resp);
            return Unit.a;
        };
    }

    /**
     * Mirrors onTransferSucceeded for a ClaimShareResponse.
     */
    private he.Function1 onShareSucceeded(he.Function1 onShareSuccess) {
        return (he.Function1<ClaimShareResponse, Unit>) resp -> {
            dismiss();
            onShareSuccess.invoke(resp);
            return Unit.a;
        };
    }

    /**
     * Only ON_DESTROY triggers dismiss(); any other lifecycle event leaves the layer in place.
     */
    public static void onLifecycleEvent(TakeOverOverlay owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) owner.dismiss();
    }
}
