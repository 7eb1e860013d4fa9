/*
 * Lets a super-admin dialog fragment supply one of two composable bodies as a two-argument
 * callback. The captured fragment, the Composer and the int are forwarded unchanged to the body
 * chosen by part.
 */
package app.ui.callbacks2;

import androidx.compose.runtime.Composer;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.SuperAdminDialogFragment;

import kotlin.jvm.functions.Function2;

public final class FragmentActionFunction implements Function2 {
    public final SuperAdminDialogFragment name;
    public final int part;

    public FragmentActionFunction(SuperAdminDialogFragment superAdminDialogFragment, int i) {
        this.part = i;
        this.name = superAdminDialogFragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Part 0 composes the dialog content; any other value composes the themed content.
        switch (part) {
            case 0:
                return SuperAdminDialogFragment.composeDialogContent(name, (Composer) p0, ((Integer) p1).intValue());
            default:
                return SuperAdminDialogFragment.composeThemedContent(name, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
