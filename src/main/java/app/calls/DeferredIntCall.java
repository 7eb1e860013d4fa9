/*
 * Captures one int and an opcode and delays a call to one of thirty static helpers until invoke
 * runs. The helpers sit in the data, demo, tree-utility, view, import and layout code. Every
 * branch reads the same arg2 field, so the int means whatever the chosen helper takes it to mean.
 * Invoke returns that helper's result without inspecting it.
 */
package app.calls;

import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService;
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDemoRepository;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.cache.ImportCache;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.InstanceGenerationHelper;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;
import com.mellevio.nikolasapp.mod_family_tree.view.LevelStateManager;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import he.a_2;

/**
 * Deferred call that passes the captured int to the helper chosen by {@code opcode}.
 */
public final class DeferredIntCall implements a_2 {
    /**
     * This is the only payload. It can be any int, including zero or a negative, since no check is
     * made here.
     */
    public final int arg2;
    /**
     * Fixed at construction. Because the field is final, one instance targets the same helper
     * however often invoke runs.
     */
    public final int opcode;

    /**
     * The payload comes before the opcode, and both are ints, so swapped arguments compile and
     * call a different helper. For example, new DeferredIntCall(5, 2) runs deletePersonLog(5),
     * while new DeferredIntCall(2, 5) runs treeGroupIdLog(2).
     */
    public DeferredIntCall(int arg2, int opcode) {
        
        this.opcode = opcode;
        this.arg2 = arg2;
    }

    /**
     * Runs the chosen helper on every call and caches nothing, so two calls invoke the helper
     * twice.
     */
    @Override
    public final Object invoke() {
        // Opcodes 0 to 5 target FamilyTreeDataService and 6 the demo repository. Opcodes 7 to 14
        // go to InstanceGenerationHelper, 15 and 16 to TreeFilterHelper, and 17 to 21 to
        // FamilyTreeView. Opcode 22 goes to LevelStateManager, 23 and 24 to PersonNodeRenderer, 25
        // and 26 to JsonImportParser, 27 to ImportCache, and 28 plus the default to
        // FamilyTreeLayout.
        switch (opcode) {
            case 0: {
                int arg22 = this.arg2;
                return FamilyTreeDataService.loadTreeLog(arg22);
            }
            case 1: {
                int arg22 = this.arg2;
                return FamilyTreeDataService.deleteTreeLog(arg22);
            }
            case 2: {
                int arg22 = this.arg2;
                return FamilyTreeDataService.deletePersonLog(arg22);
            }
            case 3: {
                int arg22 = this.arg2;
                return FamilyTreeDataService.deleteRelationshipLog(arg22);
            }
            case 4: {
                int arg22 = this.arg2;
                return FamilyTreeDataService.loadPersonLog(arg22);
            }
            case 5: {
                int arg22 = this.arg2;
                return FamilyTreeDataService.treeGroupIdLog(arg22);
            }
            case 6: {
                int arg22 = this.arg2;
                return FamilyTreeDemoRepository.describeDemoTree(arg22);
            }
            case 7: {
                int arg22 = this.arg2;
                // Each number is the only link between a construction site and its helper.
                // Renumbering any case changes which method existing codes reach, so new targets
                // need new numbers.
                return InstanceGenerationHelper.describeGenerationStart(arg22);
            }
            case 8: {
                int arg22 = this.arg2;
                return InstanceGenerationHelper.describeGenerationLevel(arg22);
            }
            case 9: {
                int arg22 = this.arg2;
                return InstanceGenerationHelper.describeInstanceCount(arg22);
            }
            case 10: {
                int arg22 = this.arg2;
                return InstanceGenerationHelper.describePersonInstance(arg22);
            }
            case 11: {
                int arg22 = this.arg2;
                return InstanceGenerationHelper.describeDuplicateInstance(arg22);
            }
            case 12: {
                int arg22 = this.arg2;
                return InstanceGenerationHelper.describeSkippedPerson(arg22);
            }
            case 13: {
                int arg22 = this.arg2;
                return InstanceGenerationHelper.describeGeneratedCount(arg22);
            }
            case 14: {
                int arg22 = this.arg2;
                return InstanceGenerationHelper.describeMaxDepth(arg22);
            }
            case 15: {
                int arg22 = this.arg2;
                return TreeFilterHelper.describeFocusCollecting(arg22);
            }
            case 16: {
                int arg22 = this.arg2;
                return TreeFilterHelper.describeRootSearch(arg22);
            }
            case 17: {
                int arg22 = this.arg2;
                return FamilyTreeView.describePositionedMemberAt(arg22);
            }
            case 18: {
                int arg22 = this.arg2;
                return FamilyTreeView.positionedMembersIndexMessage(arg22);
            }
            case 19: {
                int arg22 = this.arg2;
                return FamilyTreeView.positionedMemberLogLine(arg22);
            }
            case 20: {
                int arg22 = this.arg2;
                return FamilyTreeView.focusedMemberIndexMessage(arg22);
            }
            case 21: {
                int arg22 = this.arg2;
                return FamilyTreeView.focusedMemberIdMessage(arg22);
            }
            case 22: {
                int arg22 = this.arg2;
                return LevelStateManager.describeUpdatedOffset(arg22);
            }
            case 23: {
                int arg22 = this.arg2;
                return PersonNodeRenderer.describeAvatarLoadCancelled(arg22);
            }
            case 24: {
                int arg22 = this.arg2;
                return PersonNodeRenderer.describeNoAvatarDefault(arg22);
            }
            case 25: {
                int arg22 = this.arg2;
                return JsonImportParser.describeRootPerson(arg22);
            }
            case 26: {
                int arg22 = this.arg2;
                return JsonImportParser.describeDivorcedCount(arg22);
            }
            case 27: {
                int arg22 = this.arg2;
                return ImportCache.avatarStoredMessage(arg22);
            }
            case 28: {
                int arg22 = this.arg2;
                return FamilyTreeLayout.describeFamilyGroupPosition(arg22);
            }
            default: {
                int arg22 = this.arg2;
                // Opcode 29 and any value outside 0 to 28 end here. For example, -1 and 100 both
                // call describeFamilyOrdering.
                return FamilyTreeLayout.describeFamilyOrdering(arg22);
            }
        }
    }
}
