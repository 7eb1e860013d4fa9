package com.mellevio.nikolasapp.mod_core.util.premium;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PackageType {
    PREMIUM,
    ADDON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
