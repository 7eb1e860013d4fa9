/*
 * Places a full-size ComposeView over a FragmentActivity's content for one FamilyTreeInfo and
 * removes it again, with at most one view held per instance. show calls dismiss first, registers a
 * lifecycle observer, builds the view and adds it with addContentView. dismiss unregisters that
 * observer and detaches the view. The static entry points expose the composable layers:
 * themedContent wraps content in UnifiedAppTheme, dialogContent calls ShareGiveDialogCompose with
 * a remembered close callback, and dismissAndNotify removes the overlay before running the
 * caller's onDismiss.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import app.callbacks.SwitchThunk;

import a4.ErrorLog;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.w_2;

import app.compose.OverlayFactory;
import app.compose.OverlayLifecycleObserver;
import app.compose.ProviderLambda;
import app.compose.ShareGiveContentLambda;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;

import app.calls.MiscUtils;

import ie.Intrinsics;
import ie.Reflection;

import o4.ComposeView;
import o4.w1_2;

import ud.Unit;

import z2.Composer;
import z2.ComposerImpl;
import z2.l_2;

public final class ShareGiveOverlay {
    private final FragmentActivity activity;
    /**
     * Built from this class's class object. show writes to it with first argument 1 and dismiss
     * with 2, and both report caught exceptions through it.
     */
    private final DebugLogger debug = new DebugLogger(Reflection.a(ShareGiveOverlay.class));
    /**
     * Set in show just before the view is added and cleared by dismiss, which reads it to find the
     * parent to remove the view from.
     */
    private ComposeView composeView;
    /**
     * Stored so dismiss can unregister exactly the observer that show added, which holds this
     * overlay; otherwise the activity's lifecycle would keep delivering events to it.
     */
    private w_2 lifecycleObserver;

    public ShareGiveOverlay(FragmentActivity activity) {
        Intrinsics.f(activity, "activity");
        this.activity = activity;
    }

    // Entry points for the lambda classes in bd and a2.
    public static String dismissMessage() {
        return show$lambda$4();
    }

    public static Unit themedContent(FamilyTreeInfo tree, ShareGiveOverlay overlay, he.Function0 onDismiss,
            Composer $composer, int $changed) {
        return show$lambda$3$0(tree, overlay, onDismiss, $composer, $changed);
    }

    public static void onLifecycleEvent(ShareGiveOverlay overlay, LifecycleOwner owner, Lifecycle.Event event) {
        show$lambda$2(overlay, owner, event);
    }

    public static String showMessage(FamilyTreeInfo tree) {
        return show$lambda$0(tree);
    }

    public static String addedMessage() {
        return show$lambda$12();
    }

    public static Unit dialogContent(FamilyTreeInfo tree, ShareGiveOverlay overlay, he.Function0 onDismiss,
            Composer $composer, int $changed) {
        return show$lambda$3$0$0(tree, overlay, onDismiss, $composer, $changed);
    }

    public static Unit dismissAndNotify(ShareGiveOverlay overlay, he.Function0 onDismiss) {
        return show$lambda$3$lambda$1(overlay, onDismiss);
    }

    private static final String show$lambda$0(FamilyTreeInfo $tree) {
        // The log text is built by MiscUtils.concatStringInt from the fixed prefix and the tree's
        // getTree_id().
        return MiscUtils.concatStringInt("show() called for tree=", $tree.getTree_id());
    }

    private static final void show$lambda$2(ShareGiveOverlay overlay, LifecycleOwner owner, Lifecycle.Event event) {
        Intrinsics.f(owner, "<unused var>");
        Intrinsics.f(event, "event");
        // Only ON_DESTROY leads to dismiss, so the view and observer are removed when the activity
        // is destroyed even if the dialog never closed; every other event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            overlay.dismiss();
        }
    }

    private static final Unit show$lambda$3$0(FamilyTreeInfo tree, ShareGiveOverlay overlay, he.Function0 onDismiss,
            Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            // The dialog layer is passed as a ShareGiveContentLambda with index 1 (show uses index
            // 0), wrapped by h3.m_2.c with key 808696824. UnifiedAppTheme gets false for its first
            // two arguments and flags 384 and 3.
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false,
                    h3.m_2.c(808696824, new ShareGiveContentLambda(tree, overlay, onDismiss, 1), composerImpl),
                    composerImpl, 384, 3);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit show$lambda$3$0$0(FamilyTreeInfo tree, ShareGiveOverlay overlay, he.Function0 onDismiss,
            Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            // Reuse the remembered callback unless its captured values changed.
            boolean invalid = composerImpl.i(overlay) | composerImpl.g(onDismiss);
            Object callback = composerImpl.Q();
            if (invalid || callback == l_2.a) {
                callback = new SwitchThunk(3, overlay, onDismiss);
                composerImpl.n0(callback);
            }
            // The tree, the remembered close callback and t0_2.f computed from the overlay's
            // activity are passed straight through; the composer and a trailing 0 follow.
            ShareGiveDialogComposeKt.ShareGiveDialogCompose(tree, (he.Function0) callback, t0_2.f(overlay.activity),
                    composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * The overlay is removed and its observer unregistered before onDismiss runs, so a show call
     * made from inside onDismiss starts with both fields empty.
     */
    private static final Unit show$lambda$3$lambda$1(ShareGiveOverlay shareGiveOverlay, he.Function0 $saved_onDismiss) {
        shareGiveOverlay.dismiss();
        $saved_onDismiss.invoke();
        return Unit.INSTANCE;
    }

    private static final String show$lambda$12() {
        return "Overlay added via addContentView";
    }

    public final void show(FamilyTreeInfo tree, he.Function0 onDismiss) {
        Intrinsics.f(tree, "tree");
        Intrinsics.f(onDismiss, "onDismiss");
        // Everything sits in one try, so any Exception is logged instead of reaching the caller. A
        // failure part-way can leave the observer registered without an attached view; the next
        // dismiss or show clears it.
        try {
            this.debug.log(1, new OverlayFactory(0, tree));
            // Calling dismiss first means a second show on the same instance replaces the earlier
            // view and observer rather than stacking a second overlay.
            dismiss();
            this.lifecycleObserver = new OverlayLifecycleObserver(0, this);
            // The field is assigned before registration, so dismiss can later remove this exact
            // observer.
            this.activity.getLifecycle().a(this.lifecycleObserver);
            ComposeView newView = new ComposeView(this.activity);
            newView.setElevation(100.0f);
            // Layer type 2 is View.LAYER_TYPE_HARDWARE, and elevation 100 draws the view above
            // siblings with lower elevation.
            newView.setLayerType(2, null);
            newView.setViewCompositionStrategy(w1_2.Z);
            newView.setContent(new h3.g_2(new ShareGiveContentLambda(tree, this, onDismiss, 0), true, 1413970955));
            this.composeView = newView;
            // LayoutParams(-1, -1) means MATCH_PARENT in both directions, so the overlay covers
            // the whole content area; addContentView adds it next to the existing content instead
            // of replacing it.
            this.activity.addContentView(newView, new ViewGroup.LayoutParams(-1, -1));
            this.debug.log(1, new ProviderLambda(0));
        } catch (Exception e) {
            DebugLogger logger = this.debug;
            // Only the message and the exception are reported; show returns normally either way,
            // so the caller cannot tell whether anything appeared.
            ErrorLog.logError("Error showing ShareGiveOverlay: ", e.getMessage(), logger, e);
        }
    }

    /**
     * Does nothing when both fields are already null, which is why show, the ON_DESTROY handler
     * and dismissAndNotify can all call it without checking first.
     */
    public final void dismiss() {
        try {
            w_2 observer = this.lifecycleObserver;
            if (observer != null) {
                // Removed first so a later destroy event cannot reach an overlay that is already
                // gone.
                this.activity.getLifecycle().c(observer);
            }
            this.lifecycleObserver = null;
            View view = this.composeView;
            if (view != null) {
                ViewParent viewParent = view.getParent();
                // A view that was never attached, or whose parent is not a ViewGroup, is left
                // alone, but the field is still cleared below.
                ViewGroup parent = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (parent != null) {
                    parent.removeView(view);
                }
                // Logged only when a view was held, so repeated dismiss calls write nothing.
                this.debug.log(2, new ProviderLambda(1));
            }
            this.composeView = null;
        } catch (Exception e) {
            DebugLogger logger = this.debug;
            ErrorLog.logError("Error dismissing ShareGiveOverlay: ", e.getMessage(), logger, e);
        }
    }

    private static final String show$lambda$4() {
        return "Overlay removed from Activity";
    }
}
