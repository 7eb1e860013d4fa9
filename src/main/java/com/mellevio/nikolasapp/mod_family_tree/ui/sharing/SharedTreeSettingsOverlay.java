/*
 * Places a full-size ComposeView over a FragmentActivity's content to run the shared-tree settings
 * dialog for one FamilyTreeInfo and an optional String tree id, and removes it again. show calls
 * dismiss first, registers a lifecycle observer, builds the view and adds it with addContentView.
 * dismiss unregisters the observer and detaches the view. themedContent wraps content in
 * UnifiedAppTheme, and dialogContent calls SharedTreeSettingsDialogCompose with a remembered
 * callback. dismissAndNotify removes the overlay and then hands the caller's Function1 a Boolean
 * reload flag. Unlike the share-give overlay, neither a successful add nor a removal is logged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing;

import app.callbacks.DispatchFunction;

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
import app.compose.SharedTreeSettingsLambda;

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

public final class SharedTreeSettingsOverlay {
    private final FragmentActivity activity;
    /**
     * Built from this class's class object; it receives the show message and any caught exception.
     */
    private final DebugLogger debug = new DebugLogger(Reflection.a(SharedTreeSettingsOverlay.class));
    /**
     * Holds the view only between show and dismiss; dismiss uses it to find the parent it must
     * remove the view from.
     */
    private ComposeView composeView;
    /**
     * Kept so dismiss can unregister the same observer that show added; that observer is built
     * with index 2 and this overlay.
     */
    private w_2 lifecycleObserver;

    public SharedTreeSettingsOverlay(FragmentActivity activity) {
        Intrinsics.f(activity, "activity");
        this.activity = activity;
    }

    // Entry points for the lambda classes in bd and a2.
    public static Unit dialogContent(FamilyTreeInfo treeInfo, String treeId, SharedTreeSettingsOverlay overlay,
            he.Function1 onDialogClosed, Composer $composer, int $changed) {
        return show$lambda$3$0$0(treeInfo, treeId, overlay, onDialogClosed, $composer, $changed);
    }

    public static Unit themedContent(FamilyTreeInfo treeInfo, String treeId, SharedTreeSettingsOverlay overlay,
            he.Function1 onDialogClosed, Composer $composer, int $changed) {
        return show$lambda$3$0(treeInfo, treeId, overlay, onDialogClosed, $composer, $changed);
    }

    public static void onLifecycleEvent(SharedTreeSettingsOverlay overlay, LifecycleOwner owner,
            Lifecycle.Event event) {
        show$lambda$2(overlay, owner, event);
    }

    public static Unit dismissAndNotify(SharedTreeSettingsOverlay overlay, he.Function1 onDialogClosed,
            boolean reloadTree) {
        return show$lambda$3$lambda$1(overlay, onDialogClosed, reloadTree);
    }

    public static String showMessage(FamilyTreeInfo treeInfo) {
        return show$lambda$0(treeInfo);
    }

    private static final String show$lambda$0(FamilyTreeInfo $treeInfo) {
        // The message is made by MiscUtils.concatStringInt from the fixed prefix and getTree_id();
        // treeId is not part of it.
        return MiscUtils.concatStringInt("show() called for tree=", $treeInfo.getTree_id());
    }

    private static final void show$lambda$2(SharedTreeSettingsOverlay overlay, LifecycleOwner owner,
            Lifecycle.Event event) {
        Intrinsics.f(owner, "<unused var>");
        Intrinsics.f(event, "event");
        // Every lifecycle event except ON_DESTROY is ignored; destruction removes the view and
        // observer even if the dialog never reported a result.
        if (event == Lifecycle.Event.ON_DESTROY) {
            overlay.dismiss();
        }
    }

    private static final Unit show$lambda$3$0(FamilyTreeInfo treeInfo, String treeId, SharedTreeSettingsOverlay overlay,
            he.Function1 onDialogClosed, Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            // Passes SharedTreeSettingsLambda index 1 (show uses index 0) through h3.m_2.c with
            // key -221382650 into UnifiedAppTheme, with false for the two leading arguments.
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false,
                    h3.m_2.c(-221382650, new SharedTreeSettingsLambda(treeInfo, treeId, overlay, onDialogClosed, 1),
                            composerImpl),
                    composerImpl, 384, 3);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit show$lambda$3$0$0(FamilyTreeInfo treeInfo, String treeId,
            SharedTreeSettingsOverlay overlay, he.Function1 onDialogClosed, Composer $composer, int $changed) {
        ComposerImpl composerImpl = (ComposerImpl) $composer;
        if (composerImpl.T($changed & 1, ($changed & 3) != 2)) {
            // The int id read from treeInfo goes to the dialog as its own first argument,
            // alongside treeInfo itself and the String treeId, which show passes on without the
            // check it applies to its other two parameters.
            int tree_id = treeInfo.getTree_id();
            // Reuse the remembered callback unless its captured values changed.
            boolean invalid = composerImpl.i(overlay) | composerImpl.g(onDialogClosed);
            Object callback = composerImpl.Q();
            if (invalid || callback == l_2.a) {
                // DispatchFunction index 5 captures the overlay and onDialogClosed, the same pair
                // dismissAndNotify takes.
                callback = new DispatchFunction(5, overlay, onDialogClosed);
                composerImpl.n0(callback);
            }
            // The trailing two zeros follow the composer; t0_2.f is computed from the overlay's
            // activity on each run of this body.
            SharedTreeSettingsDialogComposeKt.SharedTreeSettingsDialogCompose(tree_id, treeInfo, treeId,
                    (he.Function1) callback, t0_2.f(overlay.activity), composerImpl, 0, 0);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * The overlay is removed before onDialogClosed runs, so a caller that reloads and calls show
     * again finds both fields already cleared.
     */
    private static final Unit show$lambda$3$lambda$1(SharedTreeSettingsOverlay sharedTreeSettingsOverlay, he.Function1 $onDialogClosed, boolean $reloadTree) {
        sharedTreeSettingsOverlay.dismiss();
        // The flag is boxed with Boolean.valueOf, e.g. reloadTree true reaches the Function1 as
        // Boolean.TRUE and false as Boolean.FALSE.
        $onDialogClosed.invoke(Boolean.valueOf($reloadTree));
        return Unit.INSTANCE;
    }

    public final void show(FamilyTreeInfo treeInfo, String treeId, he.Function1 onDialogClosed) {
        Intrinsics.f(treeInfo, "treeInfo");
        Intrinsics.f(onDialogClosed, "onDialogClosed");
        // One try covers every step, so an Exception is logged and swallowed; a failure after
        // registration leaves the observer in place until the next dismiss or show.
        try {
            this.debug.log(1, new OverlayFactory(1, treeInfo));
            // A repeated show on the same instance therefore replaces the previous view and
            // observer instead of adding a second overlay on top.
            dismiss();
            this.lifecycleObserver = new OverlayLifecycleObserver(2, this);
            // The observer is stored before registration so dismiss can remove this exact
            // instance.
            this.activity.getLifecycle().a(this.lifecycleObserver);
            ComposeView newView = new ComposeView(this.activity);
            newView.setElevation(100.0f);
            // Type 2 is View.LAYER_TYPE_HARDWARE; with elevation 100 the view is drawn above
            // lower-elevation siblings.
            newView.setLayerType(2, null);
            newView.setViewCompositionStrategy(w1_2.Z);
            newView.setContent(new h3.g_2(new SharedTreeSettingsLambda(treeInfo, treeId, this, onDialogClosed, 0), true, -1684839597));
            this.composeView = newView;
            // LayoutParams(-1, -1) is MATCH_PARENT both ways, so the overlay fills the content
            // area next to the existing views.
            this.activity.addContentView(newView, new ViewGroup.LayoutParams(-1, -1));
        } catch (Exception e) {
            DebugLogger logger = this.debug;
            // Failure is only logged with the exception's message; the caller gets no return value
            // or callback saying the dialog did not appear.
            ErrorLog.logError("Error showing SharedTreeSettingsOverlay: ", e.getMessage(), logger, e);
        }
    }

    /**
     * Does nothing when neither field is set, so calls from show, ON_DESTROY and dismissAndNotify
     * need no prior check, and a second call is harmless.
     */
    public final void dismiss() {
        try {
            w_2 observer = this.lifecycleObserver;
            if (observer != null) {
                // Unregistering first keeps a later ON_DESTROY from calling dismiss on an overlay
                // that has already been removed.
                this.activity.getLifecycle().c(observer);
            }
            this.lifecycleObserver = null;
            View view = this.composeView;
            if (view != null) {
                ViewParent viewParent = view.getParent();
                // If the view has no ViewGroup parent, e.g. addContentView failed, nothing is
                // removed, yet the field is still cleared below.
                ViewGroup parent = viewParent instanceof ViewGroup ? (ViewGroup) viewParent : null;
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            this.composeView = null;
        } catch (Exception e) {
            DebugLogger logger = this.debug;
            ErrorLog.logError("Error dismissing SharedTreeSettingsOverlay: ", e.getMessage(), logger, e);
        }
    }
}
