/*
 * Adapts a two-argument he.e_2 call into one of seven content functions, each of which takes a
 * single boolean plus the caller's two arguments. The constructor fixes both the boolean and a
 * selector. invoke casts the first argument to z2.m_2, unboxes the second to int, and forwards all
 * three to the function the selector picks, returning its result unchanged.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipCardKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;

public final class BooleanComposeLambda2 implements he.e_2 {
    /**
     * Selector read by invoke: 0 through 5 pick specific targets, and any other value, including
     * negatives or numbers above 6, falls through to the parent-relation-type content.
     */
    public final int kind;
    public final boolean flag;

    public BooleanComposeLambda2(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        z2.m_2 composer = (z2.m_2) p1;
        // The second argument must be a non-null Integer; a null throws on unboxing, and any other
        // type throws ClassCastException.
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return SharedTreeSettingsDialogComposeKt.sharedTreeToggleContent(this.flag, composer, intValue);
            case 1:
                return ChangePasswordDialogComposeKt.changePasswordContent(this.flag, composer, intValue);
            case 2:
                return UserRegistrationDialogComposeKt.registrationContent(this.flag, composer, intValue);
            case 3:
                return AttachmentEditDialogKt.attachmentEditContent(this.flag, composer, intValue);
            case 4:
                return RelationshipCardKt.relationshipCardHeader(this.flag, composer, intValue);
            case 5:
                return RelationshipCardKt.relationshipCardBody(this.flag, composer, intValue);
            default:
                return ParentRelationTypeDialogKt.parentRelationTypeContent(this.flag, composer, intValue);
        }
    }
}
