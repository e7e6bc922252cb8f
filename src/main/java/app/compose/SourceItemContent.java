/*
 * Renders one part of a source row as a composable function. Kind 0 shows the source name, kind 1
 * shows a subtitle computed from the source, and any other kind shows the source icon at size 42.
 * Every branch gates its work on the same change-flag test and skips the group when told not to
 * execute.
 */
package app.compose;

import app.anilist.SourceDescriptor;

import app.onboarding.SourceHelpers;

import app.layout.SizeKt;

import app.data.query.TextKt;

import app.core.Composer;

import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SourceItemContent implements Function2 {
    public final int kind;
    public final SourceDescriptor selectedSource;

    public SourceItemContent(SourceDescriptor selectedSource, int kind) {
        this.kind = kind;
        this.selectedSource = selectedSource;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer rowComposer = (Composer) composer;
        int intValue = (Integer) obj2;
        if (kind == 0) {
            // The second argument is false only when the low two bits of the flags equal 2, as for
            // 2 or 6. Other values such as 0, 1 or 3 give true. Kinds 1 and 2 repeat this test.
            if (rowComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                TextKt.text(selectedSource.name, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, rowComposer, 0, 24960, 241662);
                return Unit.INSTANCE;
            } else {
                rowComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (kind == 1) {
            if (rowComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                // Same text parameters as the name branch; only the string differs, and it comes
                // from SourceHelpers.subtitle.
                TextKt.text(SourceHelpers.subtitle(selectedSource, rowComposer), null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, rowComposer, 0, 24960, 241662);
                return Unit.INSTANCE;
            } else {
                rowComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        } else {
            if (rowComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                // The icon is looked up by package name, with the source name passed alongside it.
                SourceHelpers.sourceIcon(selectedSource.packageName, selectedSource.name, null, SizeKt.size(ModifierCompanion.empty, 42), rowComposer, 3456);
                return Unit.INSTANCE;
            } else {
                rowComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
    }
}
