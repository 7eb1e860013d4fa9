/*
 * Immutable width/height pair with value equality. The constructor takes width first even though
 * height is declared first. hashCode weights width by 31, so NodeSize(2,1) and NodeSize(1,2) hash
 * differently. Float.compare makes NaN equal to itself and keeps 0.0f apart from -0.0f.
 */
package com.mellevio.nikolasapp.mod_family_tree.layout.geometry;

public final class NodeSize {
    private final float height;
    private final float width;

    public NodeSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeSize)) {
            return false;
        }
        return Float.compare(this.width, ((NodeSize) obj).width) == 0 && Float.compare(this.height, ((NodeSize) obj).height) == 0;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getWidth() {
        return this.width;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.height) + (Float.hashCode(this.width) * 31);
    }

    @Override
    public String toString() {
        return "NodeSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
