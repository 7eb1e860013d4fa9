/*
 * Adapts three dialog content bodies to one three-argument callback. It keeps four float sizes and
 * two untyped values from construction and passes them, followed by the call's own three
 * arguments, to a static content method. Index 0 goes to the person-edit dialog, 1 to the
 * relationship-edit dialog and any other index to the take-over dialog.
 */
package app.familytree.ui;

import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;

import he.Function3;

import x1.q_2;
import x1.u_2;

import z2.Composer;
import z2.t2;

public final class DialogContentLambda implements Function3 {
    public final float headHeight;
    public final float headWidth;
    public final float tailHeight;
    public final float tailWidth;
    /**
     * offsetX and offsetY are stored as Object because the branch decides their type: invoke casts
     * them to t2 for index 0 or 1 and to String otherwise. A value of the wrong type throws
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object offsetX;
    public final Object offsetY;
    // Selects which dialog content this instance renders.
    public final int index;

    public DialogContentLambda(float headHeight, float headWidth, float tailHeight, float tailWidth, Object offsetX, Object offsetY, int index) {
        this.headHeight = headHeight;
        this.headWidth = headWidth;
        this.tailHeight = tailHeight;
        this.tailWidth = tailWidth;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return switch(index) {
            case(0) -> {
                q_2 composer = (q_2) p1;
                Composer composer2 = (Composer) p2;
                // p3 must be a non-null Integer. A null throws NullPointerException when it is
                // unboxed, and another type throws ClassCastException.
                int tag = ((Integer) p3).intValue();
                Object s = PersonEditDialogComposeKt.dialogScopeContent(headHeight, headWidth, tailHeight, tailWidth, (t2) offsetX, (t2) offsetY, composer, composer2, tag);
                yield (Object) s;
            }
            case(1) -> {
                q_2 composer = (q_2) p1;
                Composer composer2 = (Composer) p2;
                int tag = ((Integer) p3).intValue();
                Object s = RelationshipEditDialogComposeKt.dialogScopeContent(headHeight, headWidth, tailHeight, tailWidth, (t2) offsetX, (t2) offsetY, composer, composer2, tag);
                yield (Object) s;
            }
            default -> {
                // This branch casts the first argument to u_2 instead of q_2, so the caller has to
                // pass the scope type that matches the index.
                u_2 columnScope = (u_2) p1;
                Composer composer = (Composer) p2;
                int t = ((Integer) p3).intValue();
                Object s = TakeOverDialogComposeKt.dialogScopeContent(headHeight, headWidth, tailHeight, tailWidth, (String) offsetX, (String) offsetY, columnScope, composer, t);
                yield (Object) s;
            }
        };
    }

}
