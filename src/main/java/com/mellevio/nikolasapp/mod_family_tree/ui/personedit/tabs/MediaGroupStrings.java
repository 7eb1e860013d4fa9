/*
 * Immutable value holding event, relationship and free text, each required to be non-null at
 * construction, with equals, hashCode and toString covering all three fields.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import format.ErrorLog;

import lang.Intrinsics;

import template.TemplateFormatter;

import builders.IntToStringBuilders;

final class MediaGroupStrings {

    private final String event;

    private final String free;

    private final String relationship;

    /**
     * Every argument is checked before any field is set, so a null argument stops construction at
     * the first failing check.
     */
    public MediaGroupStrings(String event, String relationship, String free) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(relationship, "relationship");
        Intrinsics.checkNotNullParameter(free, "free");
        this.event = event;
        this.relationship = relationship;
        this.free = free;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getFree() {
        return this.free;
    }

    public final String getRelationship() {
        return this.relationship;
    }

    public int hashCode() {
        // Hashes event.hashCode() * 31 combined with relationship through
        // TemplateFormatter.combineHash, then adds free.hashCode(); for event "a" the first term
        // is 97 * 31 = 3007.
        return this.free.hashCode() + TemplateFormatter.combineHash(this.event.hashCode() * 31, 31, this.relationship);
    }

    public String toString() {
        String event = this.event;
        String relationship = this.relationship;
        return ErrorLog.finish(IntToStringBuilders.startBuilder("MediaGroupStrings(event=", event, ", relationship=", relationship, ", free="), this.free, ")");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaGroupStrings)) {
            return false;
        }
        MediaGroupStrings mediaGroupStrings = (MediaGroupStrings) other;
        // Fields compare with Intrinsics.areEqual in the order event, relationship, free, stopping
        // at the first mismatch.
        return Intrinsics.areEqual(this.event, mediaGroupStrings.event) && Intrinsics.areEqual(this.relationship, mediaGroupStrings.relationship) && Intrinsics.areEqual(this.free, mediaGroupStrings.free);
    }
}
