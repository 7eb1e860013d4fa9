/*
 * Implements TreeContextMenuProvider by passing each tree action and node straight to a callback
 * supplied at construction, after null checks on both.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.menus;

import android.content.Context;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TreeContextMenuProviderImpl implements TreeContextMenuProvider {
    private final Context context;
    /**
     * Receives every action passed to onTreeAction; its Unit result is discarded.
     */
    private final Function2<TreeAction, FamilyTreeNode, Unit> onTreeActionCallback;

    public TreeContextMenuProviderImpl(Context context, Function2<TreeAction, FamilyTreeNode, Unit> onTreeActionCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onTreeActionCallback, "onTreeActionCallback");
        this.context = context;
        this.onTreeActionCallback = onTreeActionCallback;
    }

    @Override
    public void onTreeAction(TreeAction action, FamilyTreeNode treeNode) {
        // A null action or node throws before the callback runs, so the callback never receives
        // null.
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(treeNode, "treeNode");
        this.onTreeActionCallback.invoke(action, treeNode);
    }
}
