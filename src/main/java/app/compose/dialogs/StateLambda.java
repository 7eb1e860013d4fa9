/*
 * Two single-argument callbacks share one class. Kind 0 forwards a captured list and state to the
 * wheel picker's lazy column builder. Kind 1 treats its argument as a long: it builds an i_2 scope
 * from captured animation values, runs p1.d_2.l with that scope and stores the scope in a shared
 * reference. The fields are declared as Object and cast back according to kind.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;

import java.util.List;

import p1.f1_2;
import p1.i_2;
import p1.x1_2;

import ud.w_2;

import z1.s_2;

import z2.t2;

public final class StateLambda implements he.c_2 {
    public final int kind;
    public final Object root;
    public final Object onChange;
    public final Object state;
    public final Object text;
    public final Object options;
    public final float limit;
    public final he.c_2 callback;

    /**
     * Kind 1 constructor. onChange here is the initial value used to build the scope, not a
     * callback.
     */
    public StateLambda(ie.x_2 root, Object onChange, p1.f_2 state, p1.p_2 text, p1.k options, float limit, he.c_2 callback) {
        this.kind = 1;
        this.root = root;
        this.onChange = onChange;
        this.state = state;
        this.text = text;
        this.options = options;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The incoming argument is passed last as a z1.p_2, after the captured list, limit
                // and remaining values.
                return M3FormComponentsKt.wheelPickerLazyColumn((List) this.root, this.limit, (ue.u_2) this.onChange, (s_2) this.state, this.callback, (t2) this.text, (he.g_2) this.options, (z1.p_2) obj);
            default:
                ie.x_2 ref = (ie.x_2) this.root;
                p1.f_2 animation = (p1.f_2) this.state;
                p1.p_2 vector = (p1.p_2) this.text;
                p1.k animationState = (p1.k) this.options;
                // The argument must be a Long. The same long appears in two positions of the i_2
                // constructor and is passed again to p1.d_2.l.
                long longValue = ((Long) obj).longValue();
                x1_2 converter = animation.d();
                Object targetValue = animation.e();
                // f1_2 wraps animationState with the code 1, and the new scope receives it as its
                // final argument.
                f1_2 onCancel = new f1_2(1, animationState);
                Object initialValue = this.onChange;
                i_2 scope = new i_2(initialValue, converter, vector, longValue, targetValue, longValue, onCancel);
                p1.d_2.l(scope, longValue, this.limit, animation, animationState, this.callback);
                // The reference receives the scope only after p1.d_2.l returns, so code holding
                // ref does not see it during that call.
                ref.X = scope;
                return w_2.a;
        }
    }

    public StateLambda(List root, float limit, ue.u_2 onChange, s_2 state, he.c_2 callback, t2 text, he.g_2 options) {
        this.kind = 0;
        this.root = root;
        this.limit = limit;
        this.onChange = onChange;
        this.state = state;
        this.callback = callback;
        this.text = text;
        this.options = options;
    }
}
