/*
 * Keeps one shared Function3 in a static field, built once when the class loads, and exposes a
 * static entry point that draws a text label inside a TopAppBarScope. The label text comes from
 * the btn_close string resource and its style from labelStyle of the current TypeScale.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import com.mellevio.nikolasapp.R$string;

import resources.CloseableUtils;

import functions.Function3;

import composition.ComposableBlock;

import dispatch.ComposableCallbacks;

import lang.Intrinsics;

import core.UnitValue;

import material.Text;
import material.TypeScale;
import material.TypeScaleLocals;

import layout.TopAppBarScope;

import runtime.Composer;
import runtime.ComposerCore;

public final class ComposableSingletons$RelationshipEditDialogComposeKt {

    public static final ComposableSingletons$RelationshipEditDialogComposeKt INSTANCE = new ComposableSingletons$RelationshipEditDialogComposeKt();
    /**
     * Assigned only in the static initializer, so every call to the getter returns the same
     * instance.
     */
    private static Function3<TopAppBarScope, Composer, Integer, UnitValue> lambda$_2118798609;

    static {
        ComposableCallbacks content = new ComposableCallbacks(19);
        lambda$_2118798609 = new ComposableBlock(content, false, -2118798609);
    }

    public static UnitValue closeButtonLabel(TopAppBarScope Button, Composer $composer, int $changed) {
        return lambda__2118798609$lambda$0(Button, $composer, $changed);
    }

    private static final UnitValue lambda__2118798609$lambda$0(TopAppBarScope topAppBarScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(topAppBarScope, "$this$Button");
        // Worked values: $changed = 16 gives 16 & 17 = 16, so changed is false; $changed = 17 or 0
        // gives true.
        boolean changed = (i & 17) != 16;
        ComposerCore composerCore = (ComposerCore) composer;
        if (composerCore.shouldRun(i & 1, changed)) {
            Text.show(CloseableUtils.loadString(composerCore, R$string.btn_close), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((TypeScale) composerCore.read(TypeScaleLocals.CURRENT)).labelStyle, composerCore, 0, 0, 131070);
        } else {
            // When shouldRun returns false nothing is drawn and the group is skipped instead.
            composerCore.skipGroup();
        }
        return UnitValue.INSTANCE;
    }

    public final Function3<TopAppBarScope, Composer, Integer, UnitValue> getLambda$_2118798609$app_release() {
        return lambda$_2118798609;
    }
}
