/*
 * Holds three three-argument content bodies in one class. Kinds 0 and 1 pass a captured float,
 * String, he.c_2 and boolean to the animated helper or label functions of the confession and
 * language selectors. Kind 2 passes two captured x0_2 values to the relationship form's dropdown
 * field. invoke casts the incoming arguments to a scope, a z2.m_2 and an Integer before
 * forwarding, and the index and state fields are recast according to kind.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

import v2.i4_2;

import z2.x0_2;

public final class DialogTabLambda implements he.f_2 {
    public final int kind;
    public final float limit;
    /**
     * index holds a String for kinds 0 and 1 and an x0_2 for kind 2. state is likewise an he.c_2
     * for kinds 0 and 1 and an x0_2 for kind 2.
     */
    public final Object index;
    public final Object state;
    public final boolean root;

    /**
     * The caller supplies the kind. The stored String and he.c_2 match only the casts made for
     * kinds 0 and 1.
     */
    public DialogTabLambda(float limit, String index, he.c_2 state, boolean root, int kind) {
        this.kind = kind;
        this.limit = limit;
        this.index = index;
        this.state = state;
        this.root = root;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                String str = (String) this.index;
                he.c_2 function1 = (he.c_2) this.state;
                // The first argument is an o1.a0_2 in kinds 0 and 1 but an i4_2 in kind 2, so the
                // caller has to supply the scope type that matches the kind.
                o1.a0_2 scope = (o1.a0_2) obj;
                z2.m_2 composer = (z2.m_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                return M3ConfessionSelectorKt.animatedHelperField(this.limit, str, function1, this.root, scope, composer, intValue);
            case 1:
                String str2 = (String) this.index;
                he.c_2 function12 = (he.c_2) this.state;
                o1.a0_2 scope2 = (o1.a0_2) obj;
                z2.m_2 composer2 = (z2.m_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return M3LanguageSelectorKt.animatedLabelContent(this.limit, str2, function12, this.root, scope2, composer2, intValue2);
            default:
                x0_2 mutableState = (x0_2) this.index;
                x0_2 mutableState2 = (x0_2) this.state;
                i4_2 layoutScope = (i4_2) obj;
                z2.m_2 composer3 = (z2.m_2) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                // dropdownField takes root before limit, the reverse of kinds 0 and 1, which pass
                // limit first and root last.
                return RelationshipEditFormKt.dropdownField(this.root, this.limit, mutableState, mutableState2, layoutScope, composer3, intValue3);
        }
    }

    /**
     * This constructor always sets kind 2, so index and state are guaranteed to be x0_2 values.
     */
    public DialogTabLambda(boolean root, float limit, x0_2 index, x0_2 state) {
        this.kind = 2;
        this.root = root;
        this.limit = limit;
        this.index = index;
        this.state = state;
    }
}
