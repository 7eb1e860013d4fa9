/*
 * Runnable bound to one View. Depending on kind, it either detaches the View through MainActivity
 * or asks the input method service to show the soft keyboard for it.
 */
package app.dispatch3;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mellevio.nikolasapp.mod_core.base.MainActivity;

public final class InputMethodRunnable implements Runnable {
    public final int kind;
    public final View view;

    public InputMethodRunnable(View view, int msg) {
        this.kind = msg;
        this.view = view;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainActivity.removeBannerFromParent(this.view);
                return;
            case 1:
                // Kind 1 looks up the service by its string name "input_method" and passes 0,
                // meaning no flags. The default path looks it up by class and passes 1, which is
                // InputMethodManager.SHOW_IMPLICIT.
                InputMethodManager inputMethodManager = (InputMethodManager) this.view.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(this.view, 0);
                return;
            default:
                // getSystemService(Class) needs API level 23 or higher, while the string lookup in
                // kind 1 has no such requirement.
                InputMethodManager inputMethodManager2 = (InputMethodManager) this.view.getContext().getSystemService(InputMethodManager.class);
                inputMethodManager2.showSoftInput(this.view, 1);
        }
    }
}
