/*
 * Wraps one float and a selector so a two-argument he.e_2 call can reach one of eight content
 * functions, each taking that float plus the caller's z2.m_2 and int arguments. invoke casts and
 * unboxes its arguments once, then forwards them with the stored float to the function chosen by
 * kind and returns that function's result.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsSheetKt;

public final class FloatComposeLambda2 implements he.e_2 {
    /**
     * Values 0 through 6 pick named targets; every other value, including out-of-range ones,
     * reaches the relationship edit content in the default branch.
     */
    public final int kind;
    public final float value;

    public FloatComposeLambda2(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // The cast runs before the switch, so a first argument of the wrong type fails with
        // ClassCastException whatever the kind.
        z2.m_2 composer = (z2.m_2) p1;
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return ShareRecipientsSheetKt.recipientHeaderContent(this.value, composer, intValue);
            case 1:
                return ShareRecipientsSheetKt.recipientFooterContent(this.value, composer, intValue);
            case 2:
                return AccountSettingsScreenKt.accountHeaderContent(this.value, composer, intValue);
            case 3:
                return AccountSettingsScreenKt.accountSectionContent(this.value, composer, intValue);
            case 4:
                return AccountSettingsScreenKt.accountFooterContent(this.value, composer, intValue);
            case 5:
                return LifeEventEditFormKt.lifeEventFieldContent(this.value, composer, intValue);
            case 6:
                return LifeEventEditFormKt.lifeEventDateContent(this.value, composer, intValue);
            default:
                return RelationshipEditDialogComposeKt.relationshipEditContent(this.value, composer, intValue);
        }
    }
}
