/*
 * Immutable pair of float limits with value equality. isOverLimit, canPan and isPannable all
 * report whether either limit is strictly above 0.5.
 */
package app.reader2;

public final class PanBounds {
    public final float maxX;
    public final float maxY;

    public PanBounds(float f, float f2) {
        this.maxX = f;
        this.maxY = f2;
    }

    public final boolean isOverLimit() {
        // The comparison is strict: limits of 0.5 and 0.5 give false, and 0.3 and 0.6 give true. A
        // NaN limit never counts as over.
        return this.maxX > 0.5f || this.maxY > 0.5f;
    }

    /** isOverLimit and the two bounds under the names the gesture code reads them by (ViewportSyncLambda, GestureLambda). */
    public final boolean canPan() {
        return isOverLimit();
    }

    public final boolean isPannable() {
        return isOverLimit();
    }

    public final float getHorizontal() {
        return this.maxX;
    }

    public final float getVertical() {
        return this.maxY;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PanBounds)) {
            return false;
        }
        PanBounds panBounds = (PanBounds) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which keeps
        // equals consistent with Float.hashCode in hashCode.
        return Float.compare(this.maxX, panBounds.maxX) == 0 && Float.compare(this.maxY, panBounds.maxY) == 0;
    }

    public int hashCode() {
        return (Float.hashCode(this.maxX) * 31) + Float.hashCode(this.maxY);
    }

    public String toString() {
        return "ReaderPanBounds(maxX=" + this.maxX + ", maxY=" + this.maxY + ")";
    }
}
