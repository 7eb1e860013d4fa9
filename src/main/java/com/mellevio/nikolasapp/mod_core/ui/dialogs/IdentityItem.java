/*
 * Holds one identity entry made of id, name, an optional memberId and formattedId. Two entries are
 * equal only when all four fields are equal.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import java.util.Objects;

public final class IdentityItem {

    private final String formattedId;

    private final String id;

    /**
     * The only field that hashCode lets be null; a null memberId adds 0 to the hash.
     */
    private final Integer memberId;

    private final String name;

    public IdentityItem(String id, String name, Integer memberId, String formattedId) {
        this.id = id;
        this.name = name;
        this.memberId = memberId;
        this.formattedId = formattedId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdentityItem)) {
            return false;
        }
        IdentityItem identityItem = (IdentityItem) other;
        return Objects.equals(this.id, identityItem.id) && Objects.equals(this.name, identityItem.name) && Objects.equals(this.memberId, identityItem.memberId) && Objects.equals(this.formattedId, identityItem.formattedId);
    }

    public final String getFormattedId() {
        return this.formattedId;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getMemberId() {
        return this.memberId;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((h(id)*31 + h(name))*31 + h(memberId or 0))*31 + h(formattedId).
        // equals accepts null fields through Objects.equals, but hashCode throws
        // NullPointerException when id, name or formattedId is null.
        int iHashCode = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        Integer memberId = this.memberId;
        return ((iHashCode + (memberId == null ? 0 : memberId.hashCode())) * 31) + this.formattedId.hashCode();
    }

    @Override
    public String toString() {
        // Produces "IdentityItem(id=…, name=…, memberId=…, formattedId=…)", where a null memberId
        // appears as "null".
        String id = this.id;
        String name = this.name;
        Integer memberId = this.memberId;
        String formattedId = this.formattedId;
        StringBuilder builder = new StringBuilder("IdentityItem(id=");
        builder.append(id);
        builder.append(", name=");
        builder.append(name);
        builder.append(", memberId=");
        builder.append(memberId);
        builder.append(", formattedId=");
        builder.append(formattedId);
        builder.append(")");
        return builder.toString();
    }
}
