/*
 * Binds a tree info, a title, the shared-tree settings overlay and a Function1 of callbacks to one
 * of two composable renderers chosen by kind: 0 calls renderDialog and any other value calls
 * renderDialogContent. invoke casts p0 to z2.m_2 and unboxes p1 inside each case, so either path
 * throws on a null or non-Integer p1.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.SharedTreeSettingsOverlay;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

public final class SharedTreeSettingsLambda implements Function2 {
    public final int kind;
    public final FamilyTreeInfo info;
    public final String title;
    public final SharedTreeSettingsOverlay overlay;
    public final Function1 callbacks;

    public SharedTreeSettingsLambda(FamilyTreeInfo info, String title, SharedTreeSettingsOverlay sharedTreeSettingsOverlay, Function1 callbacks, int kind) {
        this.kind = kind;
        this.info = info;
        this.title = title;
        this.overlay = sharedTreeSettingsOverlay;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any kind other than 0 reaches renderDialogContent.
        switch (kind) {
            case 0:
                return SharedTreeSettingsOverlay.renderDialog(info, title, overlay, callbacks, (z2.m_2) p0, ((Integer) p1).intValue());
            default:
                return SharedTreeSettingsOverlay.renderDialogContent(info, title, overlay, callbacks, (z2.m_2) p0, ((Integer) p1).intValue());
        }
    }
}
