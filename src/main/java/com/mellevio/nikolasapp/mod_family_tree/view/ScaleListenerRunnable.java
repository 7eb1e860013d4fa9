/*
 * Wraps a view and, when run, calls the onScaleBegin lambda of FamilyTreeView, TreeGroupRingView
 * or TreeSelectionView, picked by kind.
 */
package com.mellevio.nikolasapp.mod_family_tree.view;

import android.view.View;

public final class ScaleListenerRunnable implements Runnable {
    public final int kind;
    public final View privateTag;

    public ScaleListenerRunnable(View view, int kind) {
        this.kind = kind;
        this.privateTag = view;
    }

    @Override
    public final void run() {
        // The view is cast to the class for its kind, and every kind above 1 is treated as
        // TreeSelectionView.
        int i = this.kind;
        if (i == 0) {
            FamilyTreeView.ScaleListener.onScaleBegin$lambda$35((FamilyTreeView) this.privateTag);
        } else if (i == 1) {
            TreeGroupRingView.ScaleListener.onScaleBegin$lambda$8((TreeGroupRingView) this.privateTag);
        } else {
            TreeSelectionView.ScaleListener.onScaleBegin$lambda$8((TreeSelectionView) this.privateTag);
        }
    }
}
