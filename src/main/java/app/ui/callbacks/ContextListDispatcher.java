/*
 * Forwards a three-argument callback to one of two language dropdown functions of the appearance
 * settings screen, carrying two states, a context and an item list captured at construction. The
 * constructor used fixes the target: the states-first overload sets selector 0 and the
 * context-first overload sets selector 1.
 */
package app.ui.callbacks;

import android.content.Context;

import com.mellevio.nikolasapp.mod_core.settings.AppearanceSettingsScreenKt;

import java.util.List;

import functions.Function3;
import layout.BoxContentScope;
import material.DropdownMenuBoxScope;
import runtime.Composer;
import runtime.MutableState;

public final class ContextListDispatcher implements Function3 {
    public final int selector;
    public final MutableState stateA;
    public final MutableState stateB;
    public final Context context;
    public final List itemList;

    /**
     * Told apart from the other constructor only by parameter type order (MutableState,
     * MutableState, Context, List versus Context, List, MutableState, MutableState), which chooses
     * the dropdown box branch.
     */
    public ContextListDispatcher(MutableState stateA, MutableState stateB, Context context, List itemList) {
        this.selector = 0;
        this.stateA = stateA;
        this.stateB = stateB;
        this.context = context;
        this.itemList = itemList;
    }

    public ContextListDispatcher(Context context, List itemList, MutableState stateA, MutableState stateB) {
        this.selector = 1;
        this.context = context;
        this.itemList = itemList;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        // Each branch casts the first argument to the scope its target expects and unboxes the
        // third to int, so a null flags value throws NullPointerException before any target runs.
        // Both targets get the same four captured values, but in different orders.
        switch (selector) {
            case 0:
                DropdownMenuBoxScope dropdownMenuScope = (DropdownMenuBoxScope) a;
                Composer composer = (Composer) b;
                int startRestartGroup = (Integer) c;
                return AppearanceSettingsScreenKt.languageDropdownBox(stateA, stateB, context, itemList, dropdownMenuScope, composer, startRestartGroup);
            default:
                BoxContentScope boxScope = (BoxContentScope) a;
                Composer composer2 = (Composer) b;
                int startRestartGroup2 = (Integer) c;
                return AppearanceSettingsScreenKt.languageDropdownMenuContent(context, itemList, stateA, stateB, boxScope, composer2, startRestartGroup2);
        }
    }
}
