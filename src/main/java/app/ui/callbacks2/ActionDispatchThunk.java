/*
 * Bundles twenty-three unrelated no-argument callbacks into one class. Each instance stores a case
 * number and two captured objects. invoke() uses the number to pick an action, casts both objects
 * to the types that case expects, and either forwards them to a static helper or runs a short
 * inline routine. Most cases return whatever the helper returns, while the inline ones return
 * Boolean.TRUE or ud.w_2.a. The constructor decides the pairing of case number and object types,
 * and a mismatch shows up only as a ClassCastException when invoke() runs.
 */
package app.ui.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity;
import com.mellevio.nikolasapp.mod_core.util.AppMessage;
import com.mellevio.nikolasapp.mod_core.util.DialogManager;
import com.mellevio.nikolasapp.mod_family_tree.model.DateModifier;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.NavigationTarget;
import com.mellevio.nikolasapp.mod_family_tree.model.ParentChildRelationType;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.PersonEditOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyItem;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipCardKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.dialogs.ParentRelationTypeDialogKt;

import he.a_2;
import he.c_2;
import he.e_2;

import java.time.LocalDate;
import java.util.ArrayList;

import m1.h0_2;

import r1.q_2;

import v2.d6_2;
import v2.o9_2;
import v2.q4_2;
import v2.q8_2;
import v2.r8_2;
import v2.sb_2;

import vd.p_2;

import w2.p0_2;
import w2.t_2;

import u7.b_2;

import f1.f_2;

import z2.p1_2;
import z2.q1_2;
import z2.x0_2;
import z2.y_2;

public final class ActionDispatchThunk implements a_2 {
    /**
     * Selects the branch in invoke(). Values 0 to 21 have their own cases, and every other value,
     * negative ones included, falls to the default.
     */
    public final int caseIndex;
    /**
     * First captured argument, whose runtime type depends on caseIndex: for example an e_2 for
     * case 0, a PersonMenuHelper for case 1 and a ue.u_2 scope for case 17.
     */
    public final Object first;
    /**
     * Second captured argument, cast in invoke() alongside first. In cases 7 and 14 it is itself
     * an a_2 callback.
     */
    public final Object second;

    /**
     * Stores the three values without any check, so null or mismatched objects are only detected
     * when invoke() casts or dereferences them.
     */
    public ActionDispatchThunk(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Each call re-runs the chosen action and nothing is cached, so a callback invoked twice
        // performs its side effect twice.
        switch (caseIndex) {
            case 0:
                Object result0 = WelcomeMessageDialogComposeKt.onSaveClicked(
                        (e_2) first,
                        (x0_2) second);
                return result0;
            case 1:
                Object result1 = PersonMenuHelper.onDeleteConfirmed(
                        (PersonMenuHelper) first,
                        (PersonDisplay) second);
                return result1;
            case 2:
                Object result2 = TreeViewContextMenu.navigationTargetAction(
                        (e_2) first,
                        (NavigationTarget) second);
                return result2;
            case 3:
                Object result3 = TreeViewFabMenu.describeBookmarkSelection(
                        (PersonBookmarkDto) first,
                        (PersonDisplay) second);
                return result3;
            case 4:
                Object result4 = PersonEditDialogComposeKt.formatModifierLabel(
                        (DateModifier) first,
                        (x0_2) second);
                return result4;
            case 5:
                Object result5 = PersonEditDialogComposeKt.formatDate(
                        (LocalDate) first,
                        (DatePrecision) second);
                return result5;
            case 6:
                Object result6 = PersonEditDialogComposeKt.describePrecision(
                        (DatePrecision) first,
                        (x0_2) second);
                return result6;
            case 7:
                Object result7 = PersonEditOverlay.onLaterClicked(
                        (PersonEditOverlay) first,
                        (a_2) second);
                return result7;
            case 8:
                Object result8 = QrScanActivity.toggleTorch(
                        (f_2) first,
                        (x0_2) second);
                return result8;
            case 9:
                Object result9 = LifeEventEditFormKt.formatSaveLog(
                        (PersonLifeEvent) first,
                        (PersonLifeEvent) second);
                return result9;
            case 10:
                // Here the sheet object comes first and the scope second; case 17 uses the
                // opposite order.
                q8_2 sheetDelegate10 = (q8_2) first;
                ue.u_2 scope10 = (ue.u_2) second;
                // Launch the sheet coroutine only if the partially expanded state is accepted
                if ((Boolean) sheetDelegate10.d.d.invoke(r8_2.PartiallyExpanded)) {
                    ue.w_2.s(scope10, null, new d6_2(sheetDelegate10, null, 7), 3);
                }
                // Returns TRUE whether or not the coroutine was launched, so the result does not
                // tell the caller whether the state was accepted.
                return Boolean.TRUE;
            case 11:
                o9_2 previousItem11 = (o9_2) first;
                q4_2 recycler11 = (q4_2) second;
                // Drop the stale entries for this key and invalidate the owning scope
                if (!ie.m_2.b(previousItem11, recycler11.a)) {
                    ArrayList recyclePool11 = recycler11.b;
                    // The pool is updated through p_2.o0 with a q_2 wrapping previousItem11 before
                    // the scope is looked up, so the pool changes even when no scope is present.
                    p_2.o0(new q_2(16, previousItem11), recyclePool11);
                    p1_2 scope11 = recycler11.c;
                    // The scope and its composition may each be null. In that case the pool change
                    // stands, but nothing is invalidated.
                    if (scope11 != null) {
                        y_2 composition11 = scope11.a;
                        if (composition11 != null) {
                            composition11.s(scope11, null);
                        }
                    }
                }
                return ud.w_2.a;
            case 12:
                Object result12 = AppMessage.toastMessage(
                        (Context) first,
                        (CharSequence) second);
                return result12;
            case 13:
                Object result13 = AppMessage.snackbarMessage(
                        (Activity) first,
                        (CharSequence) second);
                return result13;
            case 14:
                Object result14 = DialogManager.superAdminClosedUnit(
                        (DialogManager) first,
                        (a_2) second);
                return result14;
            case 15:
                Object result15 = AttachmentEditDialogKt.launchFilePicker(
                        (c.k) first,
                        (String[]) second);
                return result15;
            // Hands the AccessibilityManager to the p0_2 object's d method and returns the unit
            // value rather than anything d produces.
            case 16:
                ((p0_2) first).d((AccessibilityManager) second);
                return ud.w_2.a;
            case 17:
                ue.u_2 scope17 = (ue.u_2) first;
                sb_2 sheetDelegate17 = (sb_2) second;
                // Unlike case 10, this case launches without a precondition and always returns
                // TRUE.
                ue.w_2.s(scope17, null, new t_2(sheetDelegate17, null, 0), 3);
                return Boolean.TRUE;
            case 18:
                Object result18 = BiographyTabContentKt.startEditingLifeEvent(
                        (BiographyItem.LifeEventItem) first,
                        (x0_2) second);
                return result18;
            case 19:
                Object result19 = RelationshipCardKt.invokeOnDelete(
                        (c_2) first,
                        (RelationshipType) second);
                return result19;
            case 20:
                // The counter is read once. If it is not zero, this call does nothing beyond
                // returning the unit value.
                b_2 guardState20 = (b_2) first;
                q1_2 onComplete20 = (q1_2) second;
                // Run the completion only once the counter is back at zero
                if (((h3.a_2) guardState20.Y).get() == 0) {
                    onComplete20.invoke();
                }
                return ud.w_2.a;
            case 21:
                h0_2 entries21 = (h0_2) first;
                y_2 composer21 = (y_2) second;
                Object[] elements21 = entries21.b;
                long[] metadata21 = entries21.a;
                // Index of the last metadata group to scan, two below the array length. With a
                // metadata array of length 1 it is -1 and no group is visited.
                int lastGroup21 = metadata21.length - 2;
                // Walk the occupied slots of the hash set, eight per metadata group
                if (lastGroup21 >= 0) {
                    int group21 = 0;
                    while (true) {
                        long slots21 = metadata21[group21];
                        // The right-hand literal equals 0x8080808080808080. Per byte, ~slots<<7 &
                        // slots keeps bit 7 only where the byte has its high bit set and its
                        // lowest bit clear. The group is therefore skipped only when all eight
                        // bytes match that pattern, and none of them can mark a full slot.
                        if ((~slots21 << 7 & slots21 & 0x8080808080808080L) != -9187201950435737472L) {
                            // Gives 8 for every group before lastGroup21 and 7 for the last one.
                            // With lastGroup21 = 1: for group 0, ~(-1) is 0 and the shift gives 0;
                            // for group 1, ~0 is -1 and the unsigned shift gives 1.
                            int slotsInGroup21 = 8 - (~(group21 - lastGroup21) >>> 31);
                            for (int slot = 0; slot < slotsInGroup21; slot++) {
                                // A control byte below 128 marks an occupied slot. Its element
                                // sits at index group*8+slot, so group 2, slot 3 reads
                                // elements21[19].
                                if ((0xffL & slots21) < 128L) {
                                    composer21.A(elements21[(group21 << 3) + slot]);
                                }
                                // Moves the next slot's control byte into the low eight bits for
                                // the test above.
                                slots21 >>= 8;
                            }
                            // Only the last group has fewer than 8 slots, so this ends the walk
                            // right after it.
                            if (slotsInGroup21 != 8) {
                                break;
                            }
                        }
                        if (group21 == lastGroup21) {
                            break;
                        }
                        group21++;
                    }
                }
                return ud.w_2.a;
            // Reached for every caseIndex not listed above, so a stray index runs
            // selectRelationType and casts first to c_2.
            default:
                Object result22 = ParentRelationTypeDialogKt.selectRelationType(
                        (c_2) first,
                        (ParentChildRelationType) second);
                return result22;
        }
    }
}
