/*
 * Value holder for four packed colors: container and content, for the enabled and the disabled
 * state. Equality and hashing use exactly those four longs.
 */
package app.data.query;

import c2.ULong;

public final class ItemColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public ItemColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ItemColors)) {
            return false;
        }
        ItemColors itemColors = (ItemColors) obj;
        long otherContainer = itemColors.containerColor;
        int colorFlag = c2.u_2.h;
        // Two instances are equal only when all four colors match under ULong.equals_impl0;
        // anything that is not an ItemColors is unequal.
        if (!ULong.equals_impl0(this.containerColor, otherContainer) || !ULong.equals_impl0(this.contentColor, itemColors.contentColor) || !ULong.equals_impl0(this.disabledContainerColor, itemColors.disabledContainerColor) || !ULong.equals_impl0(this.disabledContentColor, itemColors.disabledContentColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int colorFlag = c2.u_2.h;
        // The hash starts from containerColor's hash times 31 and chains contentColor and
        // disabledContainerColor through w1.a_2.b with 31. Adding disabledContentColor's hash
        // keeps it tied to the same four fields that equals compares.
        int combined = w1.a_2.b(w1.a_2.b(ULong.hashCode_impl(this.containerColor) * 31, this.contentColor, 31), this.disabledContainerColor, 31);
        return ULong.hashCode_impl(this.disabledContentColor) + combined;
    }
}
