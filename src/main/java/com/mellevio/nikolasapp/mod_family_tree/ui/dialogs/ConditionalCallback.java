/*
 * Adapts a one-argument call to two static targets: selector 0 forwards the argument as a Boolean
 * together with value cast to Function1, and any other selector treats value as a MutableState and
 * the argument as a SavePreset.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import runtime.MutableState;

import functions.Function1;

// Callback that passes its argument on to an operation chosen by selector
public final class ConditionalCallback implements Function1 {
    public final int selector;
    public final Object value;

    public ConditionalCallback(int selector, Object value) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(selector) {
            case 0:
                return AddFamilyTreeDialogComposeKt$updateExistingFamilyTree$1.notifyCallback((Function1) value, (Boolean) obj);
            default:
                return SaveAsOptionsDialogKt.setSelectedPreset((MutableState) value, (SavePreset) obj);
        }
    }
}
