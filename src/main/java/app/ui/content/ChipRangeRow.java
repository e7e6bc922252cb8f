/*
 * Draws one SelectableChip for each integer from 2 through last inclusive, drawing the chip equal
 * to selected as selected. Each chip gets a Function0 remembered in the composer, an IntArgThunk
 * holding its number and onSelect, plus a label lambda built from IntTextLambda for the same
 * number.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.sources.ComposableLambda;
import app.sources.ComposerHelpers;
import app.ui.BaseModifier;
import app.flow3.UiComponentsKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class ChipRangeRow implements Function2 {
    public final int last;
    public final int selected;
    public final Function1 onSelect;

    /**
     * i becomes the inclusive upper bound and i2 the selected value; a selected value outside 2 to
     * i leaves every chip unselected.
     */
    public ChipRangeRow(int i, int i2, Function1 function1) {
        this.last = i;
        this.selected = i2;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // One selectable chip for each value from 2 up to last.
            Iterator it = new IntRange(2, this.last).iterator();
            // With last = 5 the loop yields 2, 3, 4 and 5; with last below 2 the range is empty
            // and the row draws nothing.
            while (it.hasNext()) {
                int nextInt = ((IntIterator) it).nextInt();
                boolean z = this.selected == nextInt;
                Function1 function1 = this.onSelect;
                // The thunk is rebuilt when onSelect or this chip's number changes, so a chip
                // keeps the same object across recompositions while both stay the same.
                boolean changed = composer.changed(function1) | composer.changed(nextInt);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                    rememberedValue = new IntArgThunk(nextInt, 0, function1);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                ComposableLambda label = ComposerHelpers.rememberUpdatedCallback(-910249705, new IntTextLambda(nextInt, 0, (byte) 0), composer);
                UiComponentsKt.SelectableChip(z, function0, BaseModifier.INSTANCE, false, label, composer, 24576, 40);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
