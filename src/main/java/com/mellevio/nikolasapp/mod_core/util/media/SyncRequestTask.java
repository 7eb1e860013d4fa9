/*
 * Holds two untyped values whose types depend on kind, and runs one of three message calls when
 * invoked. Kind 0 expects a sync request and a Bitmap, kind 1 a sync request and a String, and any
 * other kind a c0_2 and a String.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import android.graphics.Bitmap;

import kf.c0_2;

import kotlin.jvm.functions.Function0;

public final class SyncRequestTask implements Function0 {
    public final Object first;
    public final int kind;
    public final Object second;

    public SyncRequestTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Casts happen only here, so mismatched arguments throw ClassCastException on invoke. A
        // null value passes its cast and reaches the callee as null.
        switch (this.kind) {
            case 0:
                return AvatarSyncManager.describeFound((AvatarSyncManager.SyncRequest) this.first, (Bitmap) this.second);
            case 1:
                return AvatarSyncManager.describeNoAvatar((AvatarSyncManager.SyncRequest) this.first, (String) this.second);
            default:
                return MediaServerRepository$uploadImageToServer$2.serverErrorMessage((c0_2) this.first, (String) this.second);
        }
    }
}
