/*
 * A one-argument function whose kind picks the conversion to apply. Kinds 1 to 7 forward strings
 * or a working child to selector helpers, and kinds 11 to 28 plus the default convert between
 * boxed numbers, packed longs and p1 value objects. Kind 9 updates a p1.z0_2 and reconciles its
 * range when f changed. Kinds 0, 8 and 10 read a field, ignore the input, or run a supplied
 * callback.
 */
package app.dialog;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3ConfessionSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3LanguageSelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3NationalitySelectorKt;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3SiblingOrderPickerKt;
import com.mellevio.nikolasapp.mod_family_tree.util.tree.SiblingOrderAlgorithm;

public final class ValueConverter implements he.c_2 {
    public final int kind;

    public ValueConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Returns the c0 field of the given entry.
                return ((n7.d_2) obj).c0;
            case 1:
                return M3ConfessionSelectorKt.onIgnoredText((String) obj);
            case 2:
                return M3ConfessionSelectorKt.onIgnoredLabel((String) obj);
            case 3:
                return M3LanguageSelectorKt.onIgnoredValueChange((String) obj);
            case 4:
                return M3LanguageSelectorKt.onIgnoredTextChange((String) obj);
            case 5:
                return M3NationalitySelectorKt.ignoreLabelInput((String) obj);
            case 6:
                return M3NationalitySelectorKt.ignoreTextInput((String) obj);
            case 7:
                return M3SiblingOrderPickerKt.childKey((SiblingOrderAlgorithm.WorkingChild) obj);
            case 8:
                p1.i_2 scopeHolder = (p1.i_2) obj;
                return ud.w_2.a;
            case 9:
                p1.z0_2 scrollTarget = (p1.z0_2) obj;
                // f is recorded before the update so that a change can be detected afterwards.
                long j = scrollTarget.f;
                ((l3.u_2) ((ud.e_2) p1.v1_2.b).getValue()).d(scrollTarget, p1.v1_2.a, scrollTarget.g);
                long j7 = scrollTarget.f;
                // Nothing more happens when f is unchanged; otherwise, when range n is present,
                // z() is called if its a exceeds the new f, else its g takes the new f; without a
                // range, C() is called only when the new f is nonzero.
                if (j != j7) {
                    p1.s0_2 scrollRange = scrollTarget.n;
                    if (scrollRange != null) {
                        if (scrollRange.a > j7) {
                            scrollTarget.z();
                        } else {
                            scrollRange.g = j7;
                            if (scrollRange.b == null) {
                                long j8 = scrollTarget.f;
                                // h is (1 - e.a(0)) times f, passed through ke.a_2.L; with e.a(0)
                                // = 0.25 and f = 400 the product is 300.0.
                                scrollRange.h = ke.a_2.L((1.0d - scrollRange.e.a(0)) * ((double) j8));
                            }
                        }
                    } else if (j7 != 0) {
                        scrollTarget.C();
                    }
                }
                return ud.w_2.a;
            case 10:
                ((he.a_2) obj).invoke();
                return ud.w_2.a;
            case 11:
                float floatValue = ((Float) obj).floatValue();
                return new p1.l_2(floatValue);
            case 12:
                return new p1.l_2(((Integer) obj).intValue());
            case 13:
                // The int cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
                return Integer.valueOf((int) ((p1.l_2) obj).a);
            case 14:
                return new p1.l_2(((k5.f_2) obj).X);
            case 15:
                float f = ((p1.l_2) obj).a;
                return new k5.f_2(f);
            case 16:
                long j9 = ((k5.g_2) obj).a;
                // The long holds the first float's raw bits in its high 32 bits and the second's
                // in its low 32 bits; kind 17 packs them back the same way.
                return new p1.m_2(Float.intBitsToFloat((int) (j9 >> 32)), Float.intBitsToFloat((int) (j9 & 4294967295L)));
            case 17:
                float f2 = ((p1.m_2) obj).a;
                float f9 = ((p1.m_2) obj).b;
                // The mask stops the second float's sign bit from spreading into the high half
                // when its int bits are widened to long.
                return new k5.g_2((((long) Float.floatToRawIntBits(f2)) << 32) | (Float.floatToRawIntBits(f9) & 4294967295L));
            case 18:
                long j10 = ((t3.e_2) obj).a;
                return new p1.m_2(Float.intBitsToFloat((int) (j10 >> 32)), Float.intBitsToFloat((int) (j10 & 4294967295L)));
            case 19:
                float f10 = ((p1.m_2) obj).a;
                float f11 = ((p1.m_2) obj).b;
                return new t3.e_2((((long) Float.floatToRawIntBits(f10)) << 32) | (Float.floatToRawIntBits(f11) & 4294967295L));
            case 20:
                long j11 = ((t3.b_2) obj).a;
                return new p1.m_2(Float.intBitsToFloat((int) (j11 >> 32)), Float.intBitsToFloat((int) (j11 & 4294967295L)));
            case 21:
                float f12 = ((p1.m_2) obj).a;
                float f13 = ((p1.m_2) obj).b;
                return new t3.b_2((((long) Float.floatToRawIntBits(f12)) << 32) | (Float.floatToRawIntBits(f13) & 4294967295L));
            case 22:
                long j12 = ((k5.j) obj).a;
                // Integer pairs use the same layout, so a long with 3 in its high half and 5 in
                // its low half gives 3 and 5.
                return new p1.m_2((int) (j12 >> 32), (int) (j12 & 4294967295L));
            case 23:
                float f14 = ((p1.m_2) obj).a;
                float f15 = ((p1.m_2) obj).b;
                // Components are rounded with Math.round before packing, so 2.5 becomes 3 and -2.5
                // becomes -2.
                return new k5.j((((long) Math.round(f14)) << 32) | (((long) Math.round(f15)) & 4294967295L));
            case 24:
                long j13 = ((k5.l_2) obj).a;
                return new p1.m_2((int) (j13 >> 32), (int) (j13 & 4294967295L));
            case 25:
                // Negative components are clamped to zero.
                int rounded = Math.round(((p1.m_2) obj).a);
                if (rounded < 0) {
                    rounded = 0;
                }
                int rounded2 = Math.round(((p1.m_2) obj).b);
                // For example, components -1.4 and 7.6 round to -1 and 8, and -1 is clamped, so
                // the packed pair is 0 and 8.
                return new k5.l_2((((long) rounded) << 32) | (((long) (rounded2 >= 0 ? rounded2 : 0)) & 4294967295L));
            case 26:
                t3.c_2 rectBounds = (t3.c_2) obj;
                // The four coordinates are copied in the same order in both directions (kind 27 is
                // the reverse).
                return new p1.o_2(rectBounds.a, rectBounds.b, rectBounds.c, rectBounds.d);
            case 27:
                p1.o_2 rectValue = (p1.o_2) obj;
                return new t3.c_2(rectValue.a, rectValue.b, rectValue.c, rectValue.d);
            case 28:
                // Returns field a boxed as a Float.
                return Float.valueOf(((p1.l_2) obj).a);
            default:
                long j14 = ((t3.b_2) obj).a;
                // A packed NaN pair marks an unspecified value.
                if ((0x7fffffff7fffffffL & j14) == 9205357640488583168L) {
                    // The mask clears the sign bit of each half, so the test matches whatever the
                    // signs; a match returns the shared q2.g0_2.a instead of a new object.
                    return q2.g0_2.a;
                }
                return new p1.m_2(Float.intBitsToFloat((int) (j14 >> 32)), Float.intBitsToFloat((int) (j14 & 4294967295L)));
        }
    }
}
