/*
 * Bundles three three-argument dropdown bodies into one class: kind 0 for a Confession, kind 1 for
 * a Language and kind 2 for a ParentChildRelationType. Each constructor fixes the kind and takes
 * its own parameter order, so overload resolution on the argument types decides which body a
 * caller gets. invoke casts its arguments to i4_2, z2.m_2 and Integer, in that order, then
 * forwards them together with the captured values to one static function. The shared fields are
 * declared broadly as Enum and Object, so the kind alone determines how selection and holder are
 * cast back.
 */
package app.compose.dialogs;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;
import com.mellevio.nikolasapp.mod_family_tree.model.Language;
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;

import v2.i4_2;

import z2.x0_2;

public final class DialogContentLambda implements he.f_2 {
    public final int kind;
    /**
     * Holds a Confession for kind 0, a Language for kind 1 or a ParentChildRelationType for kind
     * 2. The cast in invoke is correct only because the same constructor set both this field and
     * kind.
     */
    public final Enum selection;
    public final boolean flag;
    public final boolean secondFlag;
    /**
     * Holds an x0_2 for kinds 0 and 1 but an he.c_2 for kind 2, where it is passed on as the
     * onSelected argument.
     */
    public final Object holder;
    public final he.c_2 callback;
    public final Context context;

    /**
     * This constructor fixes kind 0, the confession dropdown.
     */
    public DialogContentLambda(Confession selection, boolean flag, boolean secondFlag, x0_2 holder, he.c_2 callback, Context context) {
        this.kind = 0;
        this.selection = selection;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.holder = holder;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                Confession confession = (Confession) this.selection;
                x0_2 mutableState = (x0_2) this.holder;
                i4_2 layoutScope = (i4_2) obj;
                z2.m_2 composer = (z2.m_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                // confessionDropdownContent takes flag, secondFlag, then the state, then callback
                // before context, so this order must follow its signature.
                return M3ConfessionSelectorKt.confessionDropdownContent(confession, this.flag, this.secondFlag, mutableState, this.callback, this.context, layoutScope, composer, intValue);
            case 1:
                Language language = (Language) this.selection;
                x0_2 mutableState2 = (x0_2) this.holder;
                i4_2 layoutScope2 = (i4_2) obj;
                z2.m_2 composer2 = (z2.m_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                // The language target takes flag before the selection and context before callback,
                // which differs from the confession order above.
                return M3LanguageSelectorKt.dropdownMenuBoxContent(this.flag, language, this.secondFlag, mutableState2, this.context, this.callback, layoutScope2, composer2, intValue2);
            default:
                ParentChildRelationType relationType = (ParentChildRelationType) this.selection;
                he.c_2 onSelected = (he.c_2) this.holder;
                i4_2 layoutScope3 = (i4_2) obj;
                z2.m_2 composer3 = (z2.m_2) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                // Kind 2 passes two callbacks: the captured callback field followed by the holder
                // cast to he.c_2.
                return ParentRelationTypeDialogKt.drawExposedDropdown(relationType, this.context, this.flag, this.secondFlag, this.callback, onSelected, layoutScope3, composer3, intValue3);
        }
    }

    /**
     * Kind 2 constructor; here holder receives an he.c_2, not an x0_2.
     */
    public DialogContentLambda(ParentChildRelationType selection, Context context, boolean flag, boolean secondFlag, he.c_2 callback, he.c_2 holder) {
        this.kind = 2;
        this.selection = selection;
        this.context = context;
        this.flag = flag;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.holder = holder;
    }

    /**
     * Kind 1 constructor. Its leading boolean distinguishes it from the Confession overload even
     * though both store an x0_2 holder.
     */
    public DialogContentLambda(boolean flag, Language selection, boolean secondFlag, x0_2 holder, Context context, he.c_2 callback) {
        this.kind = 1;
        this.flag = flag;
        this.selection = selection;
        this.secondFlag = secondFlag;
        this.holder = holder;
        this.context = context;
        this.callback = callback;
    }
}
