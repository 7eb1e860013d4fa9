/*
 * Serves three two-argument callbacks. Kinds 0 and 1 re-run a help overlay composable with a
 * composer and an int of change flags, while kind 2 renders a shopping item of SpendingActivity
 * from an item and a grid flag. Each of the two constructors stores its parameters so that its
 * branch passes them back in the constructor's order, with invoke's two arguments appended last.
 */
package app.callbacks3;

import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay;
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto;
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity;

import he.e_2;

import ue.u_2;

import z2.g1_2;
import z2.m_2;
import z2.x0_2;

/**
 * Two-argument callbacks: help overlay composables, or a shopping item row of
 * {@link SpendingActivity}; {@link #kind} selects which.
 */
public final class OverlayFunction2 implements e_2 {
    /** Selects which body {@link #invoke(Object, Object)} runs. */
    public final int kind;
    public final Object target;
    public final x0_2 arg1;
    public final x0_2 arg2;
    public final u_2 callback;
    public final Object arg3;
    public final Object arg4;
    public final x0_2 arg5;

    /**
     * Fixes kind 2; the default branch forwards callback, target, arg1, arg2, arg5, arg3, arg4 in
     * this same order, then the item and the flag.
     */
    public OverlayFunction2(u_2 callback, SpendingActivity target, x0_2 arg1, x0_2 arg2, x0_2 arg5, x0_2 arg3, x0_2 arg4) {
        this.kind = 2;
        this.callback = callback;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg5 = arg5;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * For kinds 0 and 1, whose branches forward target, arg1, arg2, callback, arg3, arg4, arg5 in
     * this parameter order.
     */
    public OverlayFunction2(HelpOverlay target, x0_2 arg1, x0_2 arg2, u_2 callback, String arg3, String arg4, x0_2 arg5, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.callback = callback;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (kind) {
            case 0: {
                m_2 activeComposer = (m_2) composer;
                // Unboxing means a null second argument throws NullPointerException here.
                int changedFlags = (Integer) changed;
                // Kind 0 casts the three state fields to g1_2, so they must hold that type; kind 1
                // passes them uncast.
                return HelpOverlay.renderOverlayBox((HelpOverlay) target, (g1_2) arg1, (g1_2) arg2, callback, (String) arg3, (String) arg4, (g1_2) arg5, activeComposer, changedFlags);
            }
            case 1: {
                m_2 activeComposer = (m_2) composer;
                int changedFlags = (Integer) changed;
                return HelpOverlay.renderOverlayContent((HelpOverlay) target, arg1, arg2, callback, (String) arg3, (String) arg4, arg5, activeComposer, changedFlags);
            }
            // Runs kind 2 and any value other than 0 or 1.
            default: {
                ShoppingItemDto item = (ShoppingItemDto) composer;
                boolean isGridView = (Boolean) changed;
                return SpendingActivity.renderShoppingItem(callback, (SpendingActivity) target, arg1, arg2, arg5, (x0_2) arg3, (x0_2) arg4, item, isGridView);
            }
        }
    }
}
