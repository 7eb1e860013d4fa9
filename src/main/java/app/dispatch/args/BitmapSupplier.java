/*
 * Defers one of six bitmap-describing static calls until invoke() runs. The constructor stores a
 * Bitmap and a switchId, and invoke() passes the stored bitmap to the static method that the id
 * selects, returning that method's result unchanged. Nothing is cached, so each invoke() repeats
 * the call.
 */
package app.dispatch.args;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment;
import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogFragment;
import com.mellevio.nikolasapp.mod_family_tree.render.services.BaseBitmapService;
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView;

import functions.Function0;

public final class BitmapSupplier implements Function0 {
    /**
     * Ids 0 to 4 pick explicit cases. Any other value, negatives included, falls to the default
     * PortraitConfigDialogFragment call.
     */
    public final int switchId;
    public final Bitmap bitmap;

    public BitmapSupplier(Bitmap bitmap, int switchId) {
        this.switchId = switchId;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return FamilyTreeView.bitmapSizeMessage(this.bitmap);
            case 1:
                return BaseBitmapService.describeAvatarFound(this.bitmap);
            case 2:
                return AppIconConfigDialogFragment.imageReceivedMessage(this.bitmap);
            case 3:
                return AppIconConfigDialogFragment.imageReceivedLogMessage(this.bitmap);
            case 4:
                return PortraitConfigDialogFragment.describeReceivedBitmap(this.bitmap);
            default:
                return PortraitConfigDialogFragment.describePortraitReceived(this.bitmap);
        }
    }
}
