/*
 * Holds the attachments listed under one group header together with that header's title, icon,
 * read-only flag, packed container colour and sort order, as an immutable value. The public
 * constructor forwards to the private one, which rejects a null title or list. After that, equals,
 * hashCode and toString read all six fields in declaration order.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import app.calls.MiscUtils;

import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment;

import hashing.ErrorLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import graphics.ComponentArray;

/**
 * A group of {@link PersonAttachment} items shown under one header, with its
 * title, icon, container colour and sort order.
 */
public final class AttachmentGroup {
    private final String title;
    private final int icon;
    /**
     * Stored as the reference passed in, so a caller that later changes the list also changes what
     * equals and hashCode see.
     */
    private final List<PersonAttachment> attachments;
    private final boolean isReadOnly;
    private final long containerColor;
    private final int sortOrder;

    public AttachmentGroup(String title, int icon, List attachments, boolean isReadOnly, long containerColor,
            int sortOrder, DefaultConstructorMarker marker) {
        this(title, icon, attachments, isReadOnly, containerColor, sortOrder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AttachmentGroup)) {
            return false;
        }
        AttachmentGroup group = (AttachmentGroup) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals. For the
        // attachment list that comparison is element by element and order-sensitive, so the same
        // attachments in another order make two groups differ.
        if (!Intrinsics.areEqual(title, group.title)) {
            return false;
        }
        if (icon != group.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(attachments, group.attachments)) {
            return false;
        }
        if (isReadOnly != group.isReadOnly) {
            return false;
        }
        if (!ComponentArray.colorEquals(containerColor, group.containerColor)) {
            return false;
        }
        return sortOrder == group.sortOrder;
    }

    public final List<PersonAttachment> getAttachments() {
        return attachments;
    }

    public final long getContainerColor_0d7_KjU() {
        return containerColor;
    }

    public final int getIcon() {
        return icon;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // title can be dereferenced directly because the constructor has already rejected null.
        // Its hash seeds the running value, and icon, attachments, isReadOnly and containerColor
        // are then folded in, in equals order, passing 31 to each combine helper.
        int result = title.hashCode() * 31;
        int combined = ErrorLog.combineBoolean(
                MiscUtils.combineObject(ErrorLog.combineInt(icon, result, 31), 31, attachments), 31, isReadOnly);
        long containerColor = this.containerColor;
        // Unused read of the colour class's static field.
        int stability = ComponentArray.stable;
        int withColor = ErrorLog.combineLong(combined, 31, containerColor);
        // sortOrder is added last with no further multiply. With all else equal, sortOrder 2
        // versus 3 gives hashes that differ by exactly 1.
        return Integer.hashCode(sortOrder) + withColor;
    }

    public final boolean isReadOnly() {
        return isReadOnly;
    }

    @Override
    public String toString() {
        String title = this.title;
        int icon = this.icon;
        List<PersonAttachment> attachments = this.attachments;
        boolean isReadOnly = this.isReadOnly;
        String colorText = ComponentArray.colorToString(containerColor);
        int sortOrder = this.sortOrder;
        return MiscUtils.startBuilder("AttachmentGroup(title=", title, ", icon=", icon, ", attachments=")
                .append(attachments).append(", isReadOnly=").append(isReadOnly).append(", containerColor=")
                .append(colorText).append(", sortOrder=").append(sortOrder).append(")").toString();
    }

    private AttachmentGroup(String title, int icon, List<PersonAttachment> attachments, boolean isReadOnly,
            long containerColor, int sortOrder) {
        // Both reference parameters are checked before any field is set, so a null fails here
        // instead of later in hashCode or toString.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(attachments, "attachments");
        this.title = title;
        this.icon = icon;
        this.attachments = attachments;
        this.isReadOnly = isReadOnly;
        this.containerColor = containerColor;
        this.sortOrder = sortOrder;
    }
}
