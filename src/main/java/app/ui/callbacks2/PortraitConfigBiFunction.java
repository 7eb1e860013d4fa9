/*
 * Two-argument callback tied to a portrait dialog fragment and its PortraitDimensions. On invoke()
 * it casts the first argument to m_2 and unboxes the second to an int, then passes all four values
 * to one of four static rendering helpers chosen by caseIndex. Every branch uses the same argument
 * shape and differs only in the helper it calls.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogFragment;
import com.mellevio.nikolasapp.mod_core.util.ScreenMetricsHelper;

import he.e_2;

import z2.m_2;

public final class PortraitConfigBiFunction implements e_2 {
    public final PortraitConfigDialogFragment fragment;
    /**
     * Captured once at construction and passed unchanged to every rendering call.
     */
    public final ScreenMetricsHelper.PortraitDimensions dimensions;
    public final int caseIndex;

    public PortraitConfigBiFunction(PortraitConfigDialogFragment fragment, ScreenMetricsHelper.PortraitDimensions dimensions, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.dimensions = dimensions;
    }

    @Override
    public final Object invoke(Object param, Object trackChanges) {
        switch (caseIndex) {
            case 0:
                m_2 composer0 = (m_2) param;
                // Unboxing throws NullPointerException if the second argument is null, before any
                // helper runs.
                int composerUpdateFlag0 = ((Integer) trackChanges).intValue();
                return PortraitConfigDialogFragment.renderPortraitDialog(
                        fragment, dimensions, composer0, composerUpdateFlag0);
            case 1:
                m_2 composer1 = (m_2) param;
                int composerUpdateFlag1 = ((Integer) trackChanges).intValue();
                return PortraitConfigDialogFragment.renderDialogContent(
                        fragment, dimensions, composer1, composerUpdateFlag1);
            case 2:
                m_2 composer2 = (m_2) param;
                int composerUpdateFlag2 = ((Integer) trackChanges).intValue();
                return PortraitConfigDialogFragment.renderThemedContent(
                        fragment, dimensions, composer2, composerUpdateFlag2);
            // Every caseIndex other than 0, 1 and 2 reaches renderComposeContent.
            default:
                m_2 composer3 = (m_2) param;
                int composerUpdateFlag3 = ((Integer) trackChanges).intValue();
                return PortraitConfigDialogFragment.renderComposeContent(
                        fragment, dimensions, composer3, composerUpdateFlag3);
        }
    }
}
