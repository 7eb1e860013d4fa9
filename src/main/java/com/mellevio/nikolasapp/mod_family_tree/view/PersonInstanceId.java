/*
 * Immutable key for one appearance of a person: person id, instance number and an optional
 * relationship id. equals, hashCode and toString all use these three fields, so two keys built
 * from the same values are interchangeable in hash-based maps and sets.
 */
package com.mellevio.nikolasapp.mod_family_tree.view;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Identifies a person instance by person id, instance number and relationship id.
 */
public final class PersonInstanceId {
    private final int personId;
    private final int instanceNumber;
    private final Integer relationshipId;
    
    public PersonInstanceId(int personId, int instanceNumber, Integer relationshipId) {
        this.personId = personId;
        this.instanceNumber = instanceNumber;
        this.relationshipId = relationshipId;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonInstanceId)) return false;
        PersonInstanceId that = (PersonInstanceId) o;
        // Objects.equals lets two null relationship ids match, so (5, 1, null) equals (5, 1, null)
        // but not (5, 1, 7).
        return personId == that.personId && 
               instanceNumber == that.instanceNumber &&
               java.util.Objects.equals(relationshipId, that.relationshipId);
    }
    
    public final int getInstanceNumber() {
        return instanceNumber;
    }
    
    public final int getPersonId() {
        return personId;
    }
    
    public final Integer getRelationshipId() {
        return relationshipId;
    }
    
    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over the three fields, with 0 for a null relationship id:
        // (2, 3, null) gives (2*31 + 3)*31 = 2015.
        int result = Integer.hashCode(personId) * 31;
        int combined = (result + Integer.hashCode(instanceNumber)) * 31;
        return combined + (relationshipId == null ? 0 : relationshipId.hashCode());
    }

    @Override
    public String toString() {
        // A null relationship id prints as "null", as in Person:5-Inst:1-Rel:null.
        return "Person:" + personId + "-Inst:" + instanceNumber + "-Rel:" + relationshipId;
    }

    // Default-arguments constructor: bit 4 of the mask leaves relationshipId unset
    public PersonInstanceId(int personId, int instanceNumber, Integer relationshipId, int defaultMask, DefaultConstructorMarker marker) {
        this(personId, instanceNumber, (defaultMask & 4) != 0 ? null : relationshipId);
    }
}
