/*
 * Maps a selector to one of thirty no-argument calls and returns the result. The selector is the
 * only state, so equal selectors give equivalent thunks. Cases are grouped by target class: 0 and
 * 1 go to PersonNodeRenderer, 2 and 3 to TreeGroupRingView, 4 to 9 to TreeNodeRenderer, and 10 to
 * 22 to TreeSelectionView. Case 23 returns a constant, and 24 onward go to GedcomImportParser.
 */
package app.dispatch.args;

import com.mellevio.nikolasapp.mod_family_tree.import_.GedcomImportParser;
import com.mellevio.nikolasapp.mod_family_tree.view.PersonNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeGroupRingView;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeNodeRenderer;
import com.mellevio.nikolasapp.mod_family_tree.view.TreeSelectionView;

import callbacks.NoArgCallback;

import defaults.ComposeDefaults;
import defaults.EmptyValues;

import rendering.RenderContext;

/**
 * Captures no values and dispatches to the no-argument call chosen by {@code selector}.
 */
public final class NoArgSwitchThunk implements NoArgCallback {

    /**
     * Explicit values are 0 to 28; anything else selects defaultNoteText.
     */
    public final int selector;

    public NoArgSwitchThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Two methods share the name getInitializedMessage, one on TreeGroupRingView (case 2) and
        // one on TreeSelectionView (case 20). The class prefix, not the method name, decides which
        // one runs.
        switch (selector) {
            case 0: return PersonNodeRenderer.describeFamilyMembersStart();
            case 1: return PersonNodeRenderer.describeMissingBirthDates();
            case 2: return TreeGroupRingView.getInitializedMessage();
            case 3: return TreeGroupRingView.getCenterTapMessage();
            case 4: return TreeNodeRenderer.getLoadSettingsMessage();
            case 5: return TreeNodeRenderer.getDrawMultilineTreeNameEmptyMessage();
            case 6: return TreeNodeRenderer.getDrawMultilineTreeNameMaxLinesMessage();
            case 7: return TreeNodeRenderer.getUpdateThemeColorsMessage();
            case 8: return TreeNodeRenderer.getUpdateThemeColorsDoneMessage();
            case 9: return TreeNodeRenderer.getClearCacheMessage();
            case 10: return TreeSelectionView.getNoNodesScrollMessage();
            case 11: return TreeSelectionView.getNoNodesHorizontalMessage();
            case 12: return TreeSelectionView.getUpdatingThemeMessage();
            case 13: return TreeSelectionView.getThemeColorsUpdatedMessage();
            case 14: return TreeSelectionView.getProviderSetMessage();
            case 15: return TreeSelectionView.getTrashCallbackSetMessage();
            case 16: return TreeSelectionView.getStandardMenuSetMessage();
            case 17: return TreeSelectionView.getCleanupMessage();
            case 18: return TreeSelectionView.getSettingsLoadedMessage();
            case 19: return TreeSelectionView.getNoTrashCallbackMessage();
            case 20: return TreeSelectionView.getInitializedMessage();
            case 21: return TreeSelectionView.getCenterVerticallyNoNodesMessage();
            case 22: return TreeSelectionView.getInvalidVerticalPositionsMessage();
            // Returns the constant EmptyValues.NONE rather than a target's result, so every invoke
            // with selector 23 yields the same object.
            case 23: {
                RenderContext renderContext = ComposeDefaults.INSTANCE;
                return EmptyValues.NONE;
            }
            // Selectors 24 to 28 and every out-of-range value go to GedcomImportParser
            // default-value helpers; for example, selector 30 or -1 calls defaultNoteText.
            case 24: return GedcomImportParser.defaultTreeName();
            case 25: return GedcomImportParser.defaultSourceTag();
            case 26: return GedcomImportParser.defaultPersonName();
            case 27: return GedcomImportParser.noneValue();
            case 28: return GedcomImportParser.unknownValue();
            default: return GedcomImportParser.defaultNoteText();
        }
    }
}
