/*
 * Supplies two shared StrokeSpec instances, selected and unselected, both with NaN width and color
 * c2.u_2.g. The factory returns one of them when q3.f_2.b(width, NaN) holds and the color equals
 * c2.u_2.g, and otherwise allocates a new StrokeSpec.
 */
package app.data.query;

import c2.ULong;

public abstract class StrokeDefaults {
    public static final f1.w_2 defaultTextStyle;
    public static final StrokeSpec selectedStroke;
    public static final StrokeSpec unselectedStroke;

    static {
        a0.j0_2 provider = new a0.j0_2(11);
        defaultTextStyle = new f1.w_2(provider);
        long unspecified = c2.u_2.g;
        selectedStroke = new StrokeSpec(Float.NaN, unspecified, true);
        unselectedStroke = new StrokeSpec(Float.NaN, unspecified, false);
    }

    public static StrokeSpec createStroke(float width, int i, long color, boolean isSelected) {
        // Bits 1, 2 and 4 of i replace isSelected, width and color with true, NaN and c2.u_2.g.
        // For example, i = 1 with a color other than c2.u_2.g gives new StrokeSpec(width, color,
        // true) even if false was passed.
        if ((i & 1) != 0) {
            isSelected = true;
        }
        if ((i & 2) != 0) {
            width = Float.NaN;
        }
        if ((i & 4) != 0) {
            color = c2.u_2.g;
        }
        if (q3.f_2.b(width, Float.NaN) && ULong.equals_impl0(color, c2.u_2.g)) {
            if (isSelected) {
                return selectedStroke;
            }
            return unselectedStroke;
        }
        return new StrokeSpec(width, color, isSelected);
    }
}
