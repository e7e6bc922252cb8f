/*
 * Holds a top and a bottom float as a value type: two instances are equal when q3.f_2.b accepts
 * both pairs, and toString prints each value through q3.f_2.c.
 */
package app.shell;

public final class ChromeInsets {
    public final float top;
    public final float bottom;

    public ChromeInsets(float top, float bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChromeInsets)) {
            return false;
        }
        ChromeInsets chromeInsets = (ChromeInsets) obj;
        if (!q3.f_2.b(this.top, chromeInsets.top) || !q3.f_2.b(this.bottom, chromeInsets.bottom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as top * 31 + bottom, so (1, 2) and (2, 1) give different codes,
        // because the hashes of 1 and 2 differ.
        int hashCode = Float.hashCode(this.top) * 31;
        return Float.hashCode(this.bottom) + hashCode;
    }

    @Override
    public final String toString() {
        String topText = q3.f_2.c(this.top);
        String bottomText = q3.f_2.c(this.bottom);
        StringBuilder sb = new StringBuilder("RenvonoChromeInsets(top=");
        sb.append(topText);
        sb.append(", bottom=");
        sb.append(bottomText);
        sb.append(")");
        return sb.toString();
    }
}
