/*
 * Defines timeline entries that expose a date and a priority for ordering, with LifeEventItem as
 * the variant here, wrapping a PersonLifeEvent. Its date is captured when the item is built, while
 * its priority is looked up from the event's type on each call. Equality and hashing depend on the
 * wrapped event alone.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

/**
 * An entry in the biography timeline, ordered by its sort date and sort priority.
 */
public abstract class BiographyItem {
    /**
     * The marker is ignored; subclasses pass null to reach the private constructor.
     */
    public BiographyItem(DefaultConstructorMarker marker) {
        this();
    }

    private BiographyItem() {}

    public abstract LocalDate getSortDate();

    public abstract int getSortPriority();

    /**
     * Wraps a {@link PersonLifeEvent} for display in the biography timeline.
     */
    public static final class LifeEventItem extends BiographyItem {
        private boolean isReadOnly;
        private final PersonLifeEvent event;
        private final LocalDate sortDate;

        public LifeEventItem(PersonLifeEvent event) {
            super(null);
            Intrinsics.checkNotNullParameter(event, "event");
            this.event = event;
            // Read once here, so getSortDate keeps returning this value even if the event object
            // would later report another date.
            sortDate = event.getEventDate();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BiographyItem.LifeEventItem)) {
                return false;
            }
            BiographyItem.LifeEventItem item = (BiographyItem.LifeEventItem) o;
            // isReadOnly is not compared, so items wrapping equal events are equal whatever that
            // flag holds. hashCode stays consistent with this by hashing only the event.
            if (!Intrinsics.areEqual(event, item.event)) {
                return false;
            }
            return true;
        }

        public final PersonLifeEvent getEvent() {
            return event;
        }

        @Override
        public LocalDate getSortDate() {
            return sortDate;
        }

        @Override
        public int getSortPriority() {
            return event.getEventType().getBiographySortPriority();
        }

        @Override
        public int hashCode() {
            return event.hashCode();
        }

        public boolean isReadOnly() {
            return isReadOnly;
        }

        @Override
        public String toString() {
            return "LifeEventItem(event=" + event + ")";
        }
    }
}
