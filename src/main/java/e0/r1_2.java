/*
 * Forwards to RowKt.rowMeasurePolicy so Java callers get a Row's measure policy for an arrangement
 * and a vertical alignment; the composer and the changed flags pass through unchanged.
 */
package e0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** RowKt under its obfuscated name: a is rowMeasurePolicy. */
public final class r1_2 {
    private r1_2() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
