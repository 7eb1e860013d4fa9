/*
 * Supplies a chip's view outline by delegating to its e0 drawable.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(final Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(final View view, final Outline outline) {
        var drawable = this.chip.e0;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // With no drawable, the outline's alpha is set to zero, which leaves no visible
            // shadow.
            outline.setAlpha(0.0f);
        }
    }
}
