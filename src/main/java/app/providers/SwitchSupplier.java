/*
 * Maps a selector fixed at construction to one of fifteen branches inside a single zero-argument
 * invoke, so one class serves as many distinct providers. Fourteen branches return the result of a
 * static call on QrDecoder, the relationship-edit UI classes, CoreCacheRepository or
 * DeviceLocation. Selector 11 returns nothing and throws instead.
 */
package app.providers;

import com.mellevio.nikolasapp.mod_core.util.code.QrDecoder;
import com.mellevio.nikolasapp.mod_core.util.data.CoreCacheRepository;
import com.mellevio.nikolasapp.mod_core.util.location.DeviceLocation;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditDialogComposeKt;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.RelationshipEditOverlay;
import com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components.RelationshipEditFormKt;

import he.a_2;

import z2.t_2;

/**
 * Zero-argument provider; the selector field picks which value is returned.
 */
public final class SwitchSupplier implements a_2 {
    /**
     * Read on every invoke and never changed after construction; values 0 to 13 each have their
     * own case and any other value falls to the default.
     */
    public final int selector;

    public SwitchSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return QrDecoder.createReader();
            case 1:
                return QrDecoder.getDecodeNote();
            case 2:
                return RelationshipEditDialogComposeKt.closedSuccessMessage();
            case 3:
                return RelationshipEditDialogComposeKt.closedViaButtonMessage();
            case 4:
                return RelationshipEditDialogComposeKt.writtenMessage();
            case 5:
                return RelationshipEditDialogComposeKt.fallbackMessage();
            case 6:
                return RelationshipEditDialogComposeKt.dialogClosedMessage();
            case 7:
                return RelationshipEditOverlay.removedMessage();
            case 8:
                return RelationshipEditOverlay.addedViaContentViewMessage();
            case 9:
                return CoreCacheRepository.legacyDemoCleanupWarning();
            case 10:
                return RelationshipEditFormKt.defaultTitle();
            case 11:
                {
                    // Unlike every other branch this one yields no value: it calls t_2.b with the
                    // message and then throws, so a supplier built with selector 11 gets an
                    // exception from every invoke.
                    t_2.b("Unexpected call to default provider");
                    throw new df.a_2(0);
                }
            case 12:
                return DeviceLocation.noPermissionMessage();
            case 13:
                return DeviceLocation.noLocationServiceMessage();
            // Also catches 14 and above and any negative selector, so both new SwitchSupplier(-1)
            // and new SwitchSupplier(20) return DeviceLocation.noFixMessage().
            default:
                return DeviceLocation.noFixMessage();
        }
    }
}
