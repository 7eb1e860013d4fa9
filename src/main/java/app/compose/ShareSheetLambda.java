/*
 * Wraps one of two composable calls as an he.e_2 whose invoke takes a z2.m_2 and a boxed int. Case
 * 0 forwards the two lists, the visibility flag, four he.c_2 callbacks, the dismiss callback,
 * flags and the incoming int to ShareRecipientsSheetKt.shareRecipientsSheet. Case 1 passes its
 * stored values to v2.m7_2.p, ignores arg2 and returns a fixed value.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsSheetKt;

import java.util.List;

public final class ShareSheetLambda implements he.e_2 {
    public final int caseIndex;
    public final Object valueB;
    public final boolean isVisible;
    public final Object valueC;
    public final Object valueD;
    public final Object valueE;
    public final Object valueF;
    public final ud.c_2 valueG;
    public final he.a_2 onDismiss;
    /**
     * In case 0 flags goes through unchanged. In case 1 it is OR-ed with 1 and passed through
     * z2.s_2.I, so the last argument v2.m7_2.p receives is derived from flags alone, never from
     * arg2.
     */
    public final int flags;

    // 0
    public ShareSheetLambda(List list, List b,
                 boolean isVisible, he.c_2 c,
                 he.c_2 d, he.c_2 e,
                 he.c_2 f, he.a_2 onDismiss, int flags) {
        this.caseIndex = 0;
        this.valueB = list;
        this.valueC = b;
        this.isVisible = isVisible;
        this.valueD = c;
        this.valueE = d;
        this.valueF = e;
        this.valueG = f;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    // 1
    public ShareSheetLambda(he.a_2 onDismiss, n3.r_2 b, boolean isVisible,
                 u3.o0_2 c, v2.h0_2 d,
                 v2.i0_2 e, r1.u_2 f,
                 h3.g_2 g, int flags) {
        this.caseIndex = 1;
        this.onDismiss = onDismiss;
        this.valueB = b;
        this.isVisible = isVisible;
        this.valueC = c;
        this.valueD = d;
        this.valueE = e;
        this.valueF = f;
        this.valueG = g;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        if (caseIndex == 0) {
            return ShareRecipientsSheetKt.shareRecipientsSheet(
                    (List) valueB, (List) valueC, isVisible,
                    (he.c_2) valueD, (he.c_2) valueE,
                    (he.c_2) valueF, (he.c_2) valueG,
                    onDismiss, flags, (z2.m_2) arg1,
                    ((Integer) arg2).intValue());
        } else {
            // The lowest bit is always set before the call; for example, flags 6 becomes 7 before
            // z2.s_2.I is applied, while flags 7 stays 7.
            int i = z2.s_2.I(flags | 1);
            v2.m7_2.p(
                    onDismiss, (n3.r_2) valueB,
                    isVisible, (u3.o0_2) valueC,
                    (v2.h0_2) valueD,
                    (v2.i0_2) valueE,
                    (r1.u_2) valueF,
                    (h3.g_2) valueG,
                    (z2.m_2) arg1, i);
            // Returns the fixed value ud.w_2.a, not any result of v2.m7_2.p.
            return ud.w_2.a;
        }
    }
}
