/*
 * Runnable bound to a fragment that performs one of two UI follow-ups when run. Selector 0 shows
 * the app-icon save error toast, and any other value runs the registration dialog's demo-success
 * handling.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

public final /* synthetic */ class FragmentRunnable implements Runnable {
    public final /* synthetic */ int selector;
    /**
     * Cast to a concrete dialog class in run(): it must be an AppIconConfigDialogFragment for
     * selector 0 and a UserRegistrationDialogFragment otherwise.
     */
    public final /* synthetic */ androidx.fragment.app.i_2 fragment;

    public /* synthetic */ FragmentRunnable(androidx.fragment.app.i_2 fragment, int i) {
        this.selector = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                AppIconConfigDialogFragment$saveChanges$1.showSaveErrorToast((AppIconConfigDialogFragment) this.fragment);
                return;
            default:
                UserRegistrationDialogFragment$handleDemoMode$2.handleDemoSuccess((UserRegistrationDialogFragment) this.fragment);
                return;
        }
    }
}
