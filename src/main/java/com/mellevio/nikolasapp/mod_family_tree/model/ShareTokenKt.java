/*
 * Converts a SharedWithMeItem into a SharedTreeAccess by passing its identifiers, names and
 * language fields in constructor order.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import com.mellevio.nikolasapp.mod_core.model.SharedWithMeItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class ShareTokenKt {
    /**
     * The Date argument is the moment of this call, not a value from the item, so converting the
     * same item twice gives different dates. The final constructor argument is always false.
     */
    public static final SharedTreeAccess toSharedTreeAccess(SharedWithMeItem sharedWithMeItem) {
        Intrinsics.checkNotNullParameter(sharedWithMeItem, "<this>");
        return new SharedTreeAccess(sharedWithMeItem.getAccess_id(), sharedWithMeItem.getTree_id(), sharedWithMeItem.getTree_name(), sharedWithMeItem.getRoot_person_id(), sharedWithMeItem.getOwner_name(), sharedWithMeItem.getOwner_id(), new Date(), sharedWithMeItem.getTree_language(), sharedWithMeItem.getLanguage_override(), sharedWithMeItem.getEffective_language(), false);
    }
}
