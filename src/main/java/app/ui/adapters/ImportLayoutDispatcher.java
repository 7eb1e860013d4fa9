/*
 * Captures a model, two sizes and two flags, and forwards them with the scope, composer and
 * changed arguments to one of two import-dialog content functions. Both targets take identical
 * parameters in identical order. kind only decides whether previewBoxContent or
 * thumbnailBoxContent receives them.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;

import he.f_2;

import r1.n1_2;

import z2.m_2;

/**
 * Scoped composable lambda of the import dialog; {@code kind} selects the body.
 */
public final class ImportLayoutDispatcher implements f_2 {
    public final int kind;
    public final n1_2 model;
    public final float width;
    public final boolean enabled;
    public final boolean visible;
    public final float height;

    /**
     * width and height are separated by the two booleans. Swapping the two float arguments still
     * compiles but exchanges the dimensions.
     */
    public ImportLayoutDispatcher(n1_2 model, float width, boolean enabled, boolean visible, float height, int kind) {
        this.kind = kind;
        this.model = model;
        this.width = width;
        this.enabled = enabled;
        this.visible = visible;
        this.height = height;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            // scope must be an x1.q_2 and changed a non-null Integer. Anything else throws before
            // the target runs.
            case 0: return ImportDialogComposeKt.previewBoxContent(this.model, this.width, this.enabled, this.visible, this.height, (x1.q_2) scope, (m_2) composer, ((Integer) changed).intValue());
            // Every kind except 0, including negatives, renders through thumbnailBoxContent.
            default: return ImportDialogComposeKt.thumbnailBoxContent(this.model, this.width, this.enabled, this.visible, this.height, (x1.q_2) scope, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
