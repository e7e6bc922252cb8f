/*
 * Composable body for a two-tab source selector, with behaviour picked by mode. Mode 0 emits one
 * tab for installed sources and one for the repository, each labelled with a string resource and a
 * count. Mode 1 calls SourceHelpers.sourceTabRow with the stored counts, selection and callback.
 * The constructor used sets the mode: the four-argument form gives 0 and the form with an extra
 * int gives 1.
 */
package app.onboarding;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import app.data.query.TabRowKt;
import app.installer.ComposeContentLambda;
import app.library.StringResources;
import app.sources.ComposerHelpers;
import app.ui.content.IntArgThunk;
import com.renvono.app.R;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SourceTabs implements Function2 {
    public final int mode;
    public final int installedCount;
    public final int repositoryCount;
    public final int selectedIndex;
    public final Function1 onSelect;

    /**
     * Sets mode 0, the path that draws the tabs directly.
     */
    public SourceTabs(int installedCount, int repositoryCount, int selectedIndex, Function1 onSelect) {
        this.mode = 0;
        this.installedCount = installedCount;
        this.repositoryCount = repositoryCount;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Two fixed pairs of label and count, installed first, so the installed tab is
                    // index 0 and the repository tab index 1.
                    Iterator iterator = CollectionsKt.listOf(new Pair[]{TuplesKt.to(StringResources.stringResource(R.string.sources_tab_installed, composer), Integer.valueOf(this.installedCount)), TuplesKt.to(StringResources.stringResource(R.string.sources_tab_repository, composer), Integer.valueOf(this.repositoryCount))}).iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // Index guard from Kotlin's indexed iteration; it throws only if the
                        // counter has wrapped negative, which two items cannot reach.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        Pair pair = (Pair) next;
                        String first = (String) pair.component1();
                        int intValue = ((Number) pair.component2()).intValue();
                        // A tab is selected when its index equals selectedIndex, e.g. 1 marks only
                        // the repository tab.
                        boolean selected = this.selectedIndex == index;
                        Function1 function1 = this.onSelect;
                        // The click callback is rebuilt when the onSelect instance or the tab
                        // index changed, or when nothing has been remembered yet.
                        boolean changed = composer.changedInstance(function1) | composer.changed(index);
                        Object onClick = composer.rememberedValue();
                        if (changed || onClick == ComposerEmpty.empty) {
                            onClick = new IntArgThunk(index, 1, function1);
                            composer.updateRememberedValue(onClick);
                        }
                        // Tab content is a remembered lambda built from the label and its count.
                        TabRowKt.tab(selected, (Function0) onClick, null, false, ComposerHelpers.rememberUpdatedCallback(-428377209, new ComposeContentLambda(first, intValue, 6), composer), 0L, 0L, composer, 24576);
                        index = nextIndex;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = ComposerKt.updateChangedFlags(1);
                // Calls sourceTabRow with the stored arguments, and with changed flags from
                // updateChangedFlags(1), so the row can be composed again from this object alone.
                SourceHelpers.sourceTabRow(this.installedCount, this.repositoryCount, this.selectedIndex, this.onSelect, composer2, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The final int only selects this constructor, which sets mode 1; its value is never read.
     */
    public SourceTabs(int installedCount, int repositoryCount, int selectedIndex, Function1 onSelect, int unused) {
        this.mode = 1;
        this.installedCount = installedCount;
        this.repositoryCount = repositoryCount;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }
}
