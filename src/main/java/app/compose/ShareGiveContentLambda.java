/*
 * Binds a tree info, the share-give overlay and a provider to one of two composable renderers
 * chosen by kind: 0 calls renderDialog and any other value calls renderDialogContent. invoke
 * unboxes its second argument to an int and passes it, with the first argument cast to z2.m_2,
 * after the captured values.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveOverlay;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ShareGiveContentLambda implements Function2 {
    public final int kind;
    public final FamilyTreeInfo info;
    public final ShareGiveOverlay overlay;
    public final Function0 provider;

    public ShareGiveContentLambda(FamilyTreeInfo familyTree, ShareGiveOverlay overlay, Function0 userPresentOverlayBoundsProvider, int kind) {
        this.kind = kind;
        this.info = familyTree;
        this.overlay = overlay;
        this.provider = userPresentOverlayBoundsProvider;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A null or non-Integer p1 throws here for both kinds, before the switch.
        int intValue = ((Integer) p1).intValue();
        switch (kind) {
            case 0:
                return ShareGiveOverlay.renderDialog(info, overlay, provider, (z2.m_2) p0, intValue);
            default:
                return ShareGiveOverlay.renderDialogContent(info, overlay, provider, (z2.m_2) p0, intValue);
        }
    }
}
