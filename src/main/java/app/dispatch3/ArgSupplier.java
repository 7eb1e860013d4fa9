/*
 * Packs one object, one int and a selector kind into a zero-argument callback whose invoke() hands
 * the object and int to one of nineteen static methods and returns that method's result. The kind
 * is fixed at construction and picks the branch. The argument is cast to the type that branch
 * expects, so pairing a kind with the wrong object type does not fail when the supplier is built;
 * it throws ClassCastException only when invoke() runs.
 */
package app.dispatch3;

import app.dispatch2.m0_2;

import com.mellevio.nikolasapp.mod_core.base.BaseActivity;
import com.mellevio.nikolasapp.mod_core.base.MainActivity;
import com.mellevio.nikolasapp.mod_core.ui.ZIndexDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDemoRepository;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout$correctLevel0ByChildPositions$ParentChildLink;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout$sortParentUnitsByChildrenOrder$FamilyEntry;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyUnitsLayout;
import com.mellevio.nikolasapp.mod_family_tree.layout.TreeSelectionLayout;
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyUnit;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.SiblingOrderAlgorithm;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import he.a_2;

import y4.k0_2;

import z2.x0_2;

/**
 * Nothing is computed until invoke(). All three fields are final, so one instance runs the same
 * branch on every call.
 */
public final class ArgSupplier implements a_2 {
    public final Object argument;
    public final int value;
    public final int kind;

    /**
     * Both constructors fill the same three fields and differ only in parameter order. The object
     * comes second here and first in the other constructor.
     */
    public ArgSupplier(int n, Object obj, int msg) {
        this.kind = msg;
        this.value = n;
        this.argument = obj;
    }

    public ArgSupplier(Object o, int n, int kind) {
        this.kind = kind;
        this.argument = o;
        this.value = n;
    }
    @Override
    public final Object invoke() {
        // Kinds 0 to 17 each have their own case. Any other value, including negatives and numbers
        // above 17, falls to the default branch.
        switch (this.kind) {
            case 0:
                // The callees take the object and the int in differing orders. When adding a case,
                // check the target method's parameter order rather than copying a neighbouring
                // case.
                return BaseActivity.selectedNavigationLogMessage((BaseActivity) this.argument, this.value);
            case 1:
                return MainActivity.describePortraitUpdate(this.value, (MainActivity) this.argument);
            case 2:
                return FamilyTreeDataService.getPersonByIdLog(this.value, (FamilyTreeDataService) this.argument);
            case 3:
                return FamilyTreeDemoRepository.describeDemoState(this.value, (FamilyTreeDemoRepository) this.argument);
            case 4:
                return SiblingOrderAlgorithm.commitChangeMessage((SiblingOrderAlgorithm.WorkingChild) this.argument, this.value);
            case 5:
                return ZIndexDialogFragment.describeZIndexUpdate((ZIndexDialogFragment) this.argument, this.value);
            case 6:
                return PersonNodeRenderer.describeCalculatedMaxLevel((PersonNodeRenderer) this.argument, this.value);
            case 7:
                return TreeSelectionView.getMakeTreeVisibleMessage(this.value, (TreeSelectionView) this.argument);
            case 8:
                return JsonImportParser.describeCreatedPerson(this.value, (Person) this.argument);
            case 9:
                return FamilyTreeLayout.describeEntryOrder(this.value, (FamilyTreeLayout$sortParentUnitsByChildrenOrder$FamilyEntry) this.argument);
            case 10:
                return FamilyTreeLayout.describeLevelFilterLayout(this.value, (FamilyTreeLayout) this.argument);
            case 11:
                return FamilyTreeLayout.describeCycleState((ie.x_2) this.argument, this.value);
            case 12:
                return FamilyTreeLayout.describeParentChildLink(this.value, (FamilyTreeLayout$correctLevel0ByChildPositions$ParentChildLink) this.argument);
            case 13:
                return FamilyUnitsLayout.describeOrphanGeneration((FamilyUnit) this.argument, this.value);
            case 14:
                return TreeSelectionLayout.describeNarrowView(this.value, (TreeSelectionLayout) this.argument);
            case 15:
                return TreePrintDocumentAdapter.pageDimensionsMessage((TreePrintDocumentAdapter) this.argument, this.value);
            case 16:
                // Unlike the other branches, this one does not pass the argument itself. It casts
                // the argument's e field and calls e.b.d with the int, so the argument must be an
                // m0_2 whose e holds a k0_2.
                return ((k0_2) ((m0_2) this.argument).e).b.d(this.value);
            case 17:
                return FamilyTreeDataLoadingHelper.describeDirectLineMode((TreeFilterHelper.DirectLineMode) this.argument, this.value);
            default:
                // An unknown kind calls selectTab instead of failing. A wrong kind therefore only
                // shows up as a ClassCastException when the argument is not an x0_2.
                return SuperAdminDialogComposeKt.selectTab(this.value, (x0_2) this.argument);
        }
    }
}
