/*
 * Offers two one-argument callbacks chosen by kind. Kind 0 forwards the captured ints and string,
 * together with a TextView, to a help text updater. Kind 1 builds the selection outline between
 * two offsets of a text layout result and hands it, shifted, to the captured path. The two
 * constructors fix the kind and share the same fields, with text holding either a String or the
 * target path.
 */
package app.callbacks3;

import android.graphics.Matrix;
import android.graphics.Path;
import android.widget.TextView;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpBottomSheetKt;

import he.c_2;

import ie.m_2;

import u.w_2;

import u3.h_2;

import y4.a_2;
import y4.p_2;

import z4.q_2;

/**
 * One-argument callbacks: a help text view update, or filling a path with the selection
 * outline of a text range; {@link #kind} selects which.
 */
public final class SelectionPathFunction implements c_2 {
    /** Selects which body {@link #invoke(Object)} runs. */
    public final int kind;
    public final int start;
    public final int end;
    /**
     * Holds a String for kind 0 and the target h_2 path for kind 1; invoke casts it accordingly.
     */
    public final Object text;

    public SelectionPathFunction(int start, int end, String text) {
        this.kind = 0;
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public SelectionPathFunction(h_2 path, int start, int end) {
        this.kind = 1;
        this.text = path;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(final Object input) {
        switch (kind) {
            case 0: {
                String suffix = (String) this.text;
                TextView endWidget = (TextView) input;
                return HelpBottomSheetKt.updateHelpTextView(start, end, suffix, endWidget);
            }
            default: {
                h_2 targetPath = (h_2) this.text;
                p_2 layoutResult = (p_2) input;
                a_2 textLayout = layoutResult.a;
                // Both ends go through layoutResult.d before use, and the range check below is
                // made on these results, not on the captured ints.
                int start2 = layoutResult.d(start);
                int end2 = layoutResult.d(end);
                CharSequence charSequence = textLayout.e;
                // For example, start2 5 with end2 3 fails the start > end test, and an end2 above
                // the text length fails the upper bound; either case builds the out-of-range
                // message.
                if (start2 < 0 || start2 > end2 || end2 > charSequence.length()) {
                    e5.a_2.a(w_2.h(start2, end2, "start(", ") or end(", ") is out of range [0..").append(charSequence.length())
                            .append("], or start > end!").toString());
                }
                final Path androidPath = new Path();
                q_2 layout = textLayout.d;
                // Fills androidPath with the selection outline between start2 and end2.
                layout.f.getSelectionPath(start2, end2, androidPath);
                // Shifts the outline down by layout.h only when that value is nonzero and the path
                // has something to move.
                if ((((long) layout.h) != 0) && (!androidPath.isEmpty())) {
                    androidPath.offset(0.0f, (float) layout.h);
                }
                h_2 path = new h_2(androidPath);
                float outWidth = layoutResult.f;
                // Packs the translation (0, outWidth): x in the high 32 bits, y in the low 32 bits
                long offset = (((long) Float.floatToRawIntBits(0.0f)) << 32) | (((long) Float.floatToRawIntBits(outWidth)) & 4294967295L);
                // The wrapper's matrix is reset and reused when present, and created otherwise, so
                // the translation below never stacks on an earlier transform.
                Matrix matrix = path.d;
                if (matrix == null) {
                    path.d = new Matrix();
                } else {
                    matrix.reset();
                }
                Matrix it = path.d;
                m_2.c(it);
                float f = Float.intBitsToFloat((int) (offset >> 32L));
                float intBitsToFloat = Float.intBitsToFloat((int) (offset & 4294967295L));
                // Unpacking the long restores x 0 and y outWidth, so for example an outWidth of
                // 12.5 moves the whole outline 12.5 down with no horizontal change.
                it.setTranslate(f, intBitsToFloat);
                Matrix matrix2 = path.d;
                m_2.c(matrix2);
                androidPath.transform(matrix2);
                // The shifted path is handed to targetPath only now, after both offsets have been
                // applied.
                h_2.a(targetPath, path);
                return ud.w_2.a;
            }
        }
    }
}
