/*
 * Packs many deferred operations into one zero-argument callback. A constructor stores up to three
 * objects plus an integer kind, and invoke switches on that kind to cast the stored objects and
 * hand them to the matching helper, or to run a routine written inline. Kinds 0 to 28 each have
 * their own case, and any other kind reaches the default branch. Most cases forward to a static
 * function of a dialog, menu, print or date helper and return its result. Kinds 20, 22, 25 and 28
 * and the default branch carry their own logic here. Each case casts its slots to fixed types, so
 * the creator must store objects of exactly those types in the order that kind reads them.
 */
package app.dispatch9;

import android.content.Context;
import android.print.PrintAttributes;

import app.flow.o_2;

import b3.e_2;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3DialogComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.IconGalleryDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.UserRegistrationDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.DateTimeUtils;
import com.mellevio.nikolasapp.mod_core.util.media.AvatarQualityReport;
import com.mellevio.nikolasapp.mod_family_tree.import_.TextFilterPattern;
import com.mellevio.nikolasapp.mod_family_tree.model.Confession;
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.model.Language;
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType;
import com.mellevio.nikolasapp.mod_family_tree.model.Nationality;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;
import com.mellevio.nikolasapp.mod_family_tree.print.RollSize;
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.SaveAsOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.PersonMenuHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TrashContextMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeListFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewFabMenu;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.DocumentsTabContentKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

import he.f_2;

import ie.v_2;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import t1.d_2;
import t1.g_2;
import t1.i_2;
import t1.y2_2;

import ud.w_2;

import ue.u_2;

import v2.d6_2;
import v2.q8_2;
import v2.r8_2;
import v2.sb_2;

import z1.s_2;

import z2.d2_2;
import z2.f0_2;
import z2.q_2;
import z2.v0_2;
import z2.x0_2;

// Zero-argument callback whose behaviour is chosen by kind.
public final class DeferredAction implements he.a_2 {
    /**
     * Picks the branch in invoke; any value outside 0 to 28, such as the 29 set by the
     * four-argument constructor, runs the default branch.
     */
    public final int kind;
    /**
     * The three slots are untyped, and their meaning depends on kind; for example, kind 12 expects
     * a RollSize here, while kind 6 expects a List that it passes as the last argument.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes last in this parameter list even though it is the first field assigned;
     * callers must keep that order.
     */
    public DeferredAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 29 so that invoke runs the default branch; only the first three arguments are
     * kept, and the fourth is not stored.
     */
    public DeferredAction(q_2 composer, a3.a_2 value, d2_2 scope, v0_2 extra) {
        this.kind = 29;
        this.first = composer;
        this.second = value;
        this.third = scope;
    }

    @Override
    public final Object invoke() {
        // Casts happen only when invoke runs, so a slot holding the wrong type fails at call time
        // with ClassCastException rather than at construction.
        switch (this.kind) {
            case 0:
                return TreePrintDocumentAdapter.buildPrintAttributes((PrintAttributes.MediaSize) this.first, (Boolean) this.second, (PrintAttributes.Resolution) this.third);
            case 1:
                return M3ConfessionSelectorKt.selectConfessionAndDismiss((he.c_2) this.first, (Confession) this.second, (x0_2) this.third);
            case 2:
                return M3DialogComponentsKt.submitAndHide((he.c_2) this.first, (x0_2) this.second, (x0_2) this.third);
            case 3:
                return M3FormComponentsKt.genderOptionClick((he.c_2) this.first, (Gender) this.second, (x0_2) this.third);
            case 4:
                return M3LanguageSelectorKt.selectLanguage((he.c_2) this.first, (Language) this.second, (x0_2) this.third);
            case 5:
                return M3NationalitySelectorKt.selectNationality((he.c_2) this.first, (Nationality) this.second, (x0_2) this.third);
            case 6:
                // Unlike its neighbours, kind 6 passes the first slot as the helper's final
                // argument, after the callback and the state holder.
                return M3SiblingOrderPickerKt.commitAndNotify((he.c_2) this.second, (x0_2) this.third, (List) this.first);
            case 7:
                return FamilyTreeImportPreviewHelper.avatarUploadResultMessage((v_2) this.first, (v_2) this.second, (Map) this.third);
            case 8:
                return AddFamilyTreeDialogComposeKt.languageOption((he.c_2) this.first, (String) this.second, (x0_2) this.third);
            case 9:
                return ExportDialogComposeKt.onDismissClick((DebugLogger) this.first, (he.a_2) this.second, (x0_2) this.third);
            case 10:
                return ImportDialogComposeKt.importDialogConfirm((DebugLogger) this.first, (x0_2) this.second, (f_2) this.third);
            case 11:
                return ImportDialogComposeKt.patternDropdownOption((he.c_2) this.first, (TextFilterPattern) this.second, (x0_2) this.third);
            case 12:
                return PlotterPreviewDialogKt.selectRollSize((RollSize) this.first, (x0_2) this.second, (x0_2) this.third);
            case 13:
                return SaveAsOptionsDialogKt.copyQualityReport((AvatarQualityReport) this.first, (Context) this.second, (DialogMessage) this.third);
            case 14:
                return IconGalleryDialogKt.applyIconAndDismiss((Context) this.first, (he.a_2) this.second, (x0_2) this.third);
            case 15:
                return UserRegistrationDialogComposeKt.renderLinkRow((he.c_2) this.first, (he.a_2) this.second, (x0_2) this.third);
            case 16:
                return PersonMenuHelper.logPersonActionHandling((PersonMenuHelper.PersonAction) this.first, (PersonDisplay) this.second, (Integer) this.third);
            case 17:
                return TrashContextMenu.launchSheetDismiss((u_2) this.first, (q8_2) this.second, (TrashContextMenu) this.third);
            case 18:
                return TreeListFabMenu.launchSheetHide((u_2) this.first, (q8_2) this.second, (TreeListFabMenu) this.third);
            case 19:
                return TreeViewFabMenu.dismissBottomSheetSequence((u_2) this.first, (q8_2) this.second, (TreeViewFabMenu) this.third);
            case 20:
                // Kind 20 drains the node's request queue, updates its pending flag, and then
                // stores a value computed from spec into target.
                i_2 node = (i_2) this.first;
                y2_2 target = (y2_2) this.second;
                d_2 spec = (d_2) this.third;
                o_2 requests = node.p0;
                // Resume queued requests from the end while their rectangles are fully handled
                while (true) {
                    e_2 queue = requests.a;
                    int count = queue.Z;
                    if (count != 0) {
                        if (count == 0) {
                            throw new NoSuchElementException("MutableVector is empty.");
                        }
                        // Peeks at the newest request at index count minus one of the backing
                        // array without removing it, then asks its supplier for a rectangle.
                        g_2 request = (g_2) queue.X[count - 1];
                        t3.c_2 rect = (t3.c_2) request.a.invoke();
                        // A null rectangle counts as handled, so that request is removed and
                        // resumed as well; only a non-null rectangle for which O0 returns false
                        // stops the loop. With three queued requests whose newest rectangle fails,
                        // nothing is resumed.
                        if (rect == null ? false : !i_2.O0(node, rect, 0L, 0L, 3)) {
                            break;
                        }
                        // Removes the last element and resumes its continuation with w_2.a; each
                        // pass shrinks Z by one, so the loop ends once the queue empties or a
                        // check fails.
                        e_2 lastQueue = requests.a;
                        ((g_2) lastQueue.k(lastQueue.Z - 1)).b.resumeWith(w_2.a);
                    } else {
                        break;
                    }
                }
                // The flag is cleared only when o0 yields a non-null rectangle that passes the
                // same O0 check; a null rectangle leaves it set.
                if (node.q0) {
                    t3.c_2 pendingRect = (t3.c_2) node.o0.invoke();
                    if (pendingRect != null && i_2.O0(node, pendingRect, 0L, 0L, 3)) {
                        node.q0 = false;
                    }
                }
                // Runs after the queue and the flag have been updated, and the result goes into
                // target.e rather than being returned.
                target.e = i_2.N0(node, spec, 0L);
                return w_2.a;
            case 21:
                return LifeEventEditFormKt.selectEventType((LifeEventType) this.first, (x0_2) this.second, (x0_2) this.third);
            case 22:
                // Kind 22 starts a coroutine on the target sheet only when the sheet state's check
                // accepts the Expanded value.
                q8_2 sheetState = (q8_2) this.first;
                u_2 coroutineScope = (u_2) this.second;
                q8_2 targetSheet = (q8_2) this.third;
                if ((Boolean) sheetState.d.d.invoke(r8_2.Expanded)) {
                    ue.w_2.s(coroutineScope, null, new d6_2(targetSheet, null, 6), 3);
                }
                // TRUE is returned whether or not the coroutine was started.
                return Boolean.TRUE;
            case 23:
                return DateTimeUtils.describeDateWithPrecision((LocalDate) this.first, (DatePrecision) this.second, (Locale) this.third);
            case 24:
                return AttachmentEditDialogKt.selectLifeEventOption((PersonLifeEvent) this.first, (x0_2) this.second, (x0_2) this.third);
            case 25:
                // Kind 25 acts only while visibilityState.b() is true; otherwise it returns
                // without touching the flag.
                sb_2 visibilityState = (sb_2) this.first;
                u_2 launchScope = (u_2) this.second;
                x0_2 shownFlag = (x0_2) this.third;
                if (visibilityState.b()) {
                    ue.w_2.s(launchScope, null, new j8.d_2(visibilityState, null, 2), 3);
                    // The flag is set to false in the same call that hands the launch to the
                    // scope, not from inside the launched block.
                    shownFlag.setValue(Boolean.FALSE);
                }
                return w_2.a;
            case 26:
                return DocumentsTabContentKt.showExternalIdDialog((PersonExternalId) this.first, (Context) this.second, (DialogMessage) this.third);
            case 27:
                return RelationshipEditFormKt.onRelationshipTypeChanged((RelationshipType) this.first, (x0_2) this.second, (x0_2) this.third);
            case 28:
                // Kind 28 reads the state value once and uses that snapshot both to build the
                // bounds object, together with the owner's current value, and to build the
                // returned z1.i_2.
                f0_2 stateSource = (f0_2) this.first;
                s_2 owner = (s_2) this.second;
                z1.c_2 handler = (z1.c_2) this.third;
                z1.g_2 value = (z1.g_2) stateSource.getValue();
                a8.f0_2 bounds = new a8.f0_2((oe.g_2) owner.e.f.getValue(), value);
                return new z1.i_2(owner, value, handler, bounds);
            default:
                // Temporarily swaps the composer's value holder, its scope, its offsets array, its
                // cache and the holder's flag, runs the body, then puts each one back.
                q_2 composer = (q_2) this.first;
                a3.a_2 newValue = (a3.a_2) this.second;
                d2_2 newScope = (d2_2) this.third;
                a3.b_2 holder = composer.M;
                a3.a_2 previous = holder.b;
                // The three nested try/finally blocks undo the changes in reverse order, so every
                // saved field returns to its earlier value even when the body throws.
                try {
                    holder.b = newValue;
                    d2_2 previousScope = composer.G;
                    int[] previousOffsets = composer.o;
                    m1.v_2 previousCache = composer.v;
                    // The offsets and cache are cleared before the new scope is installed; all
                    // three are saved first so the outer finally can restore them.
                    composer.o = null;
                    composer.v = null;
                    try {
                        composer.G = newScope;
                        boolean previousFlag = holder.e;
                        try {
                            // The holder's flag is forced to false only for the body and restored
                            // by the matching finally.
                            holder.e = false;
                            throw null;
                        } finally {
                            holder.e = previousFlag;
                        }
                    } finally {
                        // The scope, offsets and cache are restored together, after the flag and
                        // before the holder's value.
                        composer.G = previousScope;
                        composer.o = previousOffsets;
                        composer.v = previousCache;
                    }
                } finally {
                    // The holder's value, which was set first, is restored last.
                    holder.b = previous;
                }
        }
    }
}
