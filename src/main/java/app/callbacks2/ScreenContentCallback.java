/*
 * Wraps one of four fixed three-argument computations around a single captured object and a
 * boolean, with the branch chosen by the mode passed at construction. Modes 0 and 1 forward flag,
 * captured and the invoke arguments to screen functions. Mode 2 builds a modifier from a g_2 value
 * cached through the composer. Any other mode calls c on obj2 with obj3's a field and hands the
 * resulting width and height, together with a PlacementCallback, to obj's i.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingShoppingScreenKt;

import app.dialog.PlacementCallback;

import l4.g1_2;
import l4.r0_2;
import l4.u0_2;

import q2.a1_2;
import q2.b1_2;
import q2.g_2;

import vd.s_2;

import x1.u_2;

import z1.b_2;

import z2.l_2;
import z2.t2;

public final class ScreenContentCallback implements he.f_2 {
    public final int mode;
    public final Object captured;
    public final boolean flag;

    public ScreenContentCallback(Object captured, boolean flag, int mode) {
        this.mode = mode;
        this.captured = captured;
        this.flag = flag;
    }

    /**
     * Takes the same fields as the constructor above in a different parameter order. mode is
     * stored unchecked, so any value other than 0, 1 or 2 selects the default branch.
     */
    public ScreenContentCallback(boolean flag, Object captured, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                return ParentRelationshipTabContentKt.q(this.flag, (Relationship) this.captured, (u_2) obj, (z2.m_2) obj2, ((Integer) obj3).intValue());
            case 1:
                return SpendingShoppingScreenKt.g(this.flag, (he.c_2) this.captured, (b_2) obj, (z2.m_2) obj2, ((Integer) obj3).intValue());
            case 2:
                he.a_2 action = (he.a_2) this.captured;
                n3.r_2 modifier = (n3.r_2) obj;
                z2.m_2 composer = (z2.m_2) obj2;
                ((Integer) obj3).intValue();
                boolean flag = this.flag;
                z2.q_2 composerImpl = (z2.q_2) composer;
                // Keep the c0 call with this fixed key first and the q(false) call last, with
                // every composer read and write between them in the order written.
                composerImpl.c0(-196777734);
                // The long read here is one of three inputs that decide whether the cached g_2
                // must be rebuilt.
                long localValue = ((a1_2) composerImpl.k(b1_2.a)).a;
                // The non-short-circuit | makes both f and g run every time, even when f already
                // reports a change; with || the g call would be skipped whenever f returned true.
                boolean changed = composerImpl.f(localValue) | composerImpl.g(action);
                // h is called on its own line, so it also runs every time, whatever the two
                // results above are.
                boolean flagChanged = composerImpl.h(flag);
                Object remembered = composerImpl.Q();
                // Rebuild the remembered value when any input changed or nothing is stored yet
                if (changed || flagChanged || remembered == l_2.a) {
                    remembered = new g_2(localValue, action, flag);
                    composerImpl.n0(remembered);
                }
                n3.r_2 result = r3.f_2.e(modifier, (he.c_2) remembered);
                composerImpl.q(false);
                return result;
            default:
                t2 state = (t2) this.captured;
                u0_2 scope = (u0_2) obj;
                // obj2 must be an r0_2 and obj3 a k5.a_2. The placeable's X and Y fields give the
                // width and height passed on below.
                g1_2 placeable = ((r0_2) obj2).c(((k5.a_2) obj3).a);
                int width = placeable.X;
                int height = placeable.Y;
                // The PlacementCallback is built with mode 1, the captured t2 state, the placeable
                // and flag, and scope.i receives it after the width and height.
                PlacementCallback placement = new PlacementCallback(1, state, placeable, this.flag);
                return scope.i(width, height, s_2.X, placement);
        }
    }
}
