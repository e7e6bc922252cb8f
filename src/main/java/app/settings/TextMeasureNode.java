/*
 * Constrains a child's height to a range expressed as a count of text lines in a resolved text
 * style. Lifecycle hooks resolve the style and font state and set dirty. The measure method
 * recomputes the pixel bounds from two sample measurements only while dirty is true, then clears
 * it. N0 drops the resolved state, so requireResolvedStyle throws until M0 or S runs again.
 */
package app.settings;

public final class TextMeasureNode extends v1.n_2 implements t2.j_2, t2.z_2, t2.q1_2 {
    public int minLines;
    public int maxLines;
    public androidx.compose.ui.text.TextStyle style;
    public androidx.compose.ui.text.TextStyle resolvedStyle;
    public i3.e0_2 paragraph;
    /**
     * Set by every hook that can change text metrics; cleared by measure after it recomputes the
     * heights, and by N0.
     */
    public boolean dirty;
    /**
     * Pixel bounds derived from minLines and maxLines; -1 means no bound applies.
     */
    public int minHeight;
    public int maxHeight;

    // Resolves the style and the font family state.
    @Override
    public final void M0() {
        i3.i_2 fontResolver = (i3.i_2) t2.p_2.e(this, u2.k1_2.k);
        androidx.compose.ui.text.TextStyle currentStyle = this.style;
        // The style is resolved against a value read from the node's tree. paragraph is then set
        // from the font family, weight and style fields of the result, and each absent field falls
        // back to a fixed default.
        this.resolvedStyle = e3.f0_2.h(currentStyle, t2.l.g(this).A);
        androidx.compose.ui.text.TextStyle resolved = this.requireResolvedStyle();
        i3.j_2 fontFamily = resolved.a.f;
        androidx.compose.ui.text.font.FontWeight color = resolved.a.c != null ? resolved.a.c : i3.t_2.g;
        i3.p_2 fontWeightWrapper = resolved.a.d;
        int fontWeight = fontWeightWrapper != null ? fontWeightWrapper.a : 0;
        i3.q_2 fontStyle = resolved.a.e;
        int style = fontStyle != null ? fontStyle.a : 0xFFFF;

        this.paragraph = ((i3.k_2) fontResolver).b(fontFamily, color, fontWeight, style);
        t2.p_2.p(this, new TextMeasureNodeObserver(this, 0));
        this.dirty = true;
    }

    @Override
    public final void N0() {
        this.resolvedStyle = null;
        this.paragraph = null;
        this.dirty = false;
    }

    @Override
    public final void S() {
        androidx.compose.ui.text.TextStyle style = this.style;
        this.resolvedStyle = e3.f0_2.h(style, t2.l.g(this).A);
        this.dirty = true;
        t2.p_2.j(this);
    }

    public final androidx.compose.ui.text.TextStyle requireResolvedStyle() {
        androidx.compose.ui.text.TextStyle s = this.resolvedStyle;
        if (s != null) {
            return s;
        }
        throw e6.g0_2.w("Resolved style is not set.");
    }

    @Override
    public final void c() {
        this.dirty = true;
        t2.p_2.j(this);
    }

    @Override
    public final boolean J0() {
        return false;
    }

    @Override
    public final r2.x0_2 e(r2.y0_2 measureScope, r2.v0_2 measurable, long constraints) {
        if (this.dirty) {
            androidx.compose.ui.text.TextStyle style = this.requireResolvedStyle();
            i3.i_2 fontResolver = (i3.i_2) t2.p_2.e(this, u2.k1_2.k);

            // Measure one line
            String oneLineText = DefaultTextMeasurer.sampleText;
            long oneLineMetrics = DefaultTextMeasurer.measure(style, measureScope, fontResolver, oneLineText, 1);
            // Only the low 32 bits of the packed result are used as the height.
            int oneLineHeight = (int) (oneLineMetrics & 0xFFFFFFFFL);

            // Measure two lines
            String twoLineText = DefaultTextMeasurer.sampleText + "\n" + DefaultTextMeasurer.sampleText;
            long twoLineMetrics = DefaultTextMeasurer.measure(style, measureScope, fontResolver, twoLineText, 2);
            int twoLineHeight = (int) (twoLineMetrics & 0xFFFFFFFFL);

            // Two lines minus one line gives the height each extra line adds. With one line at 20
            // and two at 44, each line adds 24, so minLines 3 gives 20 + 24 × 2 = 68.
            int lineHeight = twoLineHeight - oneLineHeight;
            // -1 leaves the matching constraint unchanged.
            this.minHeight = (this.minLines == 1) ? -1 : oneLineHeight + lineHeight * (this.minLines - 1);
            this.maxHeight = (this.maxLines == Integer.MAX_VALUE) ? -1 : oneLineHeight + lineHeight * (this.maxLines - 1);
            this.dirty = false;
        }

        // A bound that is not -1 is coerced into the range given by the two values read from
        // constraints; a -1 bound passes that constraint value on as read.
        r2.l1_2 placeable = measurable.z(q3.a_2.a(constraints, 0, 0, this.minHeight != -1 ? kotlin.ranges.RangesKt.coerceIn(this.minHeight, q3.a_2.i(constraints), q3.a_2.g(constraints)) : q3.a_2.i(constraints), this.maxHeight != -1 ? kotlin.ranges.RangesKt.coerceIn(this.maxHeight, q3.a_2.i(constraints), q3.a_2.g(constraints)) : q3.a_2.g(constraints), 3));
        return r2.y0_2.z0(measureScope, placeable.c, placeable.d, new c1.c_2(placeable, 9));
    }

    @Override
    public final void i0() {
        if (this.paragraph != null) {
            // The observer is registered only after M0 has set paragraph and before N0 clears it.
            t2.p_2.p(this, new TextMeasureNodeObserver(this, 1));
        }
        this.dirty = true;
        t2.p_2.j(this);
    }
}
