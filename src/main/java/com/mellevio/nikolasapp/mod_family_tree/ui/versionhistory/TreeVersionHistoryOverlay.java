/*
 * Shows the tree version history dialog as a full-screen Compose view added on top of a
 * FragmentActivity's content, and removes it again. show() first dismisses any earlier overlay and
 * registers a lifecycle observer so that the activity's ON_DESTROY dismisses it. It then builds a
 * ComposeView whose content runs through the themed and plain dialog bodies below. The composeView
 * and lifecycleObserver fields are the only state; both are non-null only while an overlay is
 * shown, and dismiss() clears them. Exceptions raised inside show() or dismiss() after the
 * argument checks are logged rather than thrown.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory;

import a4.ErrorLog;

import app.dispatch3.ObjectMappingFunction;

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

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedThemeConfigKt;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;

import dd.OverlayLambda;

import app.calls.MiscUtils;

import h3.g_2;
import h3.m_2;

import he.Function0;

import ie.Intrinsics;
import ie.Reflection;

import o4.ComposeView;
import o4.w1_2;

import ud.Unit;

import z2.Composer;
import z2.ComposerImpl;
import z2.l_2;

public final class TreeVersionHistoryOverlay {
    private final FragmentActivity activity;
    /**
     * Set by show() and cleared by dismiss(); null means no overlay view is attached.
     */
    private ComposeView composeView;
    private final DebugLogger debug;
    private w_2 lifecycleObserver;

    public TreeVersionHistoryOverlay(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.debug = new DebugLogger(Reflection.getOrCreateKotlinClass(TreeVersionHistoryOverlay.class));
    }

    // Entry points invoked by the lambda classes created in show().
    public static Unit composeDialogContent(FamilyTreeInfo info, int i, TreeVersionHistoryOverlay overlay, Function0 onRestored,
            Composer composer, int changed) {
        return composeDialogContentBody(info, i, overlay, onRestored, composer, changed);
    }

    public static Unit dismissFromCallback(TreeVersionHistoryOverlay overlay) {
        return dismissFromCallbackBody(overlay);
    }

    public static Unit themedDialogContent(FamilyTreeInfo info, int i, TreeVersionHistoryOverlay overlay, Function0 onRestored,
            Composer composer, int changed) {
        return themedDialogContentBody(info, i, overlay, onRestored, composer, changed);
    }

    public static String describeShowCall(FamilyTreeInfo info) {
        return describeShowCallBody(info);
    }

    public static void onLifecycleEvent(TreeVersionHistoryOverlay overlay, LifecycleOwner owner, Lifecycle.Event event) {
        onLifecycleEventBody(overlay, owner, event);
    }

    private static final String describeShowCallBody(FamilyTreeInfo info) {
        // Builds the debug message from the tree id and the root person id of the given info.
        return MiscUtils.joinWithLabels(info.getTree_id(), "show() called for tree=", info.getRoot_person_id(), ", root=");
    }

    private static final void onLifecycleEventBody(TreeVersionHistoryOverlay overlay, LifecycleOwner owner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(owner, "<unused var>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Only ON_DESTROY dismisses; any other lifecycle event leaves the overlay in place.
        if (event == Lifecycle.Event.ON_DESTROY) {
            overlay.dismiss();
        }
    }

    private static final Unit themedDialogContentBody(FamilyTreeInfo info, int i, TreeVersionHistoryOverlay overlay, Function0 onRestored,
            Composer composer, int changed) {
        boolean needsRender = (changed & 3) != 2;
        int changedBit = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.T(changedBit, needsRender)) {
            UnifiedThemeConfigKt.UnifiedAppTheme(false, false,
                    m_2.c(1343198307,
                            new OverlayLambda(info, i, overlay, onRestored, 1),
                            impl),
                    impl, 384, 3);
        } else {
            impl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit composeDialogContentBody(FamilyTreeInfo info, int i, TreeVersionHistoryOverlay overlay, Function0 onRestored,
            Composer composer, int changed) {
        boolean needsRender = (changed & 3) != 2;
        int changedBit = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.T(changedBit, needsRender)) {
            // Remembered dismiss callback, recreated when the overlay instance changes.
            boolean changedOverlay = impl.i(overlay);
            Object cachedOnRestored = impl.Q();
            // A new callback is built on the first composition, when the slot still holds the
            // l_2.a marker, or when the overlay has changed. Otherwise the cached one is reused.
            if (changedOverlay || cachedOnRestored == l_2.a) {
                cachedOnRestored = new ObjectMappingFunction(17, overlay);
                impl.n0(cachedOnRestored);
            }
            TreeVersionHistoryDialogComposeKt.TreeVersionHistoryDialogCompose(info, i,
                    (Function0) cachedOnRestored,
                    onRestored,
                    t0_2.f(overlay.activity),
                    impl, 0);
        } else {
            impl.W();
        }
        return Unit.INSTANCE;
    }

    private static final Unit dismissFromCallbackBody(TreeVersionHistoryOverlay overlay) {
        overlay.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Can be called any number of times: each step checks for null, so with nothing shown it only
     * resets fields that are already null.
     */
    public final void dismiss() {
        try {
            w_2 lifecycleObserver = this.lifecycleObserver;
            if (lifecycleObserver != null) {
                // Removing the observer stops a later ON_DESTROY from calling dismiss() again for
                // an overlay that has already been taken down.
                this.activity.getLifecycle().removeObserver(lifecycleObserver);
            }
            this.lifecycleObserver = null;
            View composeView = this.composeView;
            if (composeView != null) {
                ViewParent parent = composeView.getParent();
                ViewGroup group;
                // If the view has no parent, or its parent is not a ViewGroup, nothing is removed,
                // but the reference is still dropped below.
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                } else {
                    group = null;
                }
                if (group != null) {
                    group.removeView(composeView);
                }
            }
            this.composeView = null;
            return;
        } catch (Exception error) {
            DebugLogger debug = this.debug;
            ErrorLog.logError("Error dismissing TreeVersionHistoryOverlay: ", error.getMessage(), debug, error);
            return;
        }
    }

    public final void show(FamilyTreeInfo treeInfo, int i, Function0 onRestored) {
        Intrinsics.checkNotNullParameter(treeInfo, "treeInfo");
        Intrinsics.checkNotNullParameter(onRestored, "onRestored");
        try {
            // The message is passed as an OverlayFactory holding the tree info rather than as a
            // string built up front.
            this.debug.log(1, new OverlayFactory(3, treeInfo));
            // Dismissing first means a second show() replaces the earlier overlay instead of
            // stacking another view and observer.
            dismiss();
            this.lifecycleObserver = new OverlayLifecycleObserver(6, this);
            Lifecycle lifecycle = this.activity.getLifecycle();
            w_2 lifecycleObserver = this.lifecycleObserver;
            // The field was assigned just above, so this check only covers the nullable type of
            // the field read.
            Intrinsics.checkNotNull(lifecycleObserver);
            lifecycle.addObserver(lifecycleObserver);
            // Full-screen compose view drawn above the activity's content.
            ComposeView composeView = new ComposeView(this.activity);
            // The high elevation draws the overlay above sibling views in the content frame, and
            // layer type 2 is View.LAYER_TYPE_HARDWARE.
            composeView.setElevation(100.0F);
            composeView.setLayerType(2, null);
            composeView.setViewCompositionStrategy(w1_2.Z);
            OverlayLambda content = new OverlayLambda(treeInfo, i, this, onRestored, 0);
            composeView.setContent(new g_2(content, true, -161181392));
            this.composeView = composeView;
            // Both -1 values are MATCH_PARENT, so the view covers the whole content area.
            // addContentView adds it alongside the existing layout rather than replacing it.
            this.activity.addContentView(composeView, new ViewGroup.LayoutParams(-1, -1));
            return;
        } catch (Exception error) {
            DebugLogger debug = this.debug;
            ErrorLog.logError("Error showing TreeVersionHistoryOverlay: ", error.getMessage(), debug, error);
            return;
        }
    }
}
