/*
 * Single-argument callback that holds one x0_2 and a kind number. On invoke it unpacks its
 * argument as a Boolean, String, ShareRecipient, ShareInvitation or b_2, depending on kind, then
 * forwards it with the stored x0_2 to a static function in relationship-edit, sharing, settings or
 * spending code. Kinds 0 to 28 each map to one target, and any other value goes to
 * SpendingScreenKt.h. Case 11 alone does the work inline: it reads the x0_2's current value as a
 * c_2 and calls it.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamComSettingsScreenKt;
import com.mellevio.nikolasapp.mod_family_tree.model.ShareInvitation;
import com.mellevio.nikolasapp.mod_family_tree.model.ShareRecipient;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.OwnRelationshipsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsDialogComposeKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import he.c_2;

import t3.b_2;

import ud.w_2;

import z2.x0_2;

public final class StateFunction1 implements c_2 {

    /**
     * Chooses the branch in invoke. The creator must pass the number whose case expects the
     * argument type it will supply, because a mismatch only shows up as a ClassCastException on
     * the first call.
     */
    public final int kind;
    public final x0_2 state;

    public StateFunction1(int kind, x0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    /**
     * Boolean branches unbox with booleanValue, so a null argument throws NullPointerException
     * there, while the String and model casts let null through to the target. String branches pass
     * the value before the x0_2; Boolean and model branches pass the x0_2 first.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (kind)
        {
        case 0:
            boolean b = ((Boolean) p1).booleanValue();
            return OwnRelationshipsTabContentKt.i(state, b);
        case 1:
            boolean b2 = ((Boolean) p1).booleanValue();
            return OwnRelationshipsTabContentKt.m(state, b2);
        case 2:
            boolean b3 = ((Boolean) p1).booleanValue();
            return ParentRelationshipTabContentKt.a(state, b3);
        case 3:
            String it = (String) p1;
            return ParentRelationshipTabContentKt.t(it, state);
        case 4:
            String it2 = (String) p1;
            return ShareGiveDialogComposeKt.e(it2, state);
        case 5:
            String it3 = (String) p1;
            return ShareRecipientsOverlay.a(it3, state);
        case 6:
            return ShareRecipientsOverlay.h(state, (ShareRecipient) p1);
        case 7:
            return ShareRecipientsOverlay.e(state, (ShareInvitation) p1);
        case 8:
            return ShareRecipientsOverlay.f(state, (ShareRecipient) p1);
        case 9:
            return ShareRecipientsOverlay.l(state, (ShareInvitation) p1);
        case 10:
            boolean b4 = ((Boolean) p1).booleanValue();
            return SharedTreeSettingsDialogComposeKt.a(state, b4);
        case 11:
            // The value is fetched at call time rather than at construction, so replacing the c_2
            // held by state redirects later calls. w_2.a is returned as the result because no
            // target function supplies one.
            b_2 event = (b_2) p1;
            ((c_2) state.getValue()).invoke(event);
            return w_2.a;
        case 12:
            String it4 = (String) p1;
            return AccountSettingsScreenKt.d0(it4, state);
        case 13:
            String newUri = (String) p1;
            return AppFamilySectionKt.E(newUri, state);
        case 14:
            boolean b5 = ((Boolean) p1).booleanValue();
            return AppearanceSettingsScreenKt.k(state, b5);
        case 15:
            boolean b6 = ((Boolean) p1).booleanValue();
            return FamComSettingsScreenKt.d(state, b6);
        case 16:
            boolean b7 = ((Boolean) p1).booleanValue();
            return FamComSettingsScreenKt.l(state, b7);
        case 17:
            boolean b8 = ((Boolean) p1).booleanValue();
            return FamComSettingsScreenKt.m(state, b8);
        case 18:
            String it5 = (String) p1;
            return SpendingActivity.S0(it5, state);
        case 19:
            String it6 = (String) p1;
            return SpendingActivity.H0(it6, state);
        case 20:
            String currency1 = (String) p1;
            return SpendingActivity.R0(currency1, state);
        case 21:
            String it7 = (String) p1;
            return SpendingActivity.B0(it7, state);
        case 22:
            String it8 = (String) p1;
            return SpendingActivity.C0(it8, state);
        case 23:
            String it9 = (String) p1;
            return SpendingScreenKt.O(it9, state);
        case 24:
            String it10 = (String) p1;
            return SpendingScreenKt.r(it10, state);
        case 25:
            String it11 = (String) p1;
            return SpendingScreenKt.t(it11, state);
        case 26:
            String it12 = (String) p1;
            return SpendingScreenKt.A(it12, state);
        case 27:
            String it13 = (String) p1;
            return SpendingScreenKt.j0(it13, state);
        case 28:
            String it14 = (String) p1;
            return SpendingScreenKt.P(it14, state);
        // Reached for kind 29 and for any number outside 0 to 28, including negatives, so a
        // mistyped kind silently calls h after a String cast.
        default:
            String it15 = (String) p1;
            return SpendingScreenKt.h(it15, state);
        }
    }
}
