/*
 * Forwards each entry passed to invoke, cast to Map.Entry, to formatMetadataEntry and returns
 * whatever that helper builds from it.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.services;

import he.c_2;

import java.util.Map;

public final class ExifEntryMapper implements c_2 {
    @Override
    public final Object invoke(Object entry) {
        return BaseBitmapService$writeExifData$2.formatMetadataEntry((Map.Entry) entry);
    }
}
