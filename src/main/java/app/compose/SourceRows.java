/*
 * Gives Java callers a static entry to the composable source row, passing their composer straight
 * through.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import app.anilist.SourceDescriptor;
import kotlin.jvm.functions.Function0;

/** SourceScreenKt's rows for the decompiled Kotlin callers, which call them with an explicit composer. */
public final class SourceRows {
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private SourceRows() {}

    /** A source of the Find source sheet's list (ListItemLambda kind 1): SourceScreenKt.sourceRow. */
    public static void sourceRow(SourceDescriptor source, boolean selected, Function0 onClick, Composer composer, int changed) {
        // The composable receives a changed mask of 0 whatever the caller passes.
        SourceScreenKt.sourceRow(source, selected, onClick, composer, 0);
    }
}
