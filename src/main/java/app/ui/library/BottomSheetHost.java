/*
 * Composable body that, when the composer lets it run, opens an AdaptiveSheet and fills it with a
 * TagsContent built from the seven values captured at construction. Otherwise it skips its whole
 * group.
 */
package app.ui.library;

import app.core.Composer;
import androidx.compose.runtime.MutableState;
import app.flow3.UiComponentsKt;
import app.sources.ComposerHelpers;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Hosts {@link TagsContent} inside the shared container component.
 */
public final class BottomSheetHost implements Function2 {
    public final MutableState selection;
    public final Set selected;
    public final List items;
    public final List options;
    public final Function0 onDismiss;
    public final Function0 onApply;
    public final Function2 onToggle;

    /**
     * Arguments arrive in the order dismiss, items, selection state, options, selected set,
     * toggle, apply, which is also the order TagsContent receives them in below.
     */
    public BottomSheetHost(Function0 function0, List list, MutableState mutableState, List list2, Set set, Function2 function2, Function0 function02) {
        this.onDismiss = function0;
        this.items = list;
        this.selection = mutableState;
        this.options = list2;
        this.selected = set;
        this.onToggle = function2;
        this.onApply = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is false only when the two low bits of the flag word equal 2, for
        // example a flag of 2 or 6.
        if (composer.shouldExecute(((Integer) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
            // The content is wrapped by rememberUpdatedCallback under the fixed key 1614671537,
            // with 0.82f passed as the sheet's fourth argument.
            UiComponentsKt.AdaptiveSheet(null, 0.0f, 0.0f, 0.82f, false, ComposerHelpers.rememberUpdatedCallback(1614671537, new TagsContent(this.onDismiss, this.items, this.selection, this.options, this.selected, this.onToggle, this.onApply), composer), composer, 224256, 7);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
