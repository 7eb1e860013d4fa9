package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import fg.y_2;

import app.chip.f_2;

import s9.i_2;
import s9.j;

public final class ChipCallback extends y_2 {
    public final int kind;
    public final Object target;

    public ChipCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void reserved(int code) {
    }

    @Override
    public final void I(final int reason) {
        switch (kind) {
            case 0 -> {
            }
            default -> {
                j loadState = (j) target;
                loadState.e = true;
                i_2 fontCallback = (i_2) loadState.f.get();
                if (fontCallback != null) {
                    fontCallback.a();
                }
            }
        }
    }

    @Override
    public final void J(final Typeface typeface, final boolean fontResolveInstantly) {
        switch (kind) {
            case 0 -> {
                Chip chip = (Chip) this.target;
                f_2 chipDrawable = chip.e0;
                // Takes C0 when the drawable's A1 flag is on, otherwise the chip's current text.
                // requestLayout and invalidate follow so that size and drawing are recomputed.
                chip.setText(chipDrawable.A1 ? chipDrawable.C0 : chip.getText());
                chip.requestLayout();
                chip.invalidate();
            }
            default -> {
                // A true fontResolveInstantly skips both the marking and the notification. Only a
                // call with false, or a call to I, reaches them.
                if (fontResolveInstantly) return;
                j loadState = (j) this.target;
                loadState.e = true;
                i_2 fontCallback = (i_2) loadState.f.get();
                if (fontCallback != null) {
                    fontCallback.a();
                }
            }
        }
    }
}
