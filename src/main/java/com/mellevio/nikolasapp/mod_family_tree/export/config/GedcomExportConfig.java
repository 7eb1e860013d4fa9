/*
 * Immutable set of GEDCOM export options: the target version, the vendor and three flags for new
 * UIDs, notes and media. Callers either pass every value or use the mask constructor, which puts
 * in a default for each bit that is set, and Companion.default_() takes every default. The vendor
 * alone decides the derived answers: whether the description gains an extension part, which UID
 * tag is used and whether UIDs are written. equals and hashCode cover all five fields.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.config;

import app.calls.MiscUtils;

import com.mellevio.nikolasapp.mod_family_tree.export.models.GedcomVersion;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.ErrorLog;

import vd.k;

public final class GedcomExportConfig {
    public static final Companion Companion = new Companion(null);
    private final GedcomVersion version;
    private final GedcomVendor vendor;
    private final boolean generateNewUids;
    private final boolean includeNotes;
    private final boolean includeMedia;

    public GedcomExportConfig(GedcomVersion gedcomVersion, GedcomVendor gedcomVendor, boolean generateNewUids, boolean includeNotes, boolean includeMedia) {
        this.version = gedcomVersion;
        this.vendor = gedcomVendor;
        this.generateNewUids = generateNewUids;
        this.includeNotes = includeNotes;
        this.includeMedia = includeMedia;
    }

    // Bits of mask mark the arguments that take their default value
    public GedcomExportConfig(GedcomVersion gedcomVersion, GedcomVendor gedcomVendor, boolean generateNewUids, boolean includeNotes, boolean includeMedia, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects the default version and bit 2 the default vendor, while bits 4, 8 and 16
        // force generateNewUids, includeNotes and includeMedia to true. Example: mask 6 keeps the
        // passed version, notes and media flags but uses the default vendor and sets
        // generateNewUids to true.
        this((mask & 1) != 0 ? GedcomVersion.Companion.default_() : gedcomVersion, (mask & 2) != 0 ? GedcomVendor.Companion.default_() : gedcomVendor, (mask & 4) != 0 ? true : generateNewUids, (mask & 8) != 0 ? true : includeNotes, (mask & 16) != 0 ? true : includeMedia);
    }

    public final GedcomVersion getVersion() {
        return this.version;
    }

    public final GedcomVendor getVendor() {
        return this.vendor;
    }

    @Override
    public String toString() {
        GedcomVersion gedcomVersion = this.version;
        GedcomVendor gedcomVendor = this.vendor;
        boolean generateNewUids = this.generateNewUids;
        boolean includeNotes = this.includeNotes;
        boolean includeMedia = this.includeMedia;
        StringBuilder sb = new StringBuilder();
        sb.append("GedcomExportConfig(version=");
        sb.append(gedcomVersion);
        sb.append(", vendor=");
        sb.append(gedcomVendor);
        sb.append(", generateNewUids=");
        // The three flags and the closing parenthesis are written through helper calls, and the
        // result of the last call is the string returned.
        ErrorLog.appendTwoBooleans(sb, generateNewUids, ", includeNotes=", includeNotes, ", includeMedia=");
        String append = MiscUtils.appendBoolean(sb, includeMedia, ")");
        return append;
    }

    @Override
    public int hashCode() {
        GedcomVersion gedcomVersion = this.version;
        GedcomVendor gedcomVendor = this.vendor;
        boolean generateNewUids = this.generateNewUids;
        boolean includeNotes = this.includeNotes;
        boolean includeMedia = this.includeMedia;
        // Folds in the version, then the vendor, then the three flags, each step multiplying by
        // 31, using the same fields that equals compares. version and vendor are dereferenced
        // here, so both must be non-null.
        int hashCode = gedcomVendor.hashCode() + (gedcomVersion.hashCode() * 31);
        int combineBooleans = MiscUtils.combineBooleans(MiscUtils.combineBooleans(hashCode * 31, 31, generateNewUids), 31, includeNotes);
        int hashCodeCombined = Boolean.hashCode(includeMedia) + combineBooleans;
        return hashCodeCombined;
    }

    @Override
    public boolean equals(Object obj) {
        // version and vendor are compared by reference with ==. GedcomVersion is an enum, so each
        // version value has a single instance.
        return this == obj || ((obj instanceof GedcomExportConfig) && this.version == ((GedcomExportConfig) obj).version && this.vendor == ((GedcomExportConfig) obj).vendor && this.generateNewUids == ((GedcomExportConfig) obj).generateNewUids && this.includeNotes == ((GedcomExportConfig) obj).includeNotes && this.includeMedia == ((GedcomExportConfig) obj).includeMedia);
    }

    public final String getDescription() {
        ArrayList arrayList = new ArrayList();
        // The version display name always comes first. The vendor part, prefixed with "+ ", is
        // added only for a non-STANDARD vendor, so a STANDARD 5.5.1 config passes a list holding
        // just "GEDCOM 5.5.1".
        arrayList.add(this.version.getDisplayName());
        if (hasVendorExtensions()) {
            arrayList.add("+ " + this.vendor.getDisplayName());
        }
        String joined = k.G0(arrayList, " ", null, null, null, 62);
        return joined;
    }

    public final boolean hasVendorExtensions() {
        // Any vendor other than STANDARD counts as having extensions, and this also controls the
        // suffix in getDescription.
        return this.vendor != GedcomVendor.STANDARD;
    }

    public final String getUidTag() {
        return this.vendor.getUidTag();
    }

    /**
     * Both UID answers come from the vendor alone; the generateNewUids flag plays no part in them.
     */
    public final boolean shouldIncludeUids() {
        return this.vendor.supportsUniqueIds();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        private Companion() {
        }

        public final GedcomExportConfig default_() {
            // Mask 31 sets all five bits, so the null and false arguments are ignored. The result
            // has the default version and vendor and all three flags set to true.
            return new GedcomExportConfig(null, null, false, false, false, 31, null);
        }
    }
}
