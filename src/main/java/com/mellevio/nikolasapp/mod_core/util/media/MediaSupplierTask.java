/*
 * Picks one of six no-argument static calls by an integer kind and runs it only when the function
 * is invoked.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import kotlin.jvm.functions.Function0;

public final class MediaSupplierTask implements Function0 {
    public final int kind;

    public MediaSupplierTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 each select their own call. Kind 5 and any other value, including
        // negatives, fall to circuitBreakerOpenMessage.
        switch (this.kind) {
            case 0:
                return AvatarSyncManager$startProcessor$1.describeProcessorStarted();
            case 1:
                return MediaDataAdapter$saveImageAsync$2.getCacheSaveSuccessMessage();
            case 2:
                return MediaDataAdapter$saveImageAsync$2.getImportSkipUploadMessage();
            case 3:
                return MediaDataAdapter$saveImageAsync$2.getStartingUploadMessage();
            case 4:
                return MediaDataAdapter$saveImageAsync$2.getDemoSkipUploadMessage();
            default:
                return MediaServerRepository$saveImage$2.circuitBreakerOpenMessage();
        }
    }
}
