/*
 * Holds three non-null label strings, event, relationship and free, as an immutable value whose
 * equals, hashCode and toString cover all three in that order.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import app.calls.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

import text.TemplateFormatter;

import builders.IntToStringBuilders;

final class DocumentGroupStrings {
    private final String event;
    private final String relationship;
    private final String free;

    public DocumentGroupStrings(String event, String relationship, String free) {
        // Nulls are rejected before any assignment. This is what lets hashCode call hashCode on
        // each field directly.
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(relationship, "relationship");
        Intrinsics.checkNotNullParameter(free, "free");
        this.event = event;
        this.relationship = relationship;
        this.free = free;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocumentGroupStrings)) {
            return false;
        }
        DocumentGroupStrings strings = (DocumentGroupStrings) o;
        // For non-null strings Intrinsics.areEqual falls back to String.equals, so matching is
        // exact and case-sensitive.
        if (!Intrinsics.areEqual(event, strings.event)) {
            return false;
        }
        if (!Intrinsics.areEqual(relationship, strings.relationship)) {
            return false;
        }
        if (!Intrinsics.areEqual(free, strings.free)) {
            return false;
        }
        return true;
    }

    public final String getEvent() {
        return event;
    }

    public final String getFree() {
        return free;
    }

    public final String getRelationship() {
        return relationship;
    }

    @Override
    public int hashCode() {
        // event's hash times 31 seeds the value, and relationship is folded in by combineString
        // with 31. free's hash is added last, unmultiplied.
        int combined = TemplateFormatter.combineString(event.hashCode() * 31, 31, relationship);
        return free.hashCode() + combined;
    }

    @Override
    public String toString() {
        String event = this.event;
        String relationship = this.relationship;
        String free = this.free;
        return MiscUtils.appendAndBuild(IntToStringBuilders.startBuilder("DocumentGroupStrings(event=", event,
                ", relationship=", relationship, ", free="), free, ")");
    }
}
