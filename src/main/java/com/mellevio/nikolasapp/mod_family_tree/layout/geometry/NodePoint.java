/*
 * Immutable x/y point with value equality. Coordinates are compared with Float.compare, so NaN
 * equals NaN and 0.0f differs from -0.0f. The hash is 31*hash(x)+hash(y), so swapping x and y
 * usually changes it.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.geometry;

public final class NodePoint {
    private final float x;
    private final float y;

    public NodePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodePoint)) {
            return false;
        }
        return Float.compare(this.x, ((NodePoint) obj).x) == 0 && Float.compare(this.y, ((NodePoint) obj).y) == 0;
    }

    public final float getX() {
        return this.x;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public String toString() {
        return "NodePoint(x=" + this.x + ", y=" + this.y + ")";
    }
}
