/*
 * Wraps an he.a_2 and an int of flags so that one of four composable calls can run later through
 * invoke(composer, changed). Kinds 0, 1 and 2 forward callback, flags, the m_2 and the changed
 * value to three separate dashboard or dialog functions.
 */
package ui.dialogs.compose;

import com.mellevio.nikolasapp.mod_core.ui.dashboard.ProfileDashboardComposeKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.IconGalleryDialogKt;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.OpenSourceLicensesDialogComposeKt;

public final class DialogContentLambda implements he.e_2 {
    public final int kind;
    public final he.a_2 callback;
    public final int flags;

    public DialogContentLambda(he.a_2 callback, int flags, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        // This local copy shadows the field and selects the branch in the same way.
        int kind = this.kind;
        z2.m_2 composer = (z2.m_2) composerObj;
        Integer changed = (Integer) changedObj;
        switch (kind) {
            case 0:
                return ProfileDashboardComposeKt.addProfileCardComposable(this.callback, this.flags, composer, changed);
            case 1:
                return IconGalleryDialogKt.IconGalleryDialogRecompose(this.callback, this.flags, composer, changed);
            case 2:
                return OpenSourceLicensesDialogComposeKt.updateDialog(this.callback, this.flags, composer, changed);
            // Every kind outside 0 to 2 lands here. Unlike the other branches it ignores the
            // changed argument and derives its own value from flags | 1, so flags 6 gives 7 and
            // flags 7 stays 7 before z2.s_2.I is applied.
            default:
                // Re-invokes the wrapped content with updated change flags
                int updatedFlags = z2.s_2.I(this.flags | 1);
                v2.m7_2.n(this.callback, composer, updatedFlags);
                // Returns the fixed ud.w_2.a instead of a delegated result.
                return ud.w_2.a;
        }
    }
}
