/*
 * Runnable that carries a registration dialog and the exception that ended one of its flows, so
 * the error can be handled later on whatever thread runs it.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

public final /* synthetic */ class RegistrationErrorRunnable implements Runnable {
    public final /* synthetic */ Exception error;
    public final /* synthetic */ UserRegistrationDialogFragment fragment;
    public final /* synthetic */ int selector;

    public /* synthetic */ RegistrationErrorRunnable(UserRegistrationDialogFragment userRegistrationDialogFragment, Exception exc, int i) {
        this.selector = i;
        this.fragment = userRegistrationDialogFragment;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 sends the error to the demo-mode handler, and any other value sends it to the
        // local-registration handler; both receive the same fragment and exception.
        switch (this.selector) {
            case 0:
                UserRegistrationDialogFragment$handleDemoMode$2.handleDemoError(this.fragment, this.error);
                return;
            default:
                UserRegistrationDialogFragment$handleLocalRegistration$2.handleLocalRegistrationError(this.fragment, this.error);
                return;
        }
    }
}
