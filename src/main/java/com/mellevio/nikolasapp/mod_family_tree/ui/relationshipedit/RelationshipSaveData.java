/*
 * Immutable bundle of a Relationship, optional start and end PersonLifeEvents, a LifeEventType and
 * an optional original partner id. Only relationship and eventType are checked against null; the
 * other three may be null, and equals, hashCode and toString all handle that case.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit;

import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType;
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship;

import kotlin.jvm.internal.Intrinsics;

public final class RelationshipSaveData {
    private final PersonLifeEvent endEvent;
    private final LifeEventType eventType;
    private final Integer originalPartnerId;
    private final Relationship relationship;
    private final PersonLifeEvent startEvent;

    public RelationshipSaveData(Relationship relationship, PersonLifeEvent startEvent, PersonLifeEvent endEvent, LifeEventType eventType, Integer originalPartnerId) {
        // checkNotNullParameter throws for a null relationship or eventType before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(relationship, "relationship");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.relationship = relationship;
        this.startEvent = startEvent;
        this.endEvent = endEvent;
        this.eventType = eventType;
        this.originalPartnerId = originalPartnerId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelationshipSaveData)) {
            return false;
        }
        RelationshipSaveData relationshipSaveData = (RelationshipSaveData) other;
        // eventType is compared by reference with ==, the other four fields with
        // Intrinsics.areEqual, which treats two nulls as equal.
        return Intrinsics.areEqual(this.relationship, relationshipSaveData.relationship) && Intrinsics.areEqual(this.startEvent, relationshipSaveData.startEvent) && Intrinsics.areEqual(this.endEvent, relationshipSaveData.endEvent) && this.eventType == relationshipSaveData.eventType && Intrinsics.areEqual(this.originalPartnerId, relationshipSaveData.originalPartnerId);
    }

    public final PersonLifeEvent getEndEvent() {
        return this.endEvent;
    }

    public final LifeEventType getEventType() {
        return this.eventType;
    }

    public final Integer getOriginalPartnerId() {
        return this.originalPartnerId;
    }

    public final Relationship getRelationship() {
        return this.relationship;
    }

    public final PersonLifeEvent getStartEvent() {
        return this.startEvent;
    }

    public int hashCode() {
        int relationshipHash = this.relationship.hashCode() * 31;
        PersonLifeEvent startEvent = this.startEvent;
        // A null startEvent or endEvent contributes 0, so the chain stays defined when either
        // event is missing.
        int startHash = (relationshipHash + (startEvent == null ? 0 : startEvent.hashCode())) * 31;
        PersonLifeEvent endEvent = this.endEvent;
        int eventTypeHash = (this.eventType.hashCode() + ((startHash + (endEvent == null ? 0 : endEvent.hashCode())) * 31)) * 31;
        Integer originalPartnerId = this.originalPartnerId;
        // Folds the fields in constructor order with factor 31; with relationship hash 1,
        // eventType hash 2 and all nullable fields null: 1 * 31 = 31, * 31 = 961, * 31 = 29791, +
        // 2 = 29793, * 31 = 923583, + 0 = 923583.
        return eventTypeHash + (originalPartnerId != null ? originalPartnerId.hashCode() : 0);
    }

    public String toString() {
        // Null fields appear as the text "null" through string concatenation.
        return "RelationshipSaveData(relationship=" + this.relationship + ", startEvent=" + this.startEvent + ", endEvent=" + this.endEvent + ", eventType=" + this.eventType + ", originalPartnerId=" + this.originalPartnerId + ")";
    }
}
