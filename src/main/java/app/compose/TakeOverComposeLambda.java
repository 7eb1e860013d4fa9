/*
 * Binds a list and two z2.x0_2 states to one of two three-argument menu builders: kind 0 renders
 * the take-over dialog's language menu items, and any other kind builds the life-event type menu.
 * invoke casts p0 to x1.u_2 and p1 to z2.m_2, unboxes p2, and passes all three after the captured
 * values.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

import x1.u_2;

public final class TakeOverComposeLambda implements Function3 {
    public final int kind;
    public final List items;
    public final z2.x0_2 leadingState;
    public final z2.x0_2 trailingState;

    public TakeOverComposeLambda(List items, z2.x0_2 leadingState, z2.x0_2 trailingState, int kind) {
        this.kind = kind;
        this.items = items;
        this.leadingState = leadingState;
        this.trailingState = trailingState;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // p2 is unboxed before the switch, so a null or non-Integer third argument throws for both
        // kinds.
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return com.mellevio.nikolasapp.mod_family_tree.ui.sharing.TakeOverDialogComposeKt.renderLanguageMenuItems(items, leadingState, trailingState, (u_2) p0, (z2.m_2) p1, intValue);
            default:
                return LifeEventEditFormKt.buildEventTypeMenu(items, leadingState, trailingState, (u_2) p0, (z2.m_2) p1, intValue);
        }
    }
}
