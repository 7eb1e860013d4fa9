/*
 * Holds up to four arguments and a selector, and on invoke() either forwards them to one of many
 * screen, report and settings handlers or applies a small state update inline. The three typed
 * constructors fix kind to 13, 7 or 10 and place each argument in the slot that case later casts
 * from, while the general constructor leaves that pairing to the caller. Cases 14, 19 and 20 do
 * their work in place and return w_2.a rather than a handler's result.
 */
package app.deferred.dispatch;

import app.callbacks.s0_2;

import android.content.Context;

import c.k;

import com.mellevio.nikolasapp.mod_core.debug.ComposeDialogDebugger;
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsStorageScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.data.SettingsDataManager;
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeShareSectionKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.export.config.GedcomVendor;
import com.mellevio.nikolasapp.mod_family_tree.export.models.GedcomVersion;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyItem;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.KinshipCalculator;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;

import he.a_2;
import he.f_2;

import ie.v_2;
import ie.x_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.lambdas.b1_2;

import p1.c1_2;
import p1.d0_2;
import p1.e0_2;
import p1.j1_2;

import ud.w_2;

import ue.u_2;

import v2.d6_2;
import v2.q8_2;
import v2.r8_2;

import z2.x0_2;

/** Deferred four-argument call; {@code kind} selects the target. */
public final class LambdaCallDispatch implements a_2 {
    /**
     * Chooses the branch in invoke(); the meaning and runtime type of arg1 to arg4 depend entirely
     * on this value.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Stores the context last (arg4) and the strings in arg1 to arg3, because case 13 casts arg4
     * to Context and passes it first.
     */
    public LambdaCallDispatch(Context context, String first, String second, String third) {
        this.kind = 13;
        this.arg4 = context;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
    }

    /**
     * The text goes in arg1 while the two displays and the gender fill arg2 to arg4, which is the
     * order case 7 reads them back.
     */
    public LambdaCallDispatch(PersonDisplay display, PersonDisplay other, Gender gender, String text) {
        this.kind = 7;
        this.arg2 = display;
        this.arg3 = other;
        this.arg4 = gender;
        this.arg1 = text;
    }

    /**
     * The text is put in arg1 ahead of the activity in arg2, and case 10 swaps them back when
     * calling onNameSubmitted.
     */
    public LambdaCallDispatch(SpendingActivity activity, String text, u_2 scope, x0_2 state) {
        this.kind = 10;
        this.arg2 = activity;
        this.arg1 = text;
        this.arg3 = scope;
        this.arg4 = state;
    }

    /**
     * No check ties kind to the argument types, so a mismatched pair only fails with a
     * ClassCastException when invoke() runs. Null arguments pass the casts and reach the handler
     * as null.
     */
    public LambdaCallDispatch(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so no case falls through into the next one.
        switch (this.kind) {
            case 0:
                return ComposeDialogDebugger.dialogDetailsMessage((String) arg1, (String) arg2, (String) arg3, (String) arg4);
            case 1:
                return FamilyTreeDataService.integrityReport((x_2) arg1, (v_2) arg2, (v_2) arg3, (FamilyTreeDataService.TreeIntegrityCounts) arg4);
            case 2:
                return FamilyTreeDataService.mergeReport((List) arg1, (ArrayList) arg2, (List) arg3, (ArrayList) arg4);
            case 3:
                return FamilyTreeDataService.relationshipReport((Relationship) arg1, (FamilyTreeDataService) arg2, (Person) arg3, (Person) arg4);
            case 4:
                return AppearanceSettingsScreenKt.onAppearanceSettingChanged((u_2) arg1, (Context) arg2, (SettingsDataManager) arg3, (x0_2) arg4);
            case 5:
                return AppearanceSettingsScreenKt.onLanguageSelected((AppLanguage) arg1, (Context) arg2, (x0_2) arg3, (x0_2) arg4);
            case 6:
                return SettingsStorageScreenKt.onStorageActionClick((Context) arg1, (CoreDataAdapter) arg2, (u_2) arg3, (x0_2) arg4);
            case 7:
                return KinshipCalculator.describeKinship((PersonDisplay) arg2, (PersonDisplay) arg3, (Gender) arg4, (String) arg1);
            case 8:
                return TreeFilterHelper.filterSummary((LinkedHashSet) arg1, (LinkedHashSet) arg2, (LinkedHashSet) arg3, (LinkedHashSet) arg4);
            case 9:
                return GedcomImportParser.importReport((ArrayList) arg1, (ArrayList) arg2, (ArrayList) arg3, (ArrayList) arg4);
            case 10:
                return SpendingActivity.onNameSubmitted((SpendingActivity) arg2, (String) arg1, (u_2) arg3, (x0_2) arg4);
            case 11:
                return SpendingActivity.onItemSelected((u_2) arg1, (SpendingActivity) arg2, (Integer) arg3, (x0_2) arg4);
            case 12:
                return SpendingScreenKt.onAmountConfirmed((Double) arg1, (f_2) arg2, (x0_2) arg3, (x0_2) arg4);
            case 13:
                return CodeShareSectionKt.shareCode((Context) arg4, (String) arg1, (String) arg2, (String) arg3);
            case 14:
                {
                    // Float.equals compares bit patterns, so a change from 0.0f to -0.0f counts as
                    // a change and triggers a rebuild. A null arg1 throws a NullPointerException
                    // at the comparison.
                    Float initialValue = (Float) arg1;
                    e0_2 animation = (e0_2) arg2;
                    Float targetValue = (Float) arg3;
                    d0_2 spec = (d0_2) arg4;
                    // Rebuild the animation only when its start or end value changed
                    if (!initialValue.equals(animation.X) || !targetValue.equals(animation.Y)) {
                        // Both stored values are replaced together even when only one of them
                        // differs, so the next comparison checks against this pair.
                        animation.X = initialValue;
                        animation.Y = targetValue;
                        animation.a0 = new j1_2(
                                spec,
                                p1.d_2.j,
                                initialValue,
                                targetValue, null);
                        // These three writes happen only inside the change branch, so calling
                        // again with the same pair leaves them as they are.
                        animation.e0.b.setValue(Boolean.TRUE);
                        animation.b0 = false;
                        animation.c0 = true;
                    }
                    return w_2.a;
                }
            case 15:
                return ExportDialogComposeKt.onExportClick((DebugLogger) arg1, (k) arg2, (x0_2) arg3,
                        (x0_2) arg4);
            case 16:
                return ExportDialogComposeKt.onVendorSelected((GedcomVendor) arg1, (DebugLogger) arg2, (x0_2) arg3,
                        (x0_2) arg4);
            case 17:
                return ExportDialogComposeKt.onVersionSelected((GedcomVersion) arg1, (DebugLogger) arg2, (x0_2) arg3,
                        (x0_2) arg4);
            case 18:
                return PortraitConfigDialogComposeKt.onPortraitConfirm((f_2) arg1,
                        (x0_2) arg2, (x0_2) arg3,
                        (x0_2) arg4);
            case 19:
                {
                    q8_2 state = (q8_2) arg1;
                    c1_2 first = (c1_2) arg2;
                    c1_2 second = (c1_2) arg3;
                    c1_2 third = (c1_2) arg4;
                    // The slots map out of order: arg2 goes to e, arg3 to f and arg4 to c.
                    state.e = first;
                    state.f = second;
                    state.c = third;
                    return w_2.a;
                }
            case 20:
                {
                    q8_2 state = (q8_2) arg1;
                    u_2 scope = (u_2) arg2;
                    p1.c_2 action = (p1.c_2) arg3;
                    a_2 onDismiss = (a_2) arg4;
                    // An expanded sheet that can partially expand steps down instead of closing
                    if (state.d.g.getValue() == r8_2.Expanded && state.d.e().a.containsKey(r8_2.PartiallyExpanded)) {
                        // Both objects are handed to ue.w_2.s on the same scope; this branch never
                        // touches onDismiss, so it is not run when the sheet steps down.
                        ue.w_2.s(scope, null, new s0_2(action, null, 15), 3);
                        ue.w_2.s(scope, null, new d6_2(state, null, 0), 3);
                        return w_2.a;
                    }
                    // Only this branch passes d6_2 the selector 1 and chains B with a b1_2 that
                    // wraps onDismiss.
                    ue.w_2.s(scope, null, new d6_2(state, null, 1), 3).B(new b1_2(4, onDismiss));
                    return w_2.a;
                }
            case 21:
                return BiographyTabContentKt.onLifeEventSave(
                        (BiographyItem.LifeEventItem) arg1,
                        (List) arg2,
                        (DialogMessage) arg3,
                        (he.c_2) arg4);
            case 22:
                return RelationshipEditFormKt.onRelationSave((Person) arg1, (x0_2) arg2, (x0_2) arg3, (x0_2) arg4);
            // Handles kind 23 and also any value outside 0 to 22, so an unknown selector is routed
            // to onParentTypeConfirm.
            default:
                return ParentRelationTypeDialogKt.onParentTypeConfirm((Person) arg1, (he.c_2) arg2, (x0_2) arg3, (x0_2) arg4);
        }
    }
}
