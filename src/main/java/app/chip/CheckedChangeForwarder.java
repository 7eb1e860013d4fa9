/*
 * Forwards checked-state changes from a button to the listener held in the chip's i0 field, and
 * does nothing when that field is null.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public CheckedChangeForwarder(final Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // The field is read again on every event, so a listener assigned to the chip later still
        // receives the changes that follow.
        var listener = this.chip.i0;
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
