/*
 * Stores two untyped arguments and a selector, and when invoked with no arguments casts them for
 * one of two static calls: selector 0 treats them as a FamilyTreeTab and a MutableState, and any
 * other value treats them as a Function1 and a SavePreset.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import runtime.MutableState;

import functions.Function0;
import functions.Function1;

// Thunk that wraps an operation with two arguments, chosen by selector
public final class ParamThunk implements Function0 {
    public final int selector;
    public final Object first;
    public final Object second;

    public ParamThunk(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return AddFamilyTreeDialogComposeKt.tabSelection((FamilyTreeTab) first, (MutableState) second);
            default:
                return SaveAsOptionsDialogKt.notifyPresetSelected((Function1) first, (SavePreset) second);
        }
    }
}
