/*
 * Packs a branch number and three untyped arguments into one he.a_2 callable, so a single class
 * can stand in for many different no-argument callbacks. The constructor stores everything. invoke
 * switches on kind and casts first, second and third to the types that branch expects. It then
 * either calls a static helper with them or runs a short inline computation. The fields are final,
 * so an instance takes the same branch on every call. A mismatch between kind and the stored
 * argument types shows up as a ClassCastException when invoke runs, not at construction.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.PointF;

import com.mellevio.nikolasapp.mod_core.settings.AccountSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;
import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.FamTreeSettingsScreenKt;
import com.mellevio.nikolasapp.mod_core.settings.SettingsMainScreenKt;
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.export.ExportManager;
import com.mellevio.nikolasapp.mod_family_tree.export.ImageExportHelper;
import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportPerson;
import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.geometry.NodeAnchor;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlock;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.FamilyBlockBuilder;
import com.mellevio.nikolasapp.mod_family_tree.layout.units.LayoutUnit;
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.util.kinship.KinshipCalculator;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.ConnectionRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.RoundNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingMapScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingScreenKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShopsScreenKt;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import n4.c1_2;

import r1.n1_2;

import v2.h3_2;

import z2.h2_2;
import z2.w0_2;
import z2.x0_2;

public final class DispatchingLambda implements he.a_2 {
    /**
     * Selects the switch branch. Values 0 to 28 have their own case, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int kind;
    public final Object first, second, third;

    /**
     * The kind comes last in the parameter list although invoke checks it first. Callers must pass
     * the three objects in the order the target branch casts them.
     */
    public DispatchingLambda(Object obj1, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj1;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        // Only case 1 assigns this, and it stays null there when no bounds are found.
        Object result = null;
        switch (kind) {
            case 0:
                z2.a_2 tree = (z2.a_2) first;
                h2_2 selector = (h2_2) second;
                ItemProvider provider = (ItemProvider) third;
                // With a non-null tree, selector.a receives the position c reports for the tree
                // minus selector.t, before the entries are read using selector.t. With a null tree
                // the selector is left as it is.
                if (tree != null) {
                    selector.a(selector.c(tree) - selector.t);
                }
                List entries = fg.e_2.h(selector, null, selector.t, null);
                m3.b_2 entry = (m3.b_2) vd.k.I0(entries);
                // The key is null when there is no head entry, and provider.entriesFor is still
                // called with that null.
                Integer key = entry != null ? entry.b : null;
                List extra = provider.entriesFor(key);
                // The rewrite needs both a key and at least one extra entry, because it reads the
                // first element of extra.
                if (key != null && !extra.isEmpty()) {
                    // Replace the head entry with one carrying the key, then keep the remaining entries
                    extra = vd.k.O0(b0.d_2.R(new m3.b_2(((m3.b_2) vd.k.z0(extra)).a, null, key)), vd.k.x0(1, extra));
                }
                // The base entries are passed first and the possibly rewritten extra entries
                // second, and the combined list is wrapped in an m3.a_2.
                List plus = vd.k.O0(entries, extra);
                return new m3.a_2(plus);
            case 1:
                c2.i_2 node = (c2.i_2) first;
                t3.c_2 bounds = c2.i_2.N0(node, (c1_2) second, (h4.d_2) third);
                // Without bounds the branch returns null and never consults the layout.
                if (bounds != null) {
                    t1.i_2 layout = node.l0;
                    // A layout offset equal to 0L is treated as parents not yet placed, and this
                    // is reported through w1.a_2.c.
                    if (k5.l_2.a(layout.r0, 0L)) {
                        w1.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // Negates both packed 32-bit halves of the offset
                    result = bounds.j(layout.Q0(bounds, layout.r0, 0L) ^ -9223372034707292160L);
                }
                return result;
            case 2:
                // Cases 2 to 11 and 13 to 28 pass the three fields unchanged and in declared order
                // to one static helper each, and return whatever it returns.
                return FamilyTreeDataService.N((ie.x_2) first, (ie.v_2) second, (ie.v_2) third);
            case 3:
                return AccountSettingsScreenKt.e((android.content.Context) first, (CoreDataAdapter) second, (he.a_2) third);
            case 4:
                return AppFamilySectionKt.V((he.a_2) first, (android.content.Context) second, (String) third);
            case 5:
                return AppearanceSettingsScreenKt.w((android.content.Context) first, (x0_2) second, (x0_2) third);
            case 6:
                return FamTreeSettingsScreenKt.q0((ue.u_2) first, (android.content.Context) second, (x0_2) third);
            case 7:
                return SettingsMainScreenKt.l((ue.u_2) first, (android.content.Context) second, (n1_2) third);
            case 8:
                return KinshipCalculator.c((PersonDisplay) first, (PersonDisplay) second, (PersonDisplay) third);
            case 9:
                return ExportManager.d((Person) first, (String) second, (String) third);
            case 10:
                return ImageExportHelper.s((ExportPerson) first, (Integer) second, (File) third);
            case 11:
                return TreeFilterHelper.j((ie.v_2) first, (List) second, (ie.x_2) third);
            case 12:
                h3.b_2 runner = (h3.b_2) first;
                eg.c_2 holder = (eg.c_2) second;
                ie.v_2 preview = (ie.v_2) third;
                // runner.a is called before the counter loop, whatever the counter's current
                // state.
                runner.a();
                AtomicInteger counter = (h3.a_2) holder.c;
                int target = preview.X;
                // Atomically decrement the counter only while bits 27..30 hold the target value
                while (true) {
                    int i = counter.get();
                    // compareAndSet fails only if another thread changed the value after the read,
                    // so the loop retries with a fresh read. When bits 27..30 differ from target
                    // it writes i back unchanged and exits. For example, with target 3 and i = (3
                    // << 27) | 5 the field matches, so i becomes (3 << 27) | 4.
                    if (counter.compareAndSet(i, ((i >>> 27) & 15) == target ? i - 1 : i)) break;
                }
                // Returns the fixed value ud.w_2.a, not the counter.
                return ud.w_2.a;
            case 13:
                return ConnectionRenderer.q((PersonDisplay) first, (PersonDisplay) second, (Relationship) third);
            case 14:
                return FamilyTreeView.a((String) first, (PersonDisplay) second, (String) third);
            case 15:
                return TreeSelectionView.F((TreeSelectionView) first, (ArrayList) second, (ArrayList) third);
            case 16:
                return GedcomImportParser.e((String) first, (LifeEventType) second, (ie.x_2) third);
            case 17:
                return GedcomImportParser.R((ie.x_2) first, (ie.x_2) second, (ie.x_2) third);
            case 18:
                return JsonImportParser.t((ArrayList) first, (ArrayList) second, (ArrayList) third);
            case 19:
                return RoundNodeShapeRenderer.f((PersonDisplay) first, (NodeAnchor) second, (PointF) third);
            case 20:
                return ImportCache.e((String) first, (String) second, (String) third);
            case 21:
                return SpendingActivity.c1((w0_2) first, (x0_2) second, (x0_2) third);
            case 22:
                return SpendingMapScreenKt.q((c.k) first, (x0_2) second, (w0_2) third);
            case 23:
                return SpendingScreenKt.m0((h3_2) first, (he.a_2) second, (he.c_2) third);
            case 24:
                return SpendingShopsScreenKt.b((List) first, (he.a_2) second, (w0_2) third);
            case 25:
                return FamilyTreeLayout.p2((PersonDisplay) first, (PersonDisplay) second, (LinkedHashSet) third);
            case 26:
                return FamilyTreeLayout.C1((Integer) first, (PersonDisplay) second, (PersonDisplay) third);
            case 27:
                return FamilyTreeLayout.e((List) first, (List) second, (List) third);
            case 28:
                return FamilyBlockBuilder.i((LayoutUnit) first, (List) second, (FamilyBlock) third);
            // An unexpected kind is not rejected here; its fields are cast as ArrayList, ArrayList
            // and List.
            default:
                return FamilyBlockBuilder.h((ArrayList) first, (ArrayList) second, (List) third);
        }
    }
}
