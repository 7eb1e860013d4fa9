/*
 * Models a couple relationship as an active base type or its ended counterpart. getEndedType and
 * getBaseType move between the pairs MARRIAGE/DIVORCED, ENGAGEMENT/ENGAGEMENT_ANNULLED and
 * PARTNERSHIP/PARTNERSHIP_ENDED, while OTHER maps to itself both ways. fromLifeEventType derives a
 * base type from a LifeEventType, and startEventTypes holds a fixed list of four life event types.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public enum RelationshipType {
    MARRIAGE,
    ENGAGEMENT,
    PARTNERSHIP,
    OTHER,
    DIVORCED,
    ENGAGEMENT_ANNULLED,
    PARTNERSHIP_ENDED;

    private static final EnumEntries<RelationshipType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The field and getStartEventTypes return the same list instance. It includes GENERIC_EVENT,
     * which fromLifeEventType maps to OTHER.
     */
    public static final List<LifeEventType> startEventTypes = kotlin.collections.CollectionsKt.listOf(new LifeEventType[]{LifeEventType.MARRIAGE, LifeEventType.ENGAGEMENT, LifeEventType.PARTNERSHIP, LifeEventType.GENERIC_EVENT});



        /**
         * Only MARRIAGE, ENGAGEMENT and PARTNERSHIP map to a base type of the same name; null and
         * every other event give OTHER. For example, DIVORCE gives OTHER, not DIVORCED.
         */
        public static RelationshipType fromLifeEventType(LifeEventType lifeEventType) {
            if (lifeEventType == null) {
                return RelationshipType.OTHER;
            }
            switch (lifeEventType) {
                case MARRIAGE:
                    return RelationshipType.MARRIAGE;
                case ENGAGEMENT:
                    return RelationshipType.ENGAGEMENT;
                case PARTNERSHIP:
                    return RelationshipType.PARTNERSHIP;
                default:
                    return RelationshipType.OTHER;
            }
        }

        public static List<LifeEventType> getStartEventTypes() {
            return RelationshipType.startEventTypes;
        }

    public static EnumEntries<RelationshipType> getEntries() {
        return $ENTRIES;
    }

    /**
     * True only for MARRIAGE; DIVORCED, although getBaseType maps it back to MARRIAGE, gives
     * false.
     */
    public final boolean isLegallyBinding() {
        return this == MARRIAGE;
    }

    /**
     * True only for the three active base types, so ended types and OTHER report false.
     */
    public final boolean canHaveEndDate() {
        return kotlin.collections.CollectionsKt.listOf(new RelationshipType[]{MARRIAGE, PARTNERSHIP, ENGAGEMENT}).contains(this);
    }

    /**
     * OTHER and the already-ended types return themselves, so applying this twice is stable:
     * MARRIAGE becomes DIVORCED, and DIVORCED stays DIVORCED.
     */
    public final RelationshipType getEndedType() {
        switch (this) {
            case MARRIAGE:
                return DIVORCED;
            case ENGAGEMENT:
                return ENGAGEMENT_ANNULLED;
            case PARTNERSHIP:
                return PARTNERSHIP_ENDED;
            default:
                return this;
        }
    }

    /**
     * Undoes getEndedType for each active type, for example getBaseType(getEndedType(ENGAGEMENT))
     * is ENGAGEMENT. Base types and OTHER return themselves.
     */
    public final RelationshipType getBaseType() {
        switch (this) {
            case DIVORCED:
                return MARRIAGE;
            case PARTNERSHIP_ENDED:
                return PARTNERSHIP;
            case ENGAGEMENT_ANNULLED:
                return ENGAGEMENT;
            default:
                return this;
        }
    }

    /**
     * True for exactly the three values getEndedType can produce from a base type, so isEnded()
     * and canHaveEndDate() are never both true.
     */
    public final boolean isEnded() {
        return kotlin.collections.CollectionsKt.listOf(new RelationshipType[]{DIVORCED, ENGAGEMENT_ANNULLED, PARTNERSHIP_ENDED}).contains(this);
    }
}
