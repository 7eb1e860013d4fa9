/*
 * Holds captured values for one of two scoped composable bodies and forwards them, followed by the
 * three invoke arguments, to the function chosen by kind. Each constructor sets kind itself. The
 * untyped first and second fields therefore hold different types per constructor, and invoke casts
 * them back to match.
 */
package app.ui.adapters;

import com.mellevio.nikolasapp.mod_family_tree.import_.TextFilterPattern;
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.ImportDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.components.LifeEventEditFormKt;

import he.c_2;
import he.f_2;

import java.util.List;

import v2.i4_2;

import z2.m_2;
import z2.x0_2;

/**
 * Scoped composable lambda; the constructor used decides the body:
 * <ul>
 *   <li>kind=0: ImportDialogCompose.kt, capturing a {@link TextFilterPattern} and a callback.</li>
 *   <li>kind=1: LifeEventEditForm.kt, capturing a second state and a list.</li>
 * </ul>
 */
public final class ImportFilterDispatcher implements f_2 {
    public final int kind;
    /**
     * Holds a TextFilterPattern when kind is 0 and an x0_2 state when kind is 1. The cast in
     * invoke relies on that pairing.
     */
    public final Object first;
    public final boolean flag;
    public final x0_2 state;
    /**
     * Holds the c_2 callback when kind is 0 and the List when kind is 1.
     */
    public final Object second;

    public ImportFilterDispatcher(TextFilterPattern textFilterPattern, boolean flag, x0_2 state, c_2 callback) {
        this.kind = 0;
        this.first = textFilterPattern;
        this.flag = flag;
        this.state = state;
        this.second = callback;
    }

    /**
     * The argument order differs from the field layout: otherState is stored in first and the list
     * in second.
     */
    public ImportFilterDispatcher(boolean flag, x0_2 state, x0_2 otherState, List list) {
        this.kind = 1;
        this.flag = flag;
        this.state = state;
        this.first = otherState;
        this.second = list;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // scope is cast to i4_2 and changed is unboxed. A wrong type throws before
                // filterPatternMenu is called, and a null changed throws NullPointerException.
                return ImportDialogComposeKt.filterPatternMenu((TextFilterPattern) this.first, this.flag, this.state, (c_2) this.second, (i4_2) scope, (m_2) composer, ((Integer) changed).intValue());
            default:
                // Only kind 1 reaches this branch, because no constructor sets any other value.
                // first and second are cast to x0_2 and List accordingly.
                return LifeEventEditFormKt.dropdownMenuContent(this.flag, this.state, (x0_2) this.first, (List) this.second, (i4_2) scope, (m_2) composer, ((Integer) changed).intValue());
        }
    }
}
