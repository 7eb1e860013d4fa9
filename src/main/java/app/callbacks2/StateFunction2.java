/*
 * Two-argument callback that keeps one x0_2 and a kind number. On invoke it casts the first
 * argument to m_2, unboxes the second as an int, and calls one static function chosen by kind with
 * the x0_2, the m_2 and that int. Targets span relationship tabs, sharing, settings, spending
 * screens, form selectors and several dialogs. Kind 18 differs: both arguments are unboxed
 * Integers and no m_2 is involved. Kinds 0 to 28 map one to one, and every other value reaches
 * UserRegistrationDialogComposeKt.a0.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.ChangePasswordDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory.TreeVersionHistoryDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;

import he.e_2;

import z2.m_2;
import z2.x0_2;

public final class StateFunction2 implements e_2 {

    /**
     * Fixed at construction from the size parameter. It selects exactly one target per call, and
     * the final modifier keeps it from changing afterwards.
     */
    public final int kind;
    public final x0_2 state;

    /**
     * Takes the kind first and the x0_2 second, the reverse of StatePairFunction0, whose
     * constructor puts the kind last.
     */
    public StateFunction2(int size, x0_2 state) {
        this.kind = size;
        this.state = state;
    }

    /**
     * Every branch reads p2 through intValue after an Integer cast, so a null or non-Integer
     * second argument throws before any target runs. The int is passed through untouched as the
     * last argument.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind)
        {
        // Argument order is x0_2, then m_2, then the int; only case 18 replaces the m_2 slot with
        // a second int.
        case 0:
            m_2 composer0 = (m_2) p1;
            return ParentRelationshipTabContentKt.d(state, composer0, ((Integer) p2).intValue());
        case 1:
            m_2 composer = (m_2) p1;
            return TakeOverDialogComposeKt.p(state, composer, ((Integer) p2).intValue());
        case 2:
            m_2 composer2 = (m_2) p1;
            return TreeVersionHistoryDialogComposeKt.a(state, composer2, ((Integer) p2).intValue());
        case 3:
            m_2 composer3 = (m_2) p1;
            return AccountSettingsScreenKt.f0(state, composer3, ((Integer) p2).intValue());
        case 4:
            m_2 composer4 = (m_2) p1;
            return AppFamilySectionKt.F(state, composer4, ((Integer) p2).intValue());
        case 5:
            m_2 composer5 = (m_2) p1;
            return AppFamilySectionKt.s(state, composer5, ((Integer) p2).intValue());
        case 6:
            m_2 composer6 = (m_2) p1;
            return AppearanceSettingsScreenKt.x(state, composer6, ((Integer) p2).intValue());
        case 7:
            m_2 composer7 = (m_2) p1;
            // Cases 7 through 12 all target SpendingActivity with the same argument shape and
            // differ only in which function is called.
            return SpendingActivity.v(state, composer7, ((Integer) p2).intValue());
        case 8:
            m_2 composer8 = (m_2) p1;
            return SpendingActivity.h(state, composer8, ((Integer) p2).intValue());
        case 9:
            m_2 composer9 = (m_2) p1;
            return SpendingActivity.q(state, composer9, ((Integer) p2).intValue());
        case 10:
            m_2 composer10 = (m_2) p1;
            return SpendingActivity.D(state, composer10, ((Integer) p2).intValue());
        case 11:
            m_2 composer11 = (m_2) p1;
            return SpendingActivity.W0(state, composer11, ((Integer) p2).intValue());
        case 12:
            m_2 composer12 = (m_2) p1;
            return SpendingActivity.A0(state, composer12, ((Integer) p2).intValue());
        case 13:
            m_2 composer13 = (m_2) p1;
            return SpendingMapScreenKt.n(state, composer13, ((Integer) p2).intValue());
        case 14:
            m_2 composer14 = (m_2) p1;
            return M3ConfessionSelectorKt.i(state, composer14, ((Integer) p2).intValue());
        case 15:
            m_2 composer15 = (m_2) p1;
            return M3FormComponentsKt.B(state, composer15, ((Integer) p2).intValue());
        case 16:
            m_2 composer16 = (m_2) p1;
            return M3LanguageSelectorKt.c(state, composer16, ((Integer) p2).intValue());
        case 17:
            m_2 composer17 = (m_2) p1;
            return M3NationalitySelectorKt.l(state, composer17, ((Integer) p2).intValue());
        // Here p1 must be an Integer rather than an m_2. For example, invoke(3, 0) calls q(state,
        // 3, 0), and passing an m_2 with this kind throws ClassCastException.
        case 18:
            return M3SiblingOrderPickerKt.q(state, ((Integer) p1).intValue(), ((Integer) p2).intValue());
        case 19:
            m_2 composer18 = (m_2) p1;
            return AddFamilyTreeDialogComposeKt.J(state, composer18, ((Integer) p2).intValue());
        case 20:
            m_2 composer19 = (m_2) p1;
            return ExportDialogComposeKt.N(state, composer19, ((Integer) p2).intValue());
        case 21:
            m_2 composer20 = (m_2) p1;
            return ExportDialogComposeKt.e(state, composer20, ((Integer) p2).intValue());
        case 22:
            m_2 composer21 = (m_2) p1;
            return PersonSearchDialogKt.b(state, composer21, ((Integer) p2).intValue());
        case 23:
            m_2 composer22 = (m_2) p1;
            return TreeSearchDialogKt.g(state, composer22, ((Integer) p2).intValue());
        case 24:
            m_2 composer23 = (m_2) p1;
            return ChangePasswordDialogComposeKt.d(state, composer23, ((Integer) p2).intValue());
        case 25:
            m_2 composer24 = (m_2) p1;
            return ChangePasswordDialogComposeKt.m(state, composer24, ((Integer) p2).intValue());
        case 26:
            m_2 composer25 = (m_2) p1;
            return ChangePasswordDialogComposeKt.k(state, composer25, ((Integer) p2).intValue());
        case 27:
            m_2 composer26 = (m_2) p1;
            return UserRegistrationDialogComposeKt.C(state, composer26, ((Integer) p2).intValue());
        case 28:
            m_2 composer27 = (m_2) p1;
            return UserRegistrationDialogComposeKt.V(state, composer27, ((Integer) p2).intValue());
        // Reached for kind 29 and any number outside 0 to 28, so an out-of-range kind calls a0
        // rather than failing fast.
        default:
            m_2 composer28 = (m_2) p1;
            return UserRegistrationDialogComposeKt.a0(state, composer28, ((Integer) p2).intValue());
        }
    }
}
