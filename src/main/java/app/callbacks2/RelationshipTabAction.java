/*
 * Packs the arguments for one of three fixed calls into a single object whose two-argument invoke
 * replays that call later. Each constructor sets mode to 0, 1 or 2 and spreads its arguments over
 * the shared slots first through eighth, flag, changed and defaults. invoke switches on mode,
 * casts each slot back to the type its constructor stored there, and appends its own obj as a
 * z2.m_2. Mode 0 forwards obj2's int value, while modes 1 and 2 pass changed with its lowest bit
 * set instead.
 */
package app.callbacks2;

import com.mellevio.nikolasapp.mod_family_tree.model.Person;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs.ParentRelationshipTabContentKt;

import java.util.Map;

import r1.h_2;
import r1.u_2;

import t1.t0_2;

import u3.o0_2;

import ud.w_2;

import v2.e0_2;
import v2.m7_2;
import v2.z_2;

import x1.c1_2;
import x1.g_2;

import z2.s_2;

public final class RelationshipTabAction implements he.e_2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; the default branch of invoke serves mode 2.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * Mode 0 fills the slots in parameter order, and case 0 of invoke passes them to
     * ParentRelationshipTabContentKt.w in that same order, followed by flag, changed and defaults.
     */
    public RelationshipTabAction(Relationship relationship, Person person, Map firstMap, Map secondMap, Map thirdMap, he.c_2 callback, he.a_2 action, androidx.lifecycle.r_2 lifecycle, boolean flag, int changed, int defaults) {
        this.mode = 0;
        this.first = relationship;
        this.second = person;
        this.third = firstMap;
        this.fourth = secondMap;
        this.fifth = thirdMap;
        this.sixth = callback;
        this.seventh = action;
        this.eighth = lifecycle;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Mode 1 does not fill the slots in parameter order: action goes to seventh, colors to sixth
     * and content to eighth. The casts in case 1 of invoke read these exact slots, so moving a
     * field here means changing that case too.
     */
    public RelationshipTabAction(he.a_2 action, n3.r_2 modifier, boolean flag, o0_2 option, z_2 item, e0_2 element, u_2 scope, c1_2 colors, he.f_2 content, int changed, int defaults) {
        this.mode = 1;
        this.seventh = action;
        this.first = modifier;
        this.flag = flag;
        this.second = option;
        this.third = item;
        this.fourth = element;
        this.fifth = scope;
        this.sixth = colors;
        this.eighth = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Mode 2 stores callback in sixth, state in seventh and handler in eighth, out of parameter
     * order. The default branch of invoke reads them back from those slots and passes them in this
     * constructor's parameter order.
     */
    public RelationshipTabAction(n3.r_2 modifier, z1.s_2 model, c1_2 colors, g_2 layout, n3.d_2 alignment, t0_2 state, boolean flag, h_2 handler, he.c_2 callback, int changed, int defaults) {
        this.mode = 2;
        this.first = modifier;
        this.second = model;
        this.third = colors;
        this.fourth = layout;
        this.fifth = alignment;
        this.seventh = state;
        this.flag = flag;
        this.eighth = handler;
        this.sixth = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // obj2 must be an Integer here, or the cast throws ClassCastException; its int
                // value is passed on as the last argument.
                return ParentRelationshipTabContentKt.w((Relationship) this.first, (Person) this.second, (Map) this.third, (Map) this.fourth, (Map) this.fifth, (he.c_2) this.sixth, (he.a_2) this.seventh, (androidx.lifecycle.r_2) this.eighth, this.flag, this.changed, this.defaults, (z2.m_2) obj, ((Integer) obj2).intValue());
            case 1:
                he.a_2 action = (he.a_2) this.seventh;
                n3.r_2 modifier = (n3.r_2) this.first;
                boolean flag = this.flag;
                o0_2 option = (o0_2) this.second;
                z_2 item = (z_2) this.third;
                e0_2 element = (e0_2) this.fourth;
                u_2 scope = (u_2) this.fifth;
                c1_2 colors = (c1_2) this.sixth;
                he.f_2 content = (he.f_2) this.eighth;
                ((Integer) obj2).intValue();
                // The obj2 cast just above is kept only for its check and throws if obj2 is not an
                // Integer. The call gets changed | 1 instead, which sets bit 0, so a changed of 6
                // becomes 7 and 7 stays 7.
                m7_2.b(action, modifier, flag, option, item, element, scope, colors, content, (z2.m_2) obj, s_2.I(this.changed | 1), this.defaults);
                return w_2.a;
            default:
                // This branch also passes changed | 1, and here obj2 is neither read nor cast, so
                // any value is accepted.
                b0.d_2.c((n3.r_2) this.first, (z1.s_2) this.second, (c1_2) this.third, (g_2) this.fourth, (n3.d_2) this.fifth, (t0_2) this.seventh, this.flag, (h_2) this.eighth, (he.c_2) this.sixth, (z2.m_2) obj, s_2.I(this.changed | 1), this.defaults);
                return w_2.a;
        }
    }
}
