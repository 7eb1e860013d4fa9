package com.mellevio.nikolasapp.mod_core.util.premium;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PurchaseSource {
    PLAY_STORE,
    WEB_QR,
    ADMIN_GRANT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
