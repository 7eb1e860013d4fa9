/*
 * Serves two unrelated render calls through one two-argument invoke, reusing the same fields for
 * different data depending on which constructor built the object. Kind 0 holds an export format,
 * file name, folder and callback for exportSummaryCard. Kind 1 holds a modifier, colours, source
 * and style for ka_2.b, stored in those same fields. The fields are typed Object so both sets fit,
 * and invoke casts them back by kind, so the kind and the field contents must match exactly as the
 * constructors set them.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.export.models.ExportFormat;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ExportDialogComposeKt;

import he.a_2;
import he.e_2;

import ud.w_2;

import v1.i_2;

import v2.ja_2;
import v2.ka_2;

import z2.m_2;

public final class ExportFormatLambda2 implements e_2 {
    public final int kind;
    /**
     * An ExportFormat for kind 0, or an n3.r_2 for kind 1.
     */
    public final Object format;
    /**
     * A String for kind 0, or a ja_2 for kind 1.
     */
    public final Object fileName;
    /**
     * A String for kind 0, or an i_2 for kind 1.
     */
    public final Object folder;
    public final boolean includeMedia;
    /**
     * An a_2 for kind 0, or a u3.o0_2 for kind 1.
     */
    public final Object callback;
    public final boolean includeNotes;
    /**
     * Flags passed on to the callee. Kind 0 sends them as stored, while kind 1 modifies them
     * first.
     */
    public final int changedFlags;

    public ExportFormatLambda2(ExportFormat exportFormat, String fileName, String folder, boolean includeMedia, a_2 callback, boolean includeNotes, int changedFlags) {
        this.kind = 0;
        this.format = exportFormat;
        this.fileName = fileName;
        this.folder = folder;
        this.includeMedia = includeMedia;
        this.callback = callback;
        this.includeNotes = includeNotes;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets kind 1 and spreads its arguments across fields named for kind 0's data. Invoke undoes
     * this mapping, so any change here must be mirrored in the default branch.
     */
    public ExportFormatLambda2(n3.r_2 modifier, boolean includeMedia, boolean includeNotes, ja_2 colors, i_2 source, u3.o0_2 style, int changedFlags) {
        this.kind = 1;
        this.format = modifier;
        this.includeMedia = includeMedia;
        this.includeNotes = includeNotes;
        this.fileName = colors;
        this.folder = source;
        this.callback = style;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    ExportFormat exportFormat = (ExportFormat) this.format;
                    String name = (String) this.fileName;
                    String folderName = (String) this.folder;
                    a_2 action = (a_2) this.callback;
                    m_2 composer = (m_2) obj;
                    int intValue = ((Integer) obj2).intValue();
                    // Passes changedFlags unchanged, unlike the other branch.
                    return ExportDialogComposeKt.exportSummaryCard(exportFormat, name, folderName, this.includeMedia, action, this.includeNotes, this.changedFlags, composer, intValue);
                }
            default:
                {
                    n3.r_2 modifier = (n3.r_2) this.format;
                    ja_2 colors = (ja_2) this.fileName;
                    i_2 source = (i_2) this.folder;
                    u3.o0_2 style = (u3.o0_2) this.callback;
                    m_2 composer = (m_2) obj;
                    // ORs 1 into the stored flags before handing them to z2.s_2.I. For example, a
                    // stored value of 6 becomes 7, while 7 stays 7.
                    ka_2.b(modifier, this.includeMedia, this.includeNotes, colors, source, style, composer, z2.s_2.I(this.changedFlags | 1));
                    // Ignores any result of ka_2.b and returns w_2.a instead.
                    return w_2.a;
                }
        }
    }
}
