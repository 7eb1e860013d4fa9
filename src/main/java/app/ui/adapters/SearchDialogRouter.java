/*
 * Gives the person and tree search dialogs one shared single-argument callback. It passes the
 * captured host and onResult, together with the incoming event cast to z0_2, to the
 * onSearchFieldEvent of whichever dialog kind selects.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt;

import app.compose2.z0_2;

import he.c_2;

import o4.m2_2;

/**
 * One-argument callback shared by the person and tree search dialogs; {@code kind} selects the dialog.
 */
public final class SearchDialogRouter implements c_2 {
    public final int kind;
    public final m2_2 host;
    /**
     * Forwarded untouched to the target together with host; this class never calls it itself.
     */
    public final s3.k onResult;

    public SearchDialogRouter(m2_2 host, s3.k onResult, int kind) {
        this.kind = kind;
        this.host = host;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object event) {
        switch (this.kind) {
            case 0:
                // The event must be a z0_2 or null, or the cast throws ClassCastException. Kind 0
                // selects the person dialog, and every other kind selects the tree dialog.
                return PersonSearchDialogKt.onSearchFieldEvent(this.host, this.onResult, (z0_2) event);
            default:
                return TreeSearchDialogKt.onSearchFieldEvent(this.host, this.onResult, (z0_2) event);
        }
    }
}
