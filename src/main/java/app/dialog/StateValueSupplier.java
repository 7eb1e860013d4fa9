/*
 * Reads the current value of a held state and derives a result chosen by kind: a filtered list of
 * back-stack entries, a fresh t3.b_2 holding the same packed long, a search state from
 * PersonSearchDialogKt, or whether a number is above zero. Kind 4 and every higher kind apply that
 * last test and return Boolean.TRUE or Boolean.FALSE.
 */
package app.dialog;

import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialogKt;

import java.util.ArrayList;
import java.util.List;

public final class StateValueSupplier implements he.a_2 {
    public final int kind;

    public final z2.t2 valueHolder;

    public StateValueSupplier(z2.t2 futureResult, int i) {
        this.kind = i;
        this.valueHolder = futureResult;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        z2.t2 futureResult = this.valueHolder;
        boolean z = false;
        switch (i) {
            case 0:
                Iterable value = (List) futureResult.getValue();
                ArrayList list = new ArrayList();
                // Keep only entries of composable destinations.
                for (Object obj : value) {
                    // An entry is kept when ie.m_2.b returns true for its Y.X and the literal;
                    // input order is preserved and an empty list gives an empty list.
                    if (ie.m_2.b(((n7.d_2) obj).Y.X, "composable")) {
                        list.add(obj);
                    }
                }
                return list;
            case 1:
                long j = ((t3.b_2) this.valueHolder.getValue()).a;
                return new t3.b_2(j);
            case 2:
                p1.m_2 offsetValue = q2.g0_2.a;
                long j7 = ((t3.b_2) this.valueHolder.getValue()).a;
                return new t3.b_2(j7);
            case 3:
                return PersonSearchDialogKt.readSearchState(this.valueHolder);
            case 4:
                // Zero, negative numbers and NaN all fail the comparison and fall through to the
                // shared Boolean.FALSE return.
                if (((Number) this.valueHolder.getValue()).floatValue() > 0.0f) {
                    return Boolean.TRUE;
                }
                break;
            default:
                if (((Number) this.valueHolder.getValue()).floatValue() > 0.0f) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
        return Boolean.FALSE;
    }
}
