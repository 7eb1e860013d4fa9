/*
 * Turns two one-argument SettingsActivity dialog lambdas into a Function1 over the captured
 * activity. Id 0 expects a Boolean and passes its primitive value to the landscape-orientation
 * lambda. Any other id expects a String and passes it to the welcome-message save lambda.
 */
package com.mellevio.nikolasapp.mod_core.settings;

import he.Function1;

public final class SettingsActivityHandler implements Function1 {
    public final SettingsActivity $tmp0;
    // Selects which lambda body invoke() runs.
    public final int $r8$classId;

    public SettingsActivityHandler(SettingsActivity settingsActivity, int i) {
        this.$r8$classId = i;
        this.$tmp0 = settingsActivity;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // A null Boolean throws NullPointerException when it is unboxed on the next line.
                Boolean bool = (Boolean) obj;
                return SettingsActivity$showPortraitConfigDialog$1.forceLandscapeOrientation$lambda$5(this.$tmp0, bool.booleanValue());
            default:
                String str = (String) obj;
                return SettingsActivity$showWelcomeMessageDialog$1.saveWelcomeMessage$lambda$7(this.$tmp0, str);
        }
    }
}
