/*
 * Stores fifteen banner parameters and replays them, with the two invoke arguments appended, into
 * importPreviewBanner for kind 0 or importProgressBanner for any other kind. Both calls take
 * identical arguments in identical order. The order in the calls must therefore stay aligned with
 * the constructor's field assignments.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportPhase;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportPreviewBannerKt;

import he.a_2;
import he.e_2;

import z2.m_2;

public final class ImportPreviewBannerLambda2 implements e_2 {
    public final int kind;
    public final int bottomPadding;
    public final int defaultFlags;
    public final int endPadding;
    public final int height;
    public final int layoutFlags;
    public final int modifierFlags;
    public final a_2 primaryAction;
    /**
     * Holds an n3.r_2 value and is passed twelfth to either banner function.
     */
    public final n3.r_2 progress;
    public final ImportPhase phase;
    public final int rowCount;
    public final int rowSpacing;
    public final a_2 secondaryAction;
    public final int startPadding;
    public final int topPadding;
    public final int width;

    /**
     * Kind comes last, after the three flag ints. Most parameters are int, so swapping two of
     * them, such as topPadding and bottomPadding, would still compile and silently change the
     * layout values passed on.
     */
    public ImportPreviewBannerLambda2(ImportPhase importPhase, int rowCount, int rowSpacing, int topPadding, int bottomPadding, int startPadding, int endPadding, int width, int height, a_2 primaryAction, a_2 secondaryAction, n3.r_2 progress, int modifierFlags, int layoutFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.phase = importPhase;
        this.rowCount = rowCount;
        this.rowSpacing = rowSpacing;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.width = width;
        this.height = height;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.progress = progress;
        this.modifierFlags = modifierFlags;
        this.layoutFlags = layoutFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m_2 composer = (m_2) obj;
        // Unboxing runs before the switch, so a null second argument throws NullPointerException
        // for either kind.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ImportPreviewBannerKt.importPreviewBanner(this.phase, this.rowCount, this.rowSpacing, this.topPadding, this.bottomPadding, this.startPadding, this.endPadding, this.width, this.height, this.primaryAction, this.secondaryAction, this.progress, this.modifierFlags, this.layoutFlags, this.defaultFlags, composer, intValue);
            default:
                // Any kind other than 0, not only 1, reaches the progress banner.
                return ImportPreviewBannerKt.importProgressBanner(this.phase, this.rowCount, this.rowSpacing, this.topPadding, this.bottomPadding, this.startPadding, this.endPadding, this.width, this.height, this.primaryAction, this.secondaryAction, this.progress, this.modifierFlags, this.layoutFlags, this.defaultFlags, composer, intValue);
        }
    }
}
