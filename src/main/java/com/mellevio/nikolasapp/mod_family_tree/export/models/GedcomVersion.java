/*
 * Supported GEDCOM versions, each carrying a version string, a display name and a string resource
 * ID for its description. The resource is resolved only when getDescription is called with a
 * Context, so the text comes from that context's resources.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.models;

import android.content.Context;

import com.mellevio.nikolasapp.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum GedcomVersion {
    V5_5_1("5.5.1", "GEDCOM 5.5.1", R.string.label_gedcom_v551_desc),
    V7_0("7.0", "GEDCOM 7.0", R.string.label_gedcom_v70_desc);

    private final int descriptionResId;
    private final String displayName;
    private final String versionString;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    GedcomVersion(String versionString, String displayName, int descriptionResId) {
        this.versionString = versionString;
        this.displayName = displayName;
        this.descriptionResId = descriptionResId;
    }

    public final String getDescription(Context context) {
        return context.getString(this.descriptionResId);
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getVersionString() {
        return this.versionString;
    }

    /**
     * Entries are in declaration order, with 5.5.1 before 7.0.
     */
    public static EnumEntries<GedcomVersion> getEntries() {
        return ENTRIES;
    }



        /**
         * The older 5.5.1 version, not 7.0, is the default.
         */
        public static GedcomVersion default_() {
            return GedcomVersion.V5_5_1;
        }
}
