/*
 * Routes a two-argument invoke call to one of thirty fixed targets, chosen by the kind number set
 * at construction. Most branches cast the first argument to m_2, unbox the second as an Integer,
 * and forward both to a static method, returning whatever that method returns. A few branches
 * instead take a String, a Boolean, a yd.h_2, an r0_2 or a state object. Callers must therefore
 * pass the argument types each kind expects, or the casts throw ClassCastException, and a null
 * Integer throws NullPointerException when unboxed.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ComposableSingletons$AppIconConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ComposableSingletons$IconGalleryDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ComposableSingletons$PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ComposableSingletons$UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ComposableSingletons$WelcomeMessageDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ComposableSingletons$TreeSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ComposableSingletons$TreeListFabMenuKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.ComposableSingletons$TreeViewFabMenuKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.ComposableSingletons$PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.ComposableSingletons$LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.ComposableSingletons$AttachmentEditDialogKt;

import he.e_2;

import l4.r0_2;

import v2.i3_2;
import v2.q8_2;
import v2.r8_2;

import z2.m_2;

public final class ComposeLambda2 implements e_2 {
    /**
     * Chooses the branch in invoke and never changes once set. Any value outside 0 to 28 falls to
     * the default branch, so kind 35 or kind -1 both forward to sourceFileLabelContent.
     */
    public final int kind;

    public ComposeLambda2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$SaveAsOptionsDialogKt.saveAsHelpIcon((m_2) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$SaveAsOptionsDialogKt.tabSettingsLabelContent((m_2) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$SaveAsOptionsDialogKt.saveAsIconContent((m_2) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$TreeSearchDialogKt.searchFieldLabel((m_2) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$TreeSearchDialogKt.searchLeadingIcon((m_2) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$TreeSearchDialogKt.searchTrailingIcon((m_2) obj, ((Integer) obj2).intValue());
            case 6:
                // Unlike its neighbours, this branch takes a String and a Boolean. The Boolean
                // stays boxed, so a null second argument reaches the callee as null instead of
                // failing here.
                return AppIconConfigDialogFragment.showInternal$lambda$0((String) obj, (Boolean) obj2);
            case 7:
                return ComposableSingletons$AppIconConfigDialogComposeKt.buildAppIconHelpContent((m_2) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$IconGalleryDialogKt.buildConfigureGalleryButton((m_2) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$PortraitConfigDialogComposeKt.buildPortraitHelpContent((m_2) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$UserRegistrationDialogComposeKt.buildRegistrationHelpContent((m_2) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$WelcomeMessageDialogComposeKt.buildWelcomeHelpContent((m_2) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$TreeListFabMenuKt.render((m_2) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$TreeViewFabMenuKt.render((m_2) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$PersonEditDialogComposeKt.showInternal$lambda$2((m_2) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$PersonEditDialogComposeKt.showInternal$lambda$3((m_2) obj, ((Integer) obj2).intValue());
            case 16:
                {
                    // The arguments arrive as Boolean then Integer, but the callee takes them
                    // reversed, int first. Both are unboxed, so a null in either position throws
                    // NullPointerException.
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return PersonEditOverlay.showInternal$lambda$1(((Integer) obj2).intValue(), booleanValue);
                }
            case 17:
                return ComposableSingletons$LifeEventEditFormKt.lifeEventTypeLabelContent((m_2) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$LifeEventEditFormKt.relationshipLabelContent((m_2) obj, ((Integer) obj2).intValue());
            // Returns the first argument cast to Boolean and never reads the second. A null passes
            // through, and any non-Boolean object throws ClassCastException.
            case 19:
                // keeps the accumulated value and ignores the element
                return (Boolean) obj;
            // Kinds 20 and 21 run the identical call: the first argument's x method with the
            // second argument, cast to yd.f_2, and they return its result.
            case 20:
                return ((yd.h_2) obj).x((yd.f_2) obj2);
            case 21:
                return ((yd.h_2) obj).x((yd.f_2) obj2);
            case 22:
                {
                    // packs five values of the state into one result
                    Object[] values = new Object[5];
                    // Only the second argument is read here; the first is ignored.
                    i3_2 state = (i3_2) obj2;
                    values[0] = state.b();
                    // Reads the current value held in the state's e field and takes that value's e
                    // field, so the held value must be a w2.b0_2 or the cast fails.
                    values[1] = ((w2.b0_2) state.e.getValue()).e;
                    // The X and Y members of the state's a field fill slots 2 and 3, between the
                    // b0_2 value and the result of state.a().
                    oe.e_2 range = state.a;
                    values[2] = range.X;
                    values[3] = range.Y;
                    values[4] = state.a();
                    // The array order fixes which value b0.d_2.S receives in each slot, so
                    // reordering the assignments above changes what it is given.
                    return b0.d_2.S(values);
                }
            case 23:
                // Kinds 23 to 26 each call a different method on the r0_2 first argument with the
                // unboxed Integer and return that method's result.
                return ((r0_2) obj).e0(((Integer) obj2).intValue());
            case 24:
                return ((r0_2) obj).c0(((Integer) obj2).intValue());
            case 25:
                return ((r0_2) obj).f(((Integer) obj2).intValue());
            case 26:
                return ((r0_2) obj).S(((Integer) obj2).intValue());
            case 27:
                // Ignores the first argument and reads the value held in the second argument's d.g
                // field, casting it to r8_2.
                return (r8_2) ((q8_2) obj2).d.g.getValue();
            case 28:
                return ComposableSingletons$AttachmentEditDialogKt.checkIconContent((m_2) obj, ((Integer) obj2).intValue());
            default:
                // Reached by kind 29 and by every value not matched above.
                return ComposableSingletons$AttachmentEditDialogKt.sourceFileLabelContent((m_2) obj, ((Integer) obj2).intValue());
        }
    }
}
