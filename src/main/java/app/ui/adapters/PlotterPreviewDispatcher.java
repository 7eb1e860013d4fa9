/*
 * Turns a PlotterPreviewDialogFragment into a two-argument content callback. It forwards the
 * fragment, the composer and the unboxed changed value to composePlotterPreview for kind 0, or to
 * composeThemeContent for any other kind.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PlotterPreviewDialogFragment;

import he.e_2;

import z2.m_2;

/**
 * Composable content lambda of the plotter preview dialog; {@code kind} selects the body.
 */
public final class PlotterPreviewDispatcher implements e_2 {
    public final int kind;
    /**
     * Held in a final field, so the fragment stays reachable for as long as this callback is.
     */
    public final PlotterPreviewDialogFragment fragment;

    public PlotterPreviewDispatcher(PlotterPreviewDialogFragment plotterPreviewDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = plotterPreviewDialogFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // changedArg must be a non-null Integer, because unboxing null throws
                // NullPointerException.
                return PlotterPreviewDialogFragment.composePlotterPreview(this.fragment, (m_2) composerArg, ((Integer) changedArg).intValue());
            default:
                return PlotterPreviewDialogFragment.composeThemeContent(this.fragment, (m_2) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
