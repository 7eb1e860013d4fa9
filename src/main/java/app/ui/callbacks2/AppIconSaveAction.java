/*
 * Forwards a String, a Boolean and a Bitmap to one of two static save handlers on
 * AppIconConfigDialogFragment, picked by the id given at construction.
 */
package app.ui.callbacks2;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment;

import he.f_2;

/**
 * Three-argument callback for save actions that delegates to static methods on
 * {@link AppIconConfigDialogFragment}.
 */
public final class AppIconSaveAction implements f_2 {
    public final int id;
    public final AppIconConfigDialogFragment fragment;

    public AppIconSaveAction(AppIconConfigDialogFragment appIconConfigDialogFragment, int i) {
        this.id = i;
        this.fragment = appIconConfigDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments must arrive in the order String, Boolean, Bitmap. Id 0 picks onSaveRequested
        // and any other id picks onUpdateSaveRequested, and a null Boolean throws
        // NullPointerException when unboxed.
        return switch (id) {
            case 0 -> AppIconConfigDialogFragment.onSaveRequested(fragment, (String) obj, ((Boolean) obj2).booleanValue(), (Bitmap) obj3);
            default -> AppIconConfigDialogFragment.onUpdateSaveRequested(fragment, (String) obj, ((Boolean) obj2).booleanValue(), (Bitmap) obj3);
        };
    }
}
