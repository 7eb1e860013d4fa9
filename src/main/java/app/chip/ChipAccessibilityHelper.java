/*
 * Exposes a chip to accessibility services as up to two virtual views. Id 0 is always listed, and
 * id 1 is added only when the chip's close-icon conditions hold. For id 1 the node gets a
 * description, the bounds from Chip.a, one action and the chip's enabled state. Any other id gets
 * a blank description and the Chip.w0 rectangle.
 */
package app.chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.sokapps.nijio.R;

import java.util.ArrayList;

import l6.d_2;
import l6.e_2;

import r6.a_2;

public final class ChipAccessibilityHelper extends a_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(final Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList virtualViewIds) {
        virtualViewIds.add(Integer.valueOf(0));
        Rect emptyBounds = Chip.w0;
        Chip chip = this.chip;
        // Id 1 needs all of these: chip.c() is true, e0 is non-null with its I0 flag set, and h0
        // is non-null. If any check fails, only id 0 is reported.
        if (chip.c()) {
            var d = chip.e0;
            if (d != null && d.I0 && chip.h0 != null) {
                virtualViewIds.add(Integer.valueOf(1));
            }
        }
    }

    @Override
    public final void o(int virtualViewId, e_2 node) {
        AccessibilityNodeInfo info = node.a;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            // A description set on the chip wins. Otherwise the text is built from the resource
            // string with the chip text filled in, using "" when the text is null or empty, and
            // the result is trimmed.
            if (closeIconContentDescription != null) {
                info.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }

                String formatted = chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, new Object[]{text}).trim();

                info.setContentDescription(formatted);
            }

            Rect closeIconBounds = Chip.a(chip);
            info.setBoundsInParent(closeIconBounds);

            node.b(d_2.e);

            // Mirrors the chip's enabled state, so the node reads as disabled whenever the chip
            // is.
            info.setEnabled(chip.isEnabled());
        } else {
            info.setContentDescription("");
            Rect emptyBounds = Chip.w0;
            info.setBoundsInParent(emptyBounds);
        }

    }
}
