/*
 * Binds an index, the share-recipients overlay and a provider to one of two composable renderers
 * chosen by kind: 0 calls renderDialog and any other value calls renderDialogContent. invoke casts
 * p0 to z2.m_2 and unboxes p1 before passing both after the captured values.
 */
package app.compose;

import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareRecipientsOverlay;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ShareRecipientsLambda implements Function2 {
    public final int kind;
    public final int index;
    public final ShareRecipientsOverlay overlay;
    public final Function0 provider;

    public ShareRecipientsLambda(int index, ShareRecipientsOverlay shareRecipientsOverlay, Function0 provider, int kind) {
        this.kind = kind;
        this.index = index;
        this.overlay = shareRecipientsOverlay;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Unboxing happens before the switch, so a bad p1 fails the same way for either kind.
        int intValue = ((Integer) p1).intValue();
        switch (kind) {
            case 0:
                return ShareRecipientsOverlay.renderDialog(index, overlay, provider, (z2.m_2) p0, intValue);
            default:
                return ShareRecipientsOverlay.renderDialogContent(index, overlay, provider, (z2.m_2) p0, intValue);
        }
    }
}
