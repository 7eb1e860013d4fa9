/*
 * Single one-argument callback type shared by the super-admin dialog and the app-icon save flow.
 * The constructor stores a selector and a target object, and invoke() casts both the target and
 * the argument to what the chosen case needs before forwarding them. Cases 0 to 6 treat the target
 * as a MutableState and update it from text or a list. The default case treats it as an
 * AppIconConfigDialogFragment receiving a Boolean save result.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import java.util.List;

import he.Function1;

import z2.MutableState;

public final /* synthetic */ class SuperAdminCallback implements Function1 {
    public final /* synthetic */ int selector;
    /**
     * Typed as Object because its real type depends on selector: a MutableState for 0 to 6, the
     * app-icon fragment otherwise.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ SuperAdminCallback(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0: {
                MutableState state = (MutableState) this.target;
                // The text cases 0 to 2 pass the new String first and the state second, the
                // reverse of the list cases below.
                return SuperAdminDialogComposeKt$SuperAdminDialogCompose$1$1.updateFirstField((String) obj, state);
            }
            case 1: {
                MutableState state = (MutableState) this.target;
                return SuperAdminDialogComposeKt$SuperAdminDialogCompose$1$1.updateSecondField((String) obj, state);
            }
            case 2: {
                MutableState state = (MutableState) this.target;
                return SuperAdminDialogComposeKt$SuperAdminDialogCompose$1$1.updateThirdField((String) obj, state);
            }
            case 3:
                // Cases 3 to 6 expect a List argument; passing a String here would throw
                // ClassCastException.
                return SuperAdminDialogComposeKt$SuperAdminDialogCompose$1$1.updateFirstSelection((MutableState) this.target, (List) obj);
            case 4:
                return SuperAdminDialogComposeKt$SuperAdminDialogCompose$1$1.updateSecondSelection((MutableState) this.target, (List) obj);
            case 5:
                return SuperAdminDialogComposeKt$SuperAdminDialogCompose$1$1.updateThirdSelection((MutableState) this.target, (List) obj);
            case 6:
                return SuperAdminDialogComposeKt$SuperAdminDialogCompose$2$6$1$1.updateSelection((MutableState) this.target, (List) obj);
            default:
                // Only the Boolean cast happens here; unlike FileSaveCallback it is not unboxed,
                // so a null argument reaches the handler as null.
                return AppIconConfigDialogFragment$saveChanges$1.onManagerSaveResult((AppIconConfigDialogFragment) this.target, (Boolean) obj);
        }
    }
}
