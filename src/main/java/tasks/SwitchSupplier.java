/*
 * Packs many unrelated deferred actions into one no-argument Function0, with kind choosing the
 * action and first and second holding the two captured values it uses. Most kinds cast those
 * values and forward them to a static helper, while kinds 1, 4, 9, 18 and 19 do their work inline.
 * Since the casts happen inside invoke, a kind paired with the wrong argument types fails only
 * when the function runs. The two extra constructors fix the kind at 4 and 8 for callers building
 * those actions directly.
 */
package tasks;

import app.callbacks.SuspendBlock;

import ae.j;

import android.print.PrintAttributes;

import com.mellevio.nikolasapp.mod_core.model.PersonBookmarkDto;
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto;
import com.mellevio.nikolasapp.mod_core.model.User;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.WindowlessDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_core.ui.dashboard.ProfileDashboardComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.IconGalleryDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.IdentityItem;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_core.util.LauncherIconManager;
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse;
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.model.Gender;
import com.mellevio.nikolasapp.mod_family_tree.print.HeaderPosition;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintOptions;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintQuality;
import com.mellevio.nikolasapp.mod_family_tree.print.RollSize;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeActivity;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper$loadFilteredMembers$2$focusedPersonInstance$1;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeTransferHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PrintOptionsDialogKt;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_spending.util.SpendingCacheRepository;

import app.compose2.c1_2;
import app.compose2.o0_2;
import app.compose2.z1_2;

import fg.e_2;
import fg.y_2;

import he.Function0;
import he.Function1;

import ie.Intrinsics;
import ie.x_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k5.l_2;

import l4.e1_2;

import m3.d_2;
import m3.i_2;

import n4.i0_2;

import n7.g_2;

import o5.s_2;

import app.dialog.p_2;

import q2.u0_2;
import q2.w0_2;

import r1.f0_2;

import t3.b_2;

import ud.Unit;

import ue.CoroutineScope;
import ue.CoroutineStart;

import vd.CollectionsKt;
import vd.EmptyList;

import xe.p0_2;

import y4.k0_2;
import y4.m0_2;
import y4.n_2;

import z2.d2_2;
import z2.e2_2;
import z2.g2_2;
import z2.q_2;
import z2.t2;
import z2.MutableState;
import z2.y1_2;

public final class SwitchSupplier implements Function0 {
    /**
     * Values 0 to 28 select a case; any other value runs the identity-click action in the default
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Declared outside the switch so case 1 can set it inside the try block and read it after
        // the finally.
        i_2 result;
        switch (kind) {
            case 0:
                return SpendingCacheRepository.cacheReceiptMessage((ReceiptDto) first, (LinkedHashMap) second);
            case 1:
                // Searches the composer's slot table for the object in second, group by group, and
                // returns the location where it was first found.
                d_2 searcher = (d_2) first;
                result = null;
                q_2 composer = searcher.X;
                e2_2 slots = composer.c;
                d2_2 reader = slots.c();
                try {
                    // g walks groups in index order up to slots.Y; the scan stops at the first
                    // match.
                    int size = slots.Y;
                    int g = 0;
                    boolean found = false;
                    while (!found && g < size) {
                        // A group matches when its node is second itself or a y1_2 whose field a
                        // is second; the location then carries a null slot index.
                        if (reader.l(g) && (reader.n(g) == second || (reader.n(g) instanceof y1_2 ? ((y1_2) reader.n(g)).a : null) == second)) {
                            result = new i_2(g, null);
                            found = true;
                        } else {
                            int[] groups = reader.b;
                            int gx = g2_2.c(groups, g);
                            int g2 = g + 1;
                            // The slot count is the offset-4 entry of the next group's five-int
                            // record, or reader.e past the last group, minus gx; e.g. with g = 3
                            // it reads groups[24] - gx.
                            int groupSlotsSize = (g2 < reader.c ? groups[(g2 * 5) + 4] : reader.e) - gx;
                            int i = 0;
                            while (!found && i < groupSlotsSize) {
                                Object slot_o = reader.h(g, i);
                                // Slots use the same identity-or-wrapped test as groups, and a
                                // match records both the group and the slot index.
                                if (slot_o == second || (slot_o instanceof y1_2 ? ((y1_2) slot_o).a : null) == second) {
                                    result = new i_2(g, Integer.valueOf(i));
                                    found = true;
                                } else {
                                    i++;
                                }
                            }
                            g = g2;
                        }
                    }
                } finally {
                    // reader.c() sits in finally so it runs even when the scan throws.
                    reader.c();
                }
                List data;
                if (result != null) {
                    // A second reader is opened just to build the nested list from the found group
                    // and slot, and it is released the same way.
                    d2_2 nestedReader = slots.c();
                    ArrayList nested;
                    try {
                        nested = e_2.H(nestedReader, result.a, result.b);
                    } finally {
                        nestedReader.c();
                    }
                    // With no match the result wraps EmptyList instead, so the caller always gets
                    // an m3.a_2.
                    data = CollectionsKt.O0(nested, composer.J());
                } else {
                    data = EmptyList.INSTANCE;
                }
                return new m3.a_2(data);

            case 2: {
                s_2 message = (s_2) first;
                return WindowlessDialogKt.invokeIfEnabled(message, (Function0) second);
            }
            case 3:
                return PrintManager.attributesCreatedMessage((PrintAttributes.MediaSize) first, (PrintOptions) second);
            case 4:
                g_2 items = (g_2) first;
                n7.d_2 entryToRemove = (n7.d_2) second;
                // The read of the current list and the write of the new one both happen under the
                // lock on items.a, so another block holding that lock cannot run between them.
                synchronized (items.a) {
                    p0_2 itemsLiveData = items.b;
                    Iterable currentList = (Iterable) itemsLiveData.getValue();
                    ArrayList newList = new ArrayList<>();
                    for (Object item : currentList) {
                        if (Intrinsics.areEqual((n7.d_2) item, entryToRemove)) {
                            break;
                        }
                        newList.add(item);
                    }
                    // The rebuilt list replaces the old value in a single call made while the lock
                    // is still held.
                    itemsLiveData.k(null, newList);
                }
                return Unit.INSTANCE;
            case 5:
                ((p_2) first).e((n7.d_2) second, false);
                return Unit.INSTANCE;
            case 6:
                return M3SiblingOrderPickerKt.resetSiblingOrders((Function1) second, (List) first);
            case 7:
                ((we.g_2) first).h(second);
                return Unit.INSTANCE;
            case 8: {
                CoroutineScope cs = (CoroutineScope) first;
                j coordinator = (j) second;
                CoroutineStart dontCare = CoroutineStart.DEFAULT;
                ue.w_2.s(cs, null, new SuspendBlock((Function1) coordinator, null), 1);
                return Unit.INSTANCE;
            }
            case 9: {
                u0_2 manager = (u0_2) first;
                // Only the high 32 bits of this packed size are used below, as a horizontal extent
                // compared against the drag distance.
                long magnifierSize = ((l_2) ((MutableState) second).getValue()).a;
                b_2 dragPosition = manager.i();
                long center;
                // Any failed check falls out of this block to the unspecified center; only the
                // full chain of checks reaches break resolve.
                resolve: {
                    if (dragPosition != null) {
                        long dragOffset = dragPosition.a;
                        y4.g_2 text = manager.m();
                        if (text != null && text.Y.length() != 0) {
                            o0_2 handle = (o0_2) manager.r.getValue();
                            int handleIndex;
                            if (handle == null) {
                                handleIndex = -1;
                            } else {
                                handleIndex = w0_2.$SwitchMap$f2$o0_2[handle.ordinal()];
                            }
                            // A null handle gives -1 and skips straight to the unspecified result;
                            // mapped values 1 and 2 read the high half of the selection, 3 the low
                            // half, and any other value throws.
                            if (handleIndex != -1) {
                                long rawOffset;
                                if (handleIndex != 1 && handleIndex != 2) {
                                    if (handleIndex != 3) {
                                        throw new df.a_2(0);
                                    }
                                    long selection = manager.n().b;
                                    int unusedRange = m0_2.c;
                                    // Low 32 bits of the packed selection; e.g. 0x0000000500000009
                                    // gives 9.
                                    rawOffset = selection & 0xffffffffL;
                                } else {
                                    long selection = manager.n().b;
                                    int unusedRange = m0_2.c;
                                    // High 32 bits of the packed selection; the same example value
                                    // gives 5.
                                    rawOffset = selection >> 32;
                                }
                                int offset = (int) rawOffset;
                                c1_2 fieldState = manager.d;
                                if (fieldState != null) {
                                    z1_2 layout = fieldState.d();
                                    if (layout != null) {
                                        c1_2 currentState = manager.d;
                                        if (currentState != null) {
                                            y4.g_2 visibleText = currentState.a.a;
                                            if (visibleText != null) {
                                                // The selection offset is passed through manager.b.s
                                                // and bounded by the visible text length before it
                                                // is used to find a line.
                                                int transformed = y_2.u(manager.b.s(offset), 0, visibleText.Y.length());
                                                // The drag x is the float stored in the high 32 bits
                                                // of the packed position that layout.d returns.
                                                float dragX = Float.intBitsToFloat((int) (layout.d(dragOffset) >> 32));
                                                k0_2 layoutResult = layout.a;
                                                n_2 paragraph = layoutResult.b;
                                                int line = paragraph.d(transformed);
                                                float lineLeft = layoutResult.d(line);
                                                float lineRight = layoutResult.e(line);
                                                // Min and max are taken so the two line edges are
                                                // passed in ascending order whichever of them is
                                                // larger.
                                                float centerX = y_2.t(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight));
                                                // When l_2.a(magnifierSize, 0L) holds, the distance
                                                // check is skipped; otherwise dragX may sit at most
                                                // half the high-half width away from centerX, e.g.
                                                // 201 allows 100 because the halving is integer
                                                // division.
                                                if (l_2.a(magnifierSize, 0L)
                                                        || !(Math.abs(dragX - centerX) > (int) (magnifierSize >> 32) / 2)) {
                                                    float lineTop = paragraph.f(line);
                                                    // Halfway between paragraph.f(line) and
                                                    // paragraph.b(line); e.g. 40 and 60 give 50.
                                                    float centerY = (paragraph.b(line) - lineTop) / 2 + lineTop;
                                                    // Packs raw float bits with x in the high half and y
                                                    // in the low half, the same layout dragX was read
                                                    // from.
                                                    center = (long) Float.floatToRawIntBits(centerX) << 32
                                                            | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                                                    break resolve;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Unspecified offset
                    center = 9205357640488583168L;
                }
                return new b_2(center);
            }
            case 10:
                // Cases 10 to 28 forward their captured values to named helpers; the argument
                // order differs from helper to helper, so first and second are not
                // interchangeable.
                return FamilyTreeActivity.showTreeVersionHistoryAction((FamilyTreeActivity) first, (FamilyTreeInfo) second);
            case 11:
                return FamilyTreeActivity.openBookmark((PersonBookmarkDto) first, (FamilyTreeInfo) second);
            case 12:
                return FamilyTreeActivity.applyDirectLineFilter((Gender) first, (TreeFilterHelper.DirectLineMode) second);
            case 13:
                Object loadResult = FamilyTreeDataLoadingHelper.loadFocusedPerson((Integer) first, (FamilyTreeDataLoadingHelper$loadFilteredMembers$2$focusedPersonInstance$1) second);
                return loadResult;
            case 14:
                return FamilyTreeDataLoadingHelper.resolveFromRef((x_2) first, (Integer) second);
            case 15:
                return FamilyTreeImportPreviewHelper.noAvatarsMessage((Map) first, (Map) second);
            case 16:
                return FamilyTreeTransferHelper.invokeSwitchToClaimedTree((ClaimShareResponse) first, (FamilyTreeTransferHelper) second);
            case 17:
                return FamilyTreeTransferHelper.invokeSwitchToTransferredTree((FamilyTreeTransferHelper) first, (ClaimTransferResponse) second);
            case 18: {
                r1.n_2 node = (r1.n_2) first;
                i0_2 scope = (i0_2) second;
                // node.t0 is overwritten on every invoke, so running this again after the scope
                // changes recomputes it from the current size and layout direction.
                node.t0 = node.o0.a(scope.X.e(), scope.getLayoutDirection(), scope);
                return Unit.INSTANCE;
            }
            case 19:
                ((x_2) first).X = n4.l_2.h((f0_2) second, e1_2.a);
                return Unit.INSTANCE;
            case 20:
                return ProfileDashboardComposeKt.invokeProfileClick((Function1) first, (User) second);
            case 21: {
                String pendingQuery = (String) first;
                t2 searchResult = (t2) second;
                return PersonSearchDialogKt.updateQuery(pendingQuery, searchResult);
            }
            case 22: {
                z1.s_2 source = (z1.s_2) first;
                t2 searchResult = (t2) second;
                return PersonSearchDialogKt.updateSelection(source, searchResult);
            }
            case 23:
                return PlotterPreviewDialogKt.setSelectedRollSize((RollSize) first, (MutableState) second);
            case 24:
                return PrintOptionsDialogKt.onQualityChanged((PrintQuality) first, (MutableState) second);
            case 25:
                return PrintOptionsDialogKt.onHeaderPositionSelected((HeaderPosition) first, (MutableState) second);
            case 26:
                return ((re.j) first).b((CharSequence) second);
            case 27:
                return AppIconConfigDialogComposeKt.buildSaveLogMessage((String) first, (MutableState) second);
            case 28:
                return IconGalleryDialogKt.selectIcon((LauncherIconManager.AppIcon) first, (MutableState) second);
            default:
                // Reached for every kind above 28 and for any negative kind.
                return SuperAdminDialogComposeKt.onIdentityClick((Function1) first, (IdentityItem) second);
        }
    }

    /**
     * Fixes kind 4, the locked list rebuild, for callers holding the list owner and the entry.
     */
    public SwitchSupplier(g_2 items, n7.d_2 source, boolean append) {
        this.kind = 4;
        this.first = items;
        this.second = source;
    }

    /**
     * Fixes kind 8; the cast to j runs here, so a block that is not a j fails at construction
     * instead of inside invoke.
     */
    public SwitchSupplier(CoroutineScope cs, Function1 block) {
        this.kind = 8;
        this.first = cs;
        this.second = (j) block;
    }
}
