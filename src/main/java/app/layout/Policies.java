/*
 * Builds foundation-layout's Row, Column and Box measure policies, wraps each in the matching
 * class from MeasurePolicies, and forwards two Box calls. Row and Column go through composable
 * policy functions, so they need the caller's composer; the Box policy comes from a plain function
 * and takes none. Each call makes a new wrapper, but equality follows the wrapped policy, so
 * repeated calls that yield the same underlying policy compare equal.
 */
package app.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Row/Column/Box measure policies (foundation-layout's rowMeasurePolicy, columnMeasurePolicy,
 * maybeCachedBoxMeasurePolicy) with the caller's composer, under the names the decompiled code uses.
 * The changed flags describe the old call and are not passed on (0 = unknown). Java calls them
 * with an explicit composer, as Kotlin can't outside a composable; so does emptyBox (Box(modifier)).
 */
final class Policies {
    private Policies() {
    }

    static RowMeasurePolicy row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer) {
        return new RowMeasurePolicy(androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, 0));
    }

    static ColumnPolicy column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer) {
        return new ColumnPolicy(androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 0));
    }

    static LayoutPolicy box(Alignment alignment, boolean propagateMinConstraints) {
        return new LayoutPolicy(androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }

    static void box(Modifier modifier, Alignment alignment, Object content, Composer composer) {
        // A null alignment becomes top start before BoxContent.box is called, so callers may pass
        // null for the default.
        BoxContent.box(modifier, alignment == null ? Alignment.Companion.getTopStart() : alignment, content, composer);
    }

    static void emptyBox(Modifier modifier, Composer composer) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, composer, 0);
    }
}
