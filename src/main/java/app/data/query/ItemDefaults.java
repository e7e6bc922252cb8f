/*
 * Holds padding, spacing and height constants for list items and resolves ItemColors. Any color
 * passed as 16 is filled from defaults that are computed once per ContentColors and cached on it.
 */
package app.data.query;

public abstract class ItemDefaults {
    public static final e0.l1_2 defaultInnerPadding;
    public static final e0.l1_2 defaultOuterPadding;
    public static final float iconSpacing;
    public static final float minHeight;

    static {
        float start = e1.b_2.a;
        float end = e1.b_2.b;
        float f = 16;
        float tokenHeight = e1.c_2.a;
        float vertical = 8;
        // Inner padding uses e1.b_2.a and e1.b_2.b at the sides with 8 above and below; the outer
        // padding is 12 on each side with the same 8.
        defaultInnerPadding = new e0.l1_2(start, vertical, end, vertical);
        e0.b_2.c(f, vertical, end, vertical);
        float f2 = 12;
        defaultOuterPadding = new e0.l1_2(f2, vertical, f2, vertical);
        e0.b_2.c(f2, vertical, f, vertical);
        iconSpacing = 58;
        minHeight = e1.c_2.a;
    }

    public static ItemColors resolveColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, f1.l0_2 composer, int i) {
        // Bits 4 and 8 of i overwrite the disabled container and content arguments with c2.u_2.g
        // before the substitution below, so the passed values are ignored when those bits are set.
        if ((i & 4) != 0) {
            disabledContainerColor = c2.u_2.g;
        }
        if ((i & 8) != 0) {
            disabledContentColor = c2.u_2.g;
        }
        ItemColors defaults = defaultColors((ContentColors) composer.j(LocalContentColor.local));
        // Each color equal to 16 is taken from the defaults. For example, containerColor 16 with
        // the other three set gives defaults.containerColor alongside the three given values.
        return new ItemColors(containerColor != 16 ? containerColor : defaults.containerColor, contentColor != 16 ? contentColor : defaults.contentColor, disabledContainerColor != 16 ? disabledContainerColor : defaults.disabledContainerColor, disabledContentColor != 16 ? disabledContentColor : defaults.disabledContentColor);
    }

    public static ItemColors defaultColors(ContentColors contentColors) {
        // The result is cached on the ContentColors instance, so each instance computes its
        // defaults once. The disabled colors come from c2.u_2.b applied to e1.l.e or e1.l.g and
        // the looked-up base.
        ItemColors itemColors = contentColors.cachedItemColors;
        if (itemColors == null) {
            long container = LocalContentColor.colorFor(contentColors, e1.l.a);
            long content = LocalContentColor.colorFor(contentColors, e1.l.j);
            long disabledContainerBase = LocalContentColor.colorFor(contentColors, e1.l.c);
            long disabledContainer = c2.u_2.b(e1.l.e, disabledContainerBase);
            long disabledContentBase = LocalContentColor.colorFor(contentColors, e1.l.f);
            long disabledContent = c2.u_2.b(e1.l.g, disabledContentBase);
            ItemColors itemColors2 = new ItemColors(container, content, disabledContainer, disabledContent);
            contentColors.cachedItemColors = itemColors2;
            return itemColors2;
        }
        return itemColors;
    }
}
