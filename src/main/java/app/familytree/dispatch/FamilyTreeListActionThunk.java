/*
 * Binds one raw List to a no-argument Kotlin function that hands it to one of seven static
 * consumers. These range from loading and import-preview messages to trash overviews, search
 * results and QR readings.
 */
package app.familytree.dispatch;

import com.mellevio.nikolasapp.mod_core.util.code.QrDecoder;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeDataLoadingHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeImportPreviewHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.activity.FamilyTreeSelectionHelper;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;

import java.util.List;

/**
 * () -> Object for methods that capture a single List.
 * Variant selects which method to call (see the switch below).
 */
public final class FamilyTreeListActionThunk implements kotlin.jvm.functions.Function0 {
    /**
     * The field keeps the caller's reference and makes no copy here, so changes made to the list
     * before invoke runs are seen by the target.
     */
    public final List items;
    public final int variant;

    public FamilyTreeListActionThunk(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 5 pick named message builders. Every other value, negative ones included,
        // falls through to QrDecoder.joinReadings.
        switch (variant) {
            case 0: return FamilyTreeDataLoadingHelper.listSizeMessage(items);
            case 1: return FamilyTreeImportPreviewHelper.cachedPersonsMessage(items);
            case 2: return FamilyTreeImportPreviewHelper.cachedRelationshipsMessage(items);
            case 3: return FamilyTreeSelectionHelper.cleanupIncompleteImportsMessage(items);
            case 4: return FamilyTreeSelectionHelper.trashOverviewMessage(items);
            case 5: return PersonSearchDialogKt.searchResultsMessage(items);
            default: return QrDecoder.joinReadings(items);
        }
    }
}
