/*
 * Represents the choices for an occasion. Free is a single shared instance carrying no data,
 * LifeEvent wraps a PersonLifeEvent, and Relationship wraps a model Relationship. The two wrappers
 * reject a null value at construction, and they base equals, hashCode and toString only on the
 * wrapped value. As a result, two wrappers around equal values count as the same option.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OccasionOption {

    public static final class Free extends OccasionOption {
        public static final Free INSTANCE = new Free();

        private Free() {
            super(null);
        }
    }

    public static final class LifeEvent extends OccasionOption {
        public static final int $stable = PersonLifeEvent.$stable;
        private final PersonLifeEvent event;

        public LifeEvent(PersonLifeEvent event) {
            super(null);
            // Rejecting null before the field is set lets hashCode call event.hashCode() without a
            // null check of its own.
            Intrinsics.checkNotNullParameter(event, "event");
            this.event = event;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LifeEvent)) {
                return false;
            }
            LifeEvent lifeEvent = (LifeEvent) obj;
            // Options are compared by the wrapped event, not by identity, so a newly built
            // LifeEvent equals an earlier one when their events are equal.
            return Intrinsics.areEqual(this.event, lifeEvent.event);
        }

        public final PersonLifeEvent getEvent() {
            return this.event;
        }

        @Override
        public int hashCode() {
            return this.event.hashCode();
        }

        @Override
        public String toString() {
            return "LifeEvent(event=" + this.event + ")";
        }
    }

    public static final class Relationship extends OccasionOption {
        /**
         * The full package name is needed because this nested class shares the simple name
         * Relationship, which inside this class refers to the nested type.
         */
        private final com.mellevio.nikolasapp.mod_family_tree.model.Relationship relationship;

        public Relationship(com.mellevio.nikolasapp.mod_family_tree.model.Relationship relationship) {
            super(null);
            Intrinsics.checkNotNullParameter(relationship, "relationship");
            this.relationship = relationship;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Here Relationship means the nested option class, so a bare model Relationship passed
            // in never equals this option.
            if (!(obj instanceof Relationship)) {
                return false;
            }
            Relationship relationship = (Relationship) obj;
            return Intrinsics.areEqual(this.relationship, relationship.relationship);
        }

        public final com.mellevio.nikolasapp.mod_family_tree.model.Relationship getRelationship() {
            return this.relationship;
        }

        @Override
        public int hashCode() {
            return this.relationship.hashCode();
        }

        @Override
        public String toString() {
            return "Relationship(relationship=" + this.relationship + ")";
        }
    }

    private OccasionOption() {
    }

    /**
     * Subclasses call this constructor with null; it only delegates to the private constructor and
     * ignores the marker.
     */
    public OccasionOption(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
