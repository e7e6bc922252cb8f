package app.compose;

import androidx.compose.runtime.Composer;
import app.anilist.SourceDescriptor;
import kotlin.jvm.functions.Function0;

/** SourceScreenKt's rows for the decompiled Kotlin callers, which call them with an explicit composer. */
public final class SourceRows {
    private SourceRows() {}

    /** A source of the picker's list (ListItemLambda kind 1): the source card; a tap hands the source on. */
    public static void sourceRow(SourceDescriptor source, boolean selected, Function0 onClick, Composer composer, int changed) {
        SourceScreenKt.sourceCard(source, selected, onClick, composer, 0);
    }
}
