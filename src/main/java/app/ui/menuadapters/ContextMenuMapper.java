/*
 * Adapts a one-argument callback onto four behaviours that all read the shared stateHolder, with
 * the opcode picking the behaviour. The holder's current value must match the cast of the chosen
 * branch: an r_2 for opcode 1, a k5.f_2 for opcode 2 and a Number for the default branch, which
 * also covers opcode 0's neighbours above 2.
 */
package app.ui.menuadapters;

import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeViewContextMenu;

import u3.a0_2;
import u3.l0_2;
import u3.r_2;

import ud.w_2;

import z2.t2;

import he.c_2;

import w3.d_2;

public final class ContextMenuMapper implements c_2 {
    public final int opcode;
    public final t2 stateHolder;

    public ContextMenuMapper(t2 stateHolder, int opcode) {
        this.opcode = opcode;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.opcode) {
            case 0:
                return TreeViewContextMenu.applyChevronRotation(this.stateHolder, ((a0_2) p1));
            case 1:
                d_2 canvas = (d_2) p1;
                long packedValue = ((r_2) this.stateHolder.getValue()).a;
                // When the packed value equals r_2.h, nothing is drawn on the canvas and only
                // w_2.a is returned.
                if (!r_2.d(packedValue, r_2.h)) {
                    d_2.O(canvas, packedValue, 0L, 0L, 0.0f, 126);
                }

                return w_2.a;
            case 2:
                // The rounded pixel value goes into the high 32 bits, the low 32 bits stay zero.
                long packedOffset = (long) ((k5.c_2) p1).N(((k5.f_2) this.stateHolder.getValue()).X) << 32 | 0 & 0xffffffffL;
                return new k5.j(packedOffset);
            default:
                a0_2 scope = (a0_2) p1;
                // Any Number works here because it is narrowed to float before it reaches the
                // scope.
                float floatValue = ((Number) this.stateHolder.getValue()).floatValue();
                ((l0_2) scope).b(floatValue);
                return w_2.a;
        }
    }
}
