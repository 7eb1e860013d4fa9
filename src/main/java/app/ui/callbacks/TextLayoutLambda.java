/*
 * Provides three Function1 behaviours chosen by kind, each set up by its own constructor. Kind 0
 * forwards a lifecycle owner, a context, a z2.x0_2 and a long to
 * AppFamilySectionKt.lifecycleObserverEffect; kind 1 draws a path at an offset; kind 2 is called
 * once per paragraph to write four floats per character, left, top, right and bottom, into a
 * shared array. In kind 2 the arrayStart and currentTop holders are updated on every call, so
 * calls must come in paragraph order, and successive paragraphs fill the array back to back.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.Layout;

import com.mellevio.nikolasapp.mod_core.settings.AppFamilySectionKt;

import ie.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import v2.j3_2;

public final class TextLayoutLambda implements Function1 {
    public final int kind;

    /**
     * A color for kind 1, a text range for kind 2, and a plain long passed on for kind 0.
     */
    public final long position;
    public final Object target;
    public final Object context;
    public final Object slot;

    /**
     * Sets kind 2; arrayStart.X is the next free slot in array and currentTop.X the vertical
     * offset added to the current paragraph, both read and updated by invoke.
     */
    public TextLayoutLambda(long position, float[] array, ie.v_2 arrayStart, ie.u_2 currentTop) {
        this.kind = 2;
        this.position = position;
        this.target = array;
        this.context = arrayStart;
        this.slot = currentTop;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return AppFamilySectionKt.lifecycleObserverEffect((androidx.lifecycle.y_2) target, (Context) context,
                        (z2.x0_2) slot, position, (z2.i0_2) obj);
            case 1:
                {
                    t3.c_2 offset = (t3.c_2) target;
                    x_2 pathRef = (x_2) context;
                    long color = position;
                    u3.k style = (u3.k) slot;
                    n4.i0_2 drawScope = (n4.i0_2) obj;
                    drawScope.a();
                    float dx = offset.a;
                    float dy = offset.b;
                    w3.b_2 canvasScope = drawScope.X;
                    // Draw the path shifted by the offset, then undo the shift.
                    ((j3_2) canvasScope.Y.Y).g(dx, dy);
                    try {
                        // The path drawn is pathRef.X, with position as its color and style as its
                        // draw style.
                        w3.d_2.C(drawScope, (u3.f_2) pathRef.X, color, 0L, 0.0F, style, 0, 890);
                    } finally {
                        ((j3_2) canvasScope.Y.Y).g(-dx, -dy);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    float[] array = (float[]) target;
                    ie.v_2 arrayStart = (ie.v_2) context;
                    ie.u_2 currentTop = (ie.u_2) slot;
                    y4.p_2 info = (y4.p_2) obj;
                    int paragraphStart = info.b;
                    y4.a_2 paragraph = info.a;
                    int paragraphEnd = info.c;
                    long range = position;
                    // Clamps the requested range to the paragraph: with range 5..20 and paragraph
                    // 10..30, start becomes 10 and end 20.
                    int start = paragraphStart > y4.m0_2.f(range) ? info.b : y4.m0_2.f(range);
                    int end = paragraphEnd >= y4.m0_2.e(range) ? y4.m0_2.e(range) : paragraphEnd;
                    // The clamped ends pass through info.d before forming localRange, whose ends
                    // are then checked against this paragraph's Layout text.
                    long localRange = y4.e0_2.b(info.d(start), info.d(end));
                    int index = arrayStart.X;
                    z4.q_2 textLayout = paragraph.d;
                    int startOffset = y4.m0_2.f(localRange);
                    int endOffset = y4.m0_2.e(localRange);
                    Layout layout = textLayout.f;
                    int length = layout.getText().length();
                    // Each violated rule is reported through e5.a_2.a with its message; together
                    // the checks require 0 ≤ startOffset < endOffset ≤ text length.
                    if (startOffset < 0) {
                        e5.a_2.a("startOffset must be > 0");
                    }
                    if (startOffset >= length) {
                        e5.a_2.a("startOffset must be less than text length");
                    }
                    if (endOffset <= startOffset) {
                        e5.a_2.a("endOffset must be greater than startOffset");
                    }
                    if (endOffset > length) {
                        e5.a_2.a("endOffset must be smaller or equal to text length");
                    }
                    // Ten characters need 40 free slots from index onward.
                    int required = (endOffset - startOffset) * 4;
                    if (array.length - index < required) {
                        e5.a_2.a("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4");
                    }
                    // Visits every line from the one holding startOffset to the one holding the
                    // last character, endOffset - 1.
                    int line = layout.getLineForOffset(startOffset);
                    int lastLine = layout.getLineForOffset(endOffset - 1);
                    u4.f_2 positionCache = new u4.f_2(textLayout);
                    // Write left, top, right and bottom of each character in the range.
                    if (line <= lastLine) {
                        while (true) {
                            int lineStart = layout.getLineStart(line);
                            int lineEnd = textLayout.f(line);
                            // On each line only offsets inside both the requested range and the
                            // line are written.
                            int offset = Math.max(startOffset, lineStart);
                            int limit = Math.min(endOffset, lineEnd);
                            float top = textLayout.g(line);
                            float bottom = textLayout.e(line);
                            boolean leftToRight = layout.getParagraphDirection(line) == 1;
                            // A right-to-left character takes its right edge from offset and its
                            // left edge from offset + 1, the reverse of a left-to-right one; the
                            // last positionCache.a flag is true exactly when the character's
                            // direction matches the paragraph's.
                            for (; offset < limit; offset++) {
                                boolean rtlChar = layout.isRtlCharAt(offset);
                                float left;
                                float right;
                                if (leftToRight && !rtlChar) {
                                    left = positionCache.a(offset, false, false, true);
                                    right = positionCache.a(offset + 1, true, true, true);
                                } else if (leftToRight && rtlChar) {
                                    right = positionCache.a(offset, false, false, false);
                                    left = positionCache.a(offset + 1, true, true, false);
                                } else if (!leftToRight && rtlChar) {
                                    right = positionCache.a(offset, false, false, true);
                                    left = positionCache.a(offset + 1, true, true, true);
                                } else {
                                    left = positionCache.a(offset, false, false, false);
                                    right = positionCache.a(offset + 1, true, true, false);
                                }
                                array[index] = left;
                                array[index + 1] = top;
                                array[index + 2] = right;
                                array[index + 3] = bottom;
                                // Each character advances index by four, matching the space check
                                // above.
                                index += 4;
                            }
                            if (line == lastLine) {
                                break;
                            }
                            line++;
                        }
                    }
                    // Move the boxes down by the paragraph's top and advance to the next paragraph.
                    int first = arrayStart.X;
                    // The shift covers y4.m0_2.d(localRange) boxes starting at the old
                    // arrayStart.X, adding currentTop.X to both the top and the bottom entry of
                    // each.
                    int next = y4.m0_2.d(localRange) * 4 + first;
                    for (int i = arrayStart.X; i < next; i += 4) {
                        int topIndex = i + 1;
                        float value = array[topIndex];
                        float shift = currentTop.X;
                        array[topIndex] = value + shift;
                        array[i + 3] += shift;
                    }
                    // Moves the shared cursor past this paragraph's boxes and adds paragraph.b()
                    // to currentTop for the next call.
                    arrayStart.X = next;
                    float previousTop = currentTop.X;
                    currentTop.X = paragraph.b() + previousTop;
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 0; invoke casts the owner back to androidx.lifecycle.y_2 and its argument to
     * z2.i0_2.
     */
    public TextLayoutLambda(androidx.lifecycle.y_2 owner, Context context, z2.x0_2 state, long position) {
        this.kind = 0;
        this.target = owner;
        this.context = context;
        this.slot = state;
        this.position = position;
    }

    /**
     * Sets kind 1; position serves as the draw color.
     */
    public TextLayoutLambda(t3.c_2 offset, x_2 pathRef, long position, u3.k style) {
        this.kind = 1;
        this.target = offset;
        this.context = pathRef;
        this.position = position;
        this.slot = style;
    }
}
