/*
 * Wraps one String and an index. On invoke() it passes the string to one of thirty targets spread
 * over the import parsers, node renderers, layout, printing, to-do list and family tree UI
 * helpers, and returns the result as is. Case 16 differs from the rest: it builds a new
 * StringHolder around the string instead of calling a helper, so each invoke() returns a fresh
 * holder. The string is never checked here, so the caller gets whatever the target does with null
 * or empty input.
 */
package app.familytree.deferred;

import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.import_.ImageImportHelper;
import com.mellevio.nikolasapp.mod_family_tree.import_.JsonImportParser;
import com.mellevio.nikolasapp.mod_family_tree.layout.FamilyTreeLayout;
import com.mellevio.nikolasapp.mod_family_tree.print.PrintManager;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDocumentHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeTransferHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeUIHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.AddFamilyTreeDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.TallNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.shape.WideNodeShapeRenderer;
import com.mellevio.nikolasapp.mod_todo_list.ui.ToDoActivity$addNewToDoItem$1;
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoCacheRepository;
import com.mellevio.nikolasapp.mod_todo_list.util.ToDoDemoRepository;

import holder.StringHolder;

import functions.Function0;

public final class StringArgTask implements Function0 {
    // Chooses the call made by invoke().
    public final int caseIndex;
    public final String key;

    /**
     * The key is stored as given. For index 16 it becomes the holder's content on each call; for
     * any other index it is the only argument of the chosen call.
     */
    public StringArgTask(String key, int caseIndex) {
        this.caseIndex = caseIndex;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Cases map one to one onto targets, and each returns immediately, so the switch never
        // falls through.
        switch (caseIndex) {
            case 0:
                return GedcomImportParser.describeInputLine(this.key);
            case 1:
                return GedcomImportParser.describeInputTag(this.key);
            case 2:
                return GedcomImportParser.describeInputValue(this.key);
            case 3:
                return ImageImportHelper.exportIdMessage(this.key);
            case 4:
                return ImageImportHelper.noMappingMessage(this.key);
            case 5:
                return JsonImportParser.describeNonNumericId(this.key);
            case 6:
                return JsonImportParser.describeDateParseFailure(this.key);
            case 7:
                return JsonImportParser.describeCharacterCount(this.key);
            case 8:
                return TallNodeShapeRenderer.describeRelationshipText(this.key);
            case 9:
                return WideNodeShapeRenderer.describeAddingRelationshipText(this.key);
            case 10:
                return FamilyTreeLayout.describeLayoutKey(this.key);
            case 11:
                return ToDoActivity$addNewToDoItem$1.getAddSuccessMessage(this.key);
            case 12:
                return PrintManager.generatedNameMessage(this.key);
            case 13:
                return ToDoCacheRepository.describeLastSelectedTodo(this.key);
            case 14:
                return ToDoCacheRepository.describeCategoryFilter(this.key);
            case 15:
                return ToDoDemoRepository.demoAddedMessage(this.key);
            case 16:
                // Each invocation allocates a new holder, so two calls on the same task return
                // distinct objects that hold the same string.
                return new StringHolder(this.key);
            case 17:
                return FamilyTreeDocumentHelper.describeFilename(this.key);
            case 18:
                return FamilyTreeImportPreviewHelper.fileNameMessage(this.key);
            case 19:
                return FamilyTreeImportPreviewHelper.confirmImportStartMessage(this.key);
            case 20:
                return FamilyTreeImportPreviewHelper.importFailedMessage(this.key);
            case 21:
                return FamilyTreeSelectionHelper.editGroupMessage(this.key);
            case 22:
                return FamilyTreeSelectionHelper.deleteGroupMessage(this.key);
            case 23:
                return FamilyTreeSelectionHelper.manageGroupMembersMessage(this.key);
            case 24:
                return FamilyTreeTransferHelper.appLinkShareMessage(this.key);
            case 25:
                return FamilyTreeTransferHelper.httpsShareLinkMessage(this.key);
            case 26:
                return FamilyTreeTransferHelper.takeOverDialogMessage(this.key);
            case 27:
                return FamilyTreeUIHelper.treeNameSetMessage(this.key);
            case 28:
                return AddFamilyTreeDialogComposeKt.translate(this.key);
            // Index 29 and any value outside 0 to 28 end up here, so a wrong index yields
            // ExportDialogComposeKt.successMessage for the key instead of an error.
            default:
                return ExportDialogComposeKt.successMessage(this.key);
        }
    }
}
