package com.mellevio.nikolasapp.mod_core.util.premium;

import be.EnumEntries;

import fg.d_2;

public enum PackageType {
    PREMIUM,
    ADDON;

    private static final EnumEntries $ENTRIES = d_2.s(values());
}
