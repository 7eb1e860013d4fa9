/*
 * Adapts two one-argument privacy-screen callbacks to a single Function1. Both callbacks share the
 * captured security manager, scope, mutableState argument and context. Id 0 treats the argument as
 * a Boolean and runs the two-factor toggle lambda. Any other id treats it as a String and runs the
 * PIN submit lambda.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import android.content.Context;

import he.Function1;

import ue.u_2;

import z2.x0_2;

public final class PrivacyActionHandler implements Function1 {
    public final Context $context;
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;
    public final AppSecurityManager $securityManager;
    public final u_2 $scope;
    public final x0_2 $showPinDialogState$delegate;

    public PrivacyActionHandler(AppSecurityManager appSecurityManager, u_2 coroutineScope, x0_2 mutableState, Context context, int i) {
        this.$r8$classId = i;
        this.$securityManager = appSecurityManager;
        this.$scope = coroutineScope;
        this.$showPinDialogState$delegate = mutableState;
        this.$context = context;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The later unboxing means a null argument throws NullPointerException before the
                // lambda is reached.
                Boolean bool = (Boolean) obj;
                x0_2 mutableState = this.$showPinDialogState$delegate;
                Context context = this.$context;
                return PrivacySettingsScreenKt.onTwoFactorToggled$lambda$14(this.$securityManager, this.$scope, mutableState, context, bool.booleanValue());
            default:
                // An argument that is not a String fails this cast with ClassCastException.
                String str = (String) obj;
                return PrivacySettingsScreenKt.submitPin$lambda$15(this.$securityManager, this.$scope, this.$showPinDialogState$delegate, this.$context, str);
        }
    }
}
