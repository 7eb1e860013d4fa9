/*
 * Four single-argument callbacks share one class, selected by a kind that each constructor fixes.
 * Kind 0 forwards to a form field handler and kind 3 forwards to the inline life-event save. Kind
 * 1 sets two reference flags and then hands the entry to a host. Kind 2 sets scale, alpha and one
 * more value on the drawing scope it receives. The fields are declared as Object and cast back per
 * kind, so each kind depends on the matching constructor having stored the right types.
 */
package app.compose.dialogs;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormComponentsKt;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs.BiographyTabContentKt;

import java.util.List;

import p1.p1_2;

import u3.l0_2;
import u3.r0_2;

import ud.w_2;

import vd.i_2;

import z2.g1_2;
import z2.t2;
import z2.x0_2;

public final class EntryLambda implements he.c_2 {
    public final int kind;
    public final boolean limit;
    public final Object root;
    public final Object state;
    public final Object text;
    public final Object options;

    public EntryLambda(he.c_2 options, String state, x0_2 root, x0_2 text, boolean limit) {
        this.kind = 0;
        this.limit = limit;
        this.root = root;
        this.state = state;
        this.text = text;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return M3FormComponentsKt.formField(this.limit, (x0_2) this.root, (String) this.state, (x0_2) this.text, (he.c_2) this.options, (s3.z_2) obj);
            case 1:
                ie.t_2 firstRef = (ie.t_2) this.root;
                ie.t_2 secondRef = (ie.t_2) this.text;
                q7.e_2 host = (q7.e_2) this.state;
                i_2 entryCallback = (i_2) this.options;
                n7.d_2 entry = (n7.d_2) obj;
                ie.m_2.f(entry, "entry");
                // Both flags are set to true before host.m runs, so anything host.m reads through
                // those references already sees true.
                firstRef.X = true;
                secondRef.X = true;
                host.m(entry, this.limit, entryCallback);
                // Kinds 1 and 2 return the shared w_2.a result instead of a computed value.
                return w_2.a;
            case 2:
                g1_2 activeState = ((p1.k0_2) this.text).c;
                t2 valueState = (x0_2) this.root;
                t2 scaleState = (t2) this.state;
                t2 alphaState = (t2) this.options;
                u3.a0_2 drawScope = (u3.a0_2) obj;
                // When limit is true, the active flag alone picks fixed values: active gives scale
                // 1, 1 and alpha 1, while inactive gives scale 0.8, 0.8 and alpha 0. When limit is
                // false, both scales come from scaleState and alpha comes from alphaState,
                // whatever the flag says.
                boolean z = this.limit;
                float scaleY = 0.8f;
                float alpha = 1.0f;
                // scaleX and scaleY follow identical rules, so the layer always scales by the same
                // amount on both axes.
                float scaleX = !z ? ((Number) scaleState.getValue()).floatValue() : ((Boolean) activeState.getValue()).booleanValue() ? 1.0f : 0.8f;
                l0_2 layerScope = (l0_2) drawScope;
                layerScope.h(scaleX);
                if (!z) {
                    scaleY = ((Number) scaleState.getValue()).floatValue();
                } else if (((Boolean) activeState.getValue()).booleanValue()) {
                    scaleY = 1.0f;
                }
                layerScope.j(scaleY);
                if (!z) {
                    alpha = ((Number) alphaState.getValue()).floatValue();
                } else if (!((Boolean) activeState.getValue()).booleanValue()) {
                    alpha = 0.0f;
                }
                layerScope.b(alpha);
                // Field a of the r0_2 held in valueState is passed to o after the scale and alpha
                // have been set.
                layerScope.o(((r0_2) valueState.getValue()).a);
                return w_2.a;
            default:
                // Kind 3 passes the incoming argument through as a PersonLifeEvent, after limit
                // and the captured list, logger, callback and state.
                return BiographyTabContentKt.saveLifeEventInline(this.limit, (List) this.text, (DebugLogger) this.state, (he.c_2) this.options, (x0_2) this.root, (PersonLifeEvent) obj);
        }
    }

    /**
     * Kind 1 constructor. The two ie.t_2 references are the ones whose X fields invoke sets to
     * true.
     */
    public EntryLambda(ie.t_2 root, ie.t_2 text, q7.e_2 state, boolean limit, i_2 options) {
        this.kind = 1;
        this.root = root;
        this.text = text;
        this.state = state;
        this.limit = limit;
        this.options = options;
    }

    /**
     * Kind 3 constructor; text here is the List passed to saveLifeEventInline.
     */
    public EntryLambda(boolean limit, List text, DebugLogger state, he.c_2 options, x0_2 root) {
        this.kind = 3;
        this.limit = limit;
        this.text = text;
        this.state = state;
        this.options = options;
        this.root = root;
    }

    /**
     * Kind 2 constructor. text is a p1.k0_2 whose field c is read as the active flag, and state
     * and options are the scale and alpha holders.
     */
    public EntryLambda(boolean limit, p1.k0_2 text, x0_2 root, p1_2 state, p1_2 options) {
        this.kind = 2;
        this.limit = limit;
        this.text = text;
        this.root = root;
        this.state = state;
        this.options = options;
    }
}
