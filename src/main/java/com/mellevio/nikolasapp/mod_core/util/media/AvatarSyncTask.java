/*
 * Wraps one sync request as a no-argument function. When invoked, it returns one of two
 * AvatarSyncManager descriptions of that request, chosen by the kind set at construction.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import kotlin.jvm.functions.Function0;

public final class AvatarSyncTask implements Function0 {
    public final int kind;
    public final AvatarSyncManager.SyncRequest request;

    public AvatarSyncTask(AvatarSyncManager.SyncRequest syncRequest, int kind) {
        this.kind = kind;
        this.request = syncRequest;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the checking description. Any other value, including negative or unknown
        // ones, gives the default-cached description.
        switch (this.kind) {
            case 0:
                return AvatarSyncManager.describeChecking(this.request);
            default:
                return AvatarSyncManager.describeDefaultCached(this.request);
        }
    }
}
