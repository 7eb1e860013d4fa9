package com.mellevio.nikolasapp.mod_core.util.premium;

import be.EnumEntries;

import fg.d_2;

public enum PurchaseSource {
    PLAY_STORE,
    WEB_QR,
    ADMIN_GRANT;

    private static final EnumEntries $ENTRIES = d_2.s(values());
}
