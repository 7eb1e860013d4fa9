/*
 * Roll width and length in millimeters with value equality, so duplicate sizes compare and hash
 * alike, as distinct() in setRollPresets relies on.
 */
package com.mellevio.nikolasapp.mod_family_tree.print;

public final class RollSize {
    private final int widthMm;
    private final int lengthMm;

    public RollSize(int widthMm, int lengthMm) {
        this.widthMm = widthMm;
        this.lengthMm = lengthMm;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RollSize)) return false;
        RollSize that = (RollSize) o;
        if (widthMm != that.widthMm) return false;
        if (lengthMm != that.lengthMm) return false;
        return true;
    }

    public final int getLengthMm() {
        return lengthMm;
    }

    public final int getWidthMm() {
        return widthMm;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so 1000 by 25000 hashes to 31×1000 + 25000 =
        // 56000.
        int result = Integer.hashCode(widthMm) * 31;
        result += Integer.hashCode(lengthMm);
        return result;
    }

    @Override
    public String toString() {
        return "RollSize(widthMm=" + widthMm + ", lengthMm=" + lengthMm + ")";
    }
}
