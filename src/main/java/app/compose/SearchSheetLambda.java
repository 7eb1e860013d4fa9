/*
 * Captures the arguments for one of two list-content calls,
 * ShareRecipientsSheetKt.recipientsLazyList or TreeSearchDialogKt.treeListContent. It supplies
 * them as one he.c_2 whose invoke takes the single remaining argument and casts it to z1.p_2. Each
 * constructor sets caseIndex and the fields. Several Object-typed fields hold different types in
 * each case, so each invoke branch casts them back to that case's types.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsSheetKt;

import java.util.List;

import ue.u_2;

import v2.q8_2;

import z2.t2;

public final class SearchSheetLambda implements he.c_2 {
    public final int caseIndex;
    public final Object items;
    public final Object recipients;
    public final float startPadding;
    public final float topPadding;
    public final float endPadding;
    /**
     * callback is an he.c_2 in both cases.
     */
    public final he.c_2 callback;
    public final Object firstCallback;
    public final float spacing;
    /**
     * secondCallback is typed ud.c_2, so it can hold an he.c_2 in case 0 or an he.a_2 in case 1,
     * and invoke casts it back to match.
     */
    public final ud.c_2 secondCallback;
    public final Object thirdCallback;

    // 0
    public SearchSheetLambda(List list, List recipients, float startPadding,
                 float topPadding, float endPadding, he.c_2 callback,
                 he.c_2 firstCallback, float spacing,
                 he.c_2 secondCallback, he.c_2 thirdCallback) {
        // Case 0 stores Lists in both items and recipients, and he.c_2 callbacks in firstCallback
        // and thirdCallback.
        this.caseIndex = 0;
        this.items = list;
        this.recipients = recipients;
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.endPadding = endPadding;
        this.callback = callback;
        this.firstCallback = firstCallback;
        this.spacing = spacing;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
    }

    // 1
    public SearchSheetLambda(t2 items, float startPadding, float topPadding,
                 float endPadding, u_2 recipients,
                 q8_2 firstCallback, he.c_2 callback,
                 he.a_2 secondCallback, z2.x0_2 thirdCallback,
                 float spacing) {
        // Case 1 stores a t2 in items, a u_2 in recipients, a q8_2 in firstCallback and a z2.x0_2
        // in thirdCallback.
        this.caseIndex = 1;
        this.items = items;
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.endPadding = endPadding;
        this.recipients = recipients;
        this.firstCallback = firstCallback;
        this.callback = callback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each constructor hard-codes 0 or 1, so the default branch is reached only from the
        // second constructor. arg must be a z1.p_2 or null, otherwise the cast throws
        // ClassCastException.
        switch (caseIndex) {
            case 0:
                return ShareRecipientsSheetKt.recipientsLazyList(
                        (List) items, (List) recipients,
                        startPadding, topPadding, endPadding,
                        callback, (he.c_2) firstCallback,
                        spacing, (he.c_2) secondCallback,
                        (he.c_2) thirdCallback, (z1.p_2) arg);
            default:
                return TreeSearchDialogKt.treeListContent(
                        (t2) items, startPadding, topPadding, endPadding,
                        (u_2) recipients, (q8_2) firstCallback,
                        callback, (he.a_2) secondCallback,
                        (z2.x0_2) thirdCallback, spacing, (z1.p_2) arg);
        }
    }
}
