/*
 * Captures a print adapter and, when invoked with no arguments, returns one of nine messages about
 * it, chosen by kind and computed on each call rather than at construction.
 */
package app.dispatch9;

import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;

import he.a_2;

// Supplies a value computed from the print adapter; kind selects which one
public final class TreePrintAdapterLambda implements a_2 {

    /**
     * Values 0 to 7 pick a specific message; 8 and every value outside 0 to 7, including
     * negatives, fall to allOptionsMessage.
     */
    public final int kind;
    public final TreePrintDocumentAdapter adapter;

    public TreePrintAdapterLambda(TreePrintDocumentAdapter treePrintDocumentAdapter,
                                  int i) {
        this.kind = i;
        this.adapter = treePrintDocumentAdapter;
    }

    @Override public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TreePrintDocumentAdapter.statusMessage(this.adapter);
            case 1:
                return TreePrintDocumentAdapter.focusedPersonSavedMessage(this.adapter);
            case 2:
                return TreePrintDocumentAdapter.contextMessage(this.adapter);
            case 3:
                return TreePrintDocumentAdapter.treeInfoMessage(this.adapter);
            case 4:
                return TreePrintDocumentAdapter.printModeMessage(this.adapter);
            case 5:
                return TreePrintDocumentAdapter.paperSizeMessage(this.adapter);
            case 6:
                return TreePrintDocumentAdapter.orientationMessage(this.adapter);
            case 7:
                return TreePrintDocumentAdapter.treeSettingsMessage(this.adapter);
            // Catch-all branch, so no kind makes invoke throw for lack of a case.
            default:
                return TreePrintDocumentAdapter.allOptionsMessage(this.adapter);
        }
    }
}
