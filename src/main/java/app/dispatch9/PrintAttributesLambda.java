/*
 * Defers one of two message lookups on a captured set of print attributes until invoke runs: kind
 * 0 asks for the media size message, any other kind for the color mode message.
 */
package app.dispatch9;

import android.print.PrintAttributes;

import com.mellevio.nikolasapp.mod_family_tree.print.adapter.TreePrintDocumentAdapter;

import he.a_2;

// Supplies a value computed from the print attributes; kind selects which one
public final class PrintAttributesLambda implements a_2 {

    public final int kind;
    public final PrintAttributes attributes;

    public PrintAttributesLambda(PrintAttributes printAttributes, int i) {
        this.kind = i;
        this.attributes = printAttributes;
    }

    @Override public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TreePrintDocumentAdapter.mediaSizeMessage(this.attributes);
            default:
                return TreePrintDocumentAdapter.colorModeMessage(this.attributes);
        }
    }
}
