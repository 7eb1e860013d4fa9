/*
 * Holds one untyped value and a kind. When invoked, it casts the value according to kind: kind 0
 * treats it as a PersonDisplay passed to describeQueued, and any other kind treats it as a
 * Result.Error passed to getServerErrorMessage.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay;

import kotlin.jvm.functions.Function0;

public final class MediaResultTask implements Function0 {
    public final int kind;
    public final Object value;

    public MediaResultTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The cast happens here, not at construction, so a value of the wrong type throws
        // ClassCastException only when invoked.
        switch (this.kind) {
            case 0:
                return AvatarSyncManager$queueForSync$2.describeQueued((PersonDisplay) this.value);
            default:
                return MediaDataAdapter$getImageWithType$6.getServerErrorMessage((Result.Error) this.value);
        }
    }
}
