/*
 * Puts a full-screen composable layer over a FragmentActivity, showing TransferGiveDialogCompose
 * for one FamilyTreeInfo inside UnifiedAppTheme. show() clears any earlier layer, then registers a
 * lifecycle observer and adds a ComposeView; dismiss() removes both, and onLifecycleEvent calls
 * dismiss() on ON_DESTROY. The composeView and lifecycleObserver fields carry that state between
 * calls, and the dialog's dismiss callback removes the layer before running the caller's
 * onDismiss.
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
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;

import app.calls.MiscUtils;

import ie.Reflection;

import o4.ComposeView;
import o4.w1_2;

import ud.Unit;

import z2.ComposerImpl;
import z2.l_2;

public final class TransferGiveOverlay {
    private final FragmentActivity activity;
    private final DebugLogger debug = new DebugLogger(Reflection.a(TransferGiveOverlay.class));

    /**
     * Set by show() and reset to null by dismiss(), which null-checks each one so it works after a
     * partial or repeated show().
     */
    private ComposeView composeView;
    private w_2 lifecycleObserver;

    public TransferGiveOverlay(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The tree is captured by the content lambda and by the debug message; onDismiss runs only
     * after the layer is removed.
     */
    public final void show(FamilyTreeInfo tree,
              he.Function0 onDismiss) {
        try {
            debug.log(1, () -> showLogMessage(tree));
            // Clearing first keeps a repeated show() from stacking views or leaving an extra
            // observer registered.
            dismiss();

            // lifecycle observer to limit overlay to activity's lifecycle
            lifecycleObserver = new OverlayLifecycleObserver(4, this);
            activity.getLifecycle().a(lifecycleObserver);

            ComposeView cv = new ComposeView(activity);
            // Elevation 100 orders the view above lower-elevation siblings, and a hardware layer
            // backs its drawing.
            cv.setElevation(100f);
            cv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            cv.setViewCompositionStrategy(w1_2.Z);

            cv.setContent(new h3.g_2((composer, i) -> {
                return composeThemedContent(tree, this, onDismiss, (z2.Composer) composer, ((Number)i).intValue());
            }, true, -1907238097));

            // Stored before attaching so dismiss() can still drop the reference if addContentView
            // throws; the message below is logged only when attaching succeeded.
            composeView = cv;
            activity.addContentView(cv, new ViewGroup.LayoutParams(-1, -1)); // so it fills the screen

            debug.log(1, () -> addedLogMessage());
        } catch (Exception e) {
            // Failures are logged, not rethrown, so the caller cannot tell from show() whether the
            // layer appeared.
            ErrorLog.log("Error showing TransferGiveOverlay: ", e.getMessage(), debug, e);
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
                // A null or non-ViewGroup parent means there is nothing to remove; the removal
                // message is still logged whenever a view reference existed, even if that view was
                // never attached.
                ViewGroup vg = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (vg != null) vg.removeView(composeView);
                debug.log(2, () -> dismissLogMessage());
            }
            composeView = null;
        } catch (Exception e) {
            ErrorLog.log("Error dismissing TransferGiveOverlay: ", e.getMessage(), debug, e);
        }
    }


    private static String showLogMessage(FamilyTreeInfo tree) {
        // The tree id is read when the message is built, so a null tree throws
        // NullPointerException at that point.
        return MiscUtils.concat("show() called for tree=", tree.getTree_id());
    }

    private static String addedLogMessage() {
        return "Overlay added via addContentView";
    }

    private static String dismissLogMessage() {
        return "Overlay removed from Activity";
    }

    private static Unit composeThemedContent(FamilyTreeInfo tree,
                                                 TransferGiveOverlay owner,
                                                 he.Function0 onDismiss,
                                                 z2.Composer composer,
                                                 int i0) {
        if (!((ComposerImpl)composer).T(i0 & 1, (i0 & 3) != 2)) {
            ((ComposerImpl)composer).W();
        } else {
            UnifiedThemeConfigKt.UnifiedAppTheme(
                    false, false,
                    h3.m_2.c(1794618716, (composer2, i20) -> {
                        return composeDialogContent(tree, owner, onDismiss, (z2.Composer) composer2, ((Number)i20).intValue());
                    }, (ComposerImpl)composer),
                    (ComposerImpl)composer, 384, 3
            );
        }
        return Unit.a;
    }

    private static Unit composeDialogContent(FamilyTreeInfo tree, TransferGiveOverlay owner, he.Function0 onDismiss, z2.Composer composer, int i0) {
        if (!((ComposerImpl)composer).T(i0 & 1, (i0 & 3) != 2)) {
            ((ComposerImpl)composer).W();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;

            // callback is remembered until the owner or onDismiss changes
            boolean dismissChanged = composerImpl.i(owner) | composerImpl.g(onDismiss);
            Object dismissFn = composerImpl.Q();
            if (dismissChanged || dismissFn == l_2.a) {
                dismissFn = owner.dismissAndInvoke(onDismiss);
                composerImpl.n0(dismissFn);
            }

            // The dialog gets the wrapper, not onDismiss itself, so closing it always removes this
            // layer first.
            TransferGiveDialogComposeKt.TransferGiveDialogCompose(
                    tree,
                    (he.Function0) dismissFn,
                    androidx.lifecycle.t0_2.f(owner.activity),
                    composerImpl,
                    0
            );
        }
        return Unit.a;
    }

    /**
     * Removes the layer before calling onDismiss, so onDismiss can call show() again without this
     * wrapper tearing down the new layer.
     */
    private he.Function0 dismissAndInvoke(he.Function0 onDismiss) {
        return () -> {
            dismiss();
            onDismiss.invoke();
            return Unit.a;
        };
    }

    /**
     * Only ON_DESTROY dismisses; every other lifecycle event is ignored.
     */
    public static void onLifecycleEvent(TransferGiveOverlay owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) owner.dismiss();
    }
}
