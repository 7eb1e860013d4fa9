/*
 * Groups thirty one-argument callbacks that all share one captured x0_2 state. invoke() casts the
 * incoming value to what the case expects, such as a String, Boolean, Float, an enum like Gender
 * or Language, a z_2 or an l4.w_2. It then either passes the value with the state to a static form
 * helper or works on the state directly. Most branches return the helper's result, the inline
 * cases 19 and 20 return the unit value, and case 1 returns a Float. Helpers differ in argument
 * order, some taking the value first and some the state first.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.model.Language;
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.ExternalIdEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

import he.c_2;

import v4.v_2;
import v4.x_2;
import v4.z_2;

import pe.h_2;

import z2.x0_2;

import re.l_2;

public final class StateCallbackDispatch implements c_2 {
    public final int caseIndex;
    /**
     * Shared by every branch. Depending on the case it is read, written or passed along, and case
     * 1 expects it to hold a c_2.
     */
    public final x0_2 state;

    public StateCallbackDispatch(int caseIndex, x0_2 state) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Fetched up front so the inline branches can return it.
        ud.w_2 unitResult = ud.w_2.a;
        switch (caseIndex) {
            case 0:
                return WelcomeMessageDialogComposeKt.onMessageChanged(
                        (String) value, state);
            case 1:
                // Applies whichever c_2 the state holds at call time, so changing the state
                // changes the mapping without creating a new callback. The unboxing on the next
                // line throws NullPointerException for a null value before the state is read.
                Float targetFloat = (Float) value;
                targetFloat.floatValue();
                c_2 targetFn = (c_2) state.getValue();
                // The function's result must be a Number. Its float value is boxed back to a Float
                // as the return value.
                return ((Number) targetFn.invoke(targetFloat)).floatValue();
            case 2:
                // Cases 2 to 12 all go to person-edit helpers. Text values are passed before the
                // state, while enum and Boolean choices are passed after it.
                return PersonEditDialogComposeKt.createNameRow(
                        (String) value, state);
            case 3:
                return PersonEditDialogComposeKt.createFirstNameRow(
                        (String) value, state);
            case 4:
                return PersonEditDialogComposeKt.createConfessionRow(
                        state, (Confession) value);
            case 5:
                return PersonEditDialogComposeKt.createNationalityRow(
                        state, (Nationality) value);
            case 6:
                return PersonEditDialogComposeKt.createLanguageChooser(
                        state, (Language) value);
            case 7:
                return PersonEditDialogComposeKt.bindToggleState(
                        state, (Boolean) value);
            case 8:
                return PersonEditDialogComposeKt.createOccupationRow(
                        (String) value, state);
            case 9:
                return PersonEditDialogComposeKt.createLastNameRow(
                        (String) value, state);
            case 10:
                return PersonEditDialogComposeKt.createMiddleNameRow(
                        (String) value, state);
            case 11:
                return PersonEditDialogComposeKt.createGenderChooser(
                        state, (Gender) value);
            case 12:
                return PersonEditDialogComposeKt.createSwitchRow(
                        state, (Boolean) value);
            case 13:
                // Hands the permission result with the state to QrScanActivity, the only branch
                // outside the person, attachment and relationship forms.
                return QrScanActivity.onPermissionResult(
                        state, (Boolean) value);
            case 14:
                // Cases 14 to 18 feed the life-event form, each pairing the new value with the
                // same shared state.
                return LifeEventEditFormKt.updateTitle(
                        (String) value, state);
            case 15:
                return LifeEventEditFormKt.updateDateModifier(
                        (DateModifier) value, state);
            case 16:
                return LifeEventEditFormKt.updatePlace(
                        (String) value, state);
            case 17:
                return LifeEventEditFormKt.updateCountry(
                        (String) value, state);
            case 18:
                return LifeEventEditFormKt.updateDescription(
                        (String) value, state);
            case 19:
                // The state is expected to hold a String. It is read once for the blank test and
                // again for the value set on the receiver under v_2.L.
                z_2 receiver = (z_2) value;
                // Only set the property when the current text is not blank
                boolean shouldSet = !l_2.w0((CharSequence) state.getValue());
                if (shouldSet) {
                    String currentValue = (String) state.getValue();
                    h_2[] properties = x_2.a;
                    receiver.a(v_2.L, currentValue);
                }
                // Returns the unit value whether or not anything was set, so blank text leaves the
                // receiver unchanged.
                return unitResult;
            case 20:
                // Stores the value without any check. A value that is not an l4.w_2 throws
                // ClassCastException before setValue runs, leaving the state as it was.
                state.setValue((l4.w_2) value);
                return unitResult;
            case 21:
                // Cases 21 to 24 route to attachment-dialog helpers. Case 22 passes the state
                // first, and the text cases pass the value first.
                return AttachmentEditDialogKt.setDocumentNote(
                        (String) value, state);
            case 22:
                return AttachmentEditDialogKt.setDropdownExpanded(
                        state, (Boolean) value);
            case 23:
                return AttachmentEditDialogKt.setOccasionText(
                        (String) value, state);
            case 24:
                return AttachmentEditDialogKt.setDocumentTitle(
                        (String) value, state);
            case 25:
                return ExternalIdEditDialogKt.onCommentChanged(
                        (String) value, state);
            case 26:
                return BiographyTabContentKt.setLifeEventFormDirty(
                        state, (Boolean) value);
            case 27:
                return RelationshipEditDialogComposeKt.updateFlag(
                        state, (Boolean) value);
            case 28:
                return RelationshipEditFormKt.onSurnameChange(
                        (String) value, state);
            // Every caseIndex from 29 upward, and any negative one, reaches onPlaceChange.
            default:
                return RelationshipEditFormKt.onPlaceChange(
                        (String) value, state);
        }
    }
}
