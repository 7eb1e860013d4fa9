/*
 * Two-argument callback bound to the welcome-message fragment, with two argument shapes. Cases 0,
 * 1, 2 and 4 read an m_2 and an int and call a content helper, while cases 3 and 5 read a String
 * and a boolean and call a save helper. The caller must match the argument types to caseIndex,
 * since a wrong pair fails on the cast or when unboxing.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.WelcomeMessageDialogFragment;

import he.e_2;

import z2.m_2;

public final class WelcomeMessageBiFunction implements e_2 {
    public final WelcomeMessageDialogFragment fragment;
    public final int caseIndex;

    public WelcomeMessageBiFunction(WelcomeMessageDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (caseIndex) {
            case 0:
                m_2 composer0 = (m_2) param1;
                int imeVisibility0 = ((Integer) param2).intValue();
                return WelcomeMessageDialogFragment.createDialogContent(fragment, composer0, imeVisibility0);
            case 1:
                m_2 composer1 = (m_2) param1;
                int imeVisibility1 = ((Integer) param2).intValue();
                return WelcomeMessageDialogFragment.createThemedContent(fragment, composer1, imeVisibility1);
            case 2:
                m_2 composer2 = (m_2) param1;
                int imeVisibility2 = ((Integer) param2).intValue();
                return WelcomeMessageDialogFragment.updateThemedContent(fragment, composer2, imeVisibility2);
            // Case 3 and the default take text and a flag instead of a composer and an int, so the
            // same class serves both rendering and saving.
            case 3:
                String msg3 = (String) param1;
                boolean isVisible3 = ((Boolean) param2).booleanValue();
                return WelcomeMessageDialogFragment.saveFromDialog(fragment, msg3, isVisible3);
            case 4:
                m_2 composer4 = (m_2) param1;
                int imeVisibility4 = ((Integer) param2).intValue();
                return WelcomeMessageDialogFragment.updateDialogContent(fragment, composer4, imeVisibility4);
            // Every caseIndex not handled above, including 5 and any negative value, calls
            // saveFromUpdate.
            default:
                String msg5 = (String) param1;
                boolean isVisible5 = ((Boolean) param2).booleanValue();
                return WelcomeMessageDialogFragment.saveFromUpdate(fragment, msg5, isVisible5);
        }
    }
}
