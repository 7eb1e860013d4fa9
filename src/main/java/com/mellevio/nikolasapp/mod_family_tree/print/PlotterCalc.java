/*
 * Works out how big a rendered tree prints on a roll and whether it fits. plan converts the pixel
 * size to millimeters using the avatar size, treats the short side as running across the roll and
 * the long side along it, and returns an immutable Plan. That Plan carries those sizes, two fit
 * flags and the largest avatar size the roll allows.
 */
package com.mellevio.nikolasapp.mod_family_tree.print;

public final class PlotterCalc {

    /**
     * Stateless singleton; plan keeps nothing between calls.
     */
    public static final PlotterCalc INSTANCE = new PlotterCalc();

    private PlotterCalc() {}

    /**
     * Returns null when any of the four image or scale inputs is zero or negative; a roll width or
     * length of zero or less is not rejected but read as unlimited.
     */
    public final Plan plan(float printWidthPx, float printHeightPx, float printDpi, float avatarMm, float rollWidthMm, float rollLengthMm) {
        if (printWidthPx <= 0.0f || printHeightPx <= 0.0f || printDpi <= 0.0f || avatarMm <= 0.0f) {
            return null;
        }

        // printDpi pixels map to avatarMm millimeters: 3000×1500 px at 300 dpi with a 30 mm avatar
        // gives 0.1 mm per pixel, so 300×150 mm.
        float mmPerPx = avatarMm / printDpi;
        float printWidthMm = printWidthPx * mmPerPx;
        float printHeightMm = printHeightPx * mmPerPx;

        // Taking min and max instead of width and height lets the print turn so its short side
        // crosses the roll.
        float minPrintDim = Math.min(printWidthMm, printHeightMm);
        float maxPrintDim = Math.max(printWidthMm, printHeightMm);

        float minPx = Math.min(printWidthPx, printHeightPx);
        float maxPx = Math.max(printWidthPx, printHeightPx);

        // Largest avatar size at which the short side still fits across the roll and the long side along it
        float maxAvatarForWidth = minPx > 0.0f && rollWidthMm > 0.0f
            ? rollWidthMm * printDpi / minPx
            : Float.MAX_VALUE;

        // Same example on a 1000×25000 mm roll: width allows 1000×300/1500 = 200 mm and length
        // allows 300×25000/3000 = 2500 mm, so 200 mm is reported; an unset roll side contributes
        // Float.MAX_VALUE.
        float maxAvatarForLength = maxPx > 0.0f && rollLengthMm > 0.0f
            ? printDpi * rollLengthMm / maxPx
            : Float.MAX_VALUE;

        // A fit flag is true when its roll side is unset or at least as long as the matching print
        // side; with both unset the avatar limit is Float.MAX_VALUE.
        return new Plan(
            printWidthMm,
            printHeightMm,
            minPrintDim,
            maxPrintDim,
            rollWidthMm <= 0.0f || minPrintDim <= rollWidthMm,
            rollLengthMm <= 0.0f || maxPrintDim <= rollLengthMm,
            Math.min(maxAvatarForWidth, maxAvatarForLength)
        );
    }

    /**
     * Value result of plan; getFitsRoll is true only when both sides fit.
     */
    public static final class Plan {
        private final float printWidthMm;
        private final float printHeightMm;
        private final float acrossRollMm;
        private final float alongRollMm;
        private final boolean fitsWidth;
        private final boolean fitsLength;
        private final float maxAvatarMmForRoll;

        public Plan(float printWidthMm, float printHeightMm, float acrossRollMm, float alongRollMm, boolean fitsWidth, boolean fitsLength, float maxAvatarMmForRoll) {
            this.printWidthMm = printWidthMm;
            this.printHeightMm = printHeightMm;
            this.acrossRollMm = acrossRollMm;
            this.alongRollMm = alongRollMm;
            this.fitsWidth = fitsWidth;
            this.fitsLength = fitsLength;
            this.maxAvatarMmForRoll = maxAvatarMmForRoll;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Plan)) return false;
            Plan that = (Plan) other;
            // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, unlike ==.
            if (Float.compare(this.printWidthMm, that.printWidthMm) != 0) return false;
            if (Float.compare(this.printHeightMm, that.printHeightMm) != 0) return false;
            if (Float.compare(this.acrossRollMm, that.acrossRollMm) != 0) return false;
            if (Float.compare(this.alongRollMm, that.alongRollMm) != 0) return false;
            if (this.fitsWidth != that.fitsWidth) return false;
            if (this.fitsLength != that.fitsLength) return false;
            return Float.compare(this.maxAvatarMmForRoll, that.maxAvatarMmForRoll) == 0;
        }

        public final float getAcrossRollMm() {
            return acrossRollMm;
        }

        public final float getAlongRollMm() {
            return alongRollMm;
        }

        public final boolean getFitsRoll() {
            return fitsWidth && fitsLength;
        }

        public final float getMaxAvatarMmForRoll() {
            return maxAvatarMmForRoll;
        }

        public final float getPrintHeightMm() {
            return printHeightMm;
        }

        public final float getPrintWidthMm() {
            return printWidthMm;
        }

        @Override
        public int hashCode() {
            // Each field in turn is added and the sum multiplied by 31, with the last field added
            // unmultiplied, matching equals field by field.
            int result = Float.hashCode(printWidthMm) * 31;
            result = (result + Float.hashCode(printHeightMm)) * 31;
            result = (result + Float.hashCode(acrossRollMm)) * 31;
            result = (result + Float.hashCode(alongRollMm)) * 31;
            result = (result + Boolean.hashCode(fitsWidth)) * 31;
            result = (result + Boolean.hashCode(fitsLength)) * 31;
            return Float.hashCode(maxAvatarMmForRoll) + result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Plan(printWidthMm=");
            sb.append(printWidthMm);
            sb.append(", printHeightMm=");
            sb.append(printHeightMm);
            sb.append(", acrossRollMm=");
            sb.append(acrossRollMm);
            sb.append(", alongRollMm=");
            sb.append(alongRollMm);
            sb.append(", fitsWidth=");
            sb.append(fitsWidth);
            sb.append(", fitsLength=");
            sb.append(fitsLength);
            sb.append(", maxAvatarMmForRoll=");
            sb.append(maxAvatarMmForRoll);
            sb.append(")");
            return sb.toString();
        }
    }
}
