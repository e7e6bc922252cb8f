/*
 * Provides two click actions in one class, picked by constructor. Kind 0 runs a stored action when
 * flag is true, and otherwise opens the stored chapter through MainViewModel.openChapter. Kind 1
 * acts only when flag is false: it toggles a language tag in the source-language set, saves the
 * new set to settings, and recomputes the filtered sources and selection in the view model's state
 * flow.
 */
package app.compose;

import app.anilist.SourceChapter;
import app.anilist.SourceDescriptor;
import app.library.ChapterStore;
import app.library.MainViewModel;
import app.model.MainUiState;
import app.work4.ChapterUtils;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateLambda implements Function0 {
    public final int kind;
    public final boolean flag;
    public final MainViewModel viewModel;
    /**
     * For kind 1 this holds the language string and for kind 0 the action. uiState likewise holds
     * a MainUiState or a SourceChapter, so each branch casts both fields by kind.
     */
    public final Object text;
    public final Object uiState;

    public StateUpdateLambda(boolean flag, MainViewModel viewModel, String text, MainUiState uiState) {
        this.kind = 1;
        this.flag = flag;
        this.viewModel = viewModel;
        this.text = text;
        this.uiState = uiState;
    }

    public StateUpdateLambda(boolean flag, Function0 action, MainViewModel viewModel, SourceChapter chapter) {
        this.kind = 0;
        this.flag = flag;
        this.text = action;
        this.viewModel = viewModel;
        this.uiState = chapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function0 action = (Function0) this.text;
                SourceChapter chapter = (SourceChapter) this.uiState;
                if (flag) {
                    action.invoke();
                } else {
                    MainViewModel.openChapter(this.viewModel, chapter, 6);
                }
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) this.text;
                MainUiState uiState = (MainUiState) this.uiState;
                if (!flag) {
                    boolean contains = uiState.sourceLanguages.contains(text);
                    MainViewModel viewModel = this.viewModel;
                    viewModel.getClass();
                    text.getClass();
                    // Normalize the language tag before toggling it in the stored set
                    String trimmed = StringsKt.trim(text).toString();
                    Locale locale = Locale.ROOT;
                    locale.getClass();
                    String lowerCase = trimmed.toLowerCase(locale);
                    lowerCase.getClass();
                    // Normalization trims, lower-cases with Locale.ROOT and replaces underscores
                    // with hyphens; for example, " EN_us " becomes "en-us".
                    String normalized = StringsKt.replace(lowerCase, '_', '-', false);
                    MutableStateFlow state = viewModel.state;
                    // If the text was present, the normalized tag is removed; otherwise it is
                    // added. Both operations apply to the flow's current value.
                    Collection collection = (Collection) (!contains
                            ? SetsKt.plus(((MainUiState) state.getValue()).sourceLanguages, normalized)
                            : SetsKt.minus(((MainUiState) state.getValue()).sourceLanguages, normalized));
                    // An empty result falls back to ChapterStore.defaultLanguages(), and "all" is
                    // always added, so the saved set is never empty.
                    Set languages = SetsKt.plus(
                            (Set) (collection.isEmpty() ? ChapterStore.defaultLanguages() : collection), "all");
                    viewModel.repository.settings.setSourceLanguages(languages);
                    Object expected;
                    MainUiState current;
                    List sources;
                    String packageName;
                    Long sourceId;
                    // Compare-and-set retry. Each pass rereads the state, filters the installed
                    // sources by the new languages and the disabled keys, resolves the selection
                    // against them, and starts again if another writer changed the state in the
                    // meantime.
                    do {
                        Object value;
                        expected = value = state.getValue();
                        current = (MainUiState) value;
                        sources = ChapterUtils.filterSources(current.allInstalledSources, languages,
                                current.disabledSourceKeys);
                        SourceDescriptor selected = ChapterUtils.findSelectedSource(current.selectedSourceId,
                                current.selectedSourcePackageName, sources, current.allInstalledSources);
                        packageName = null;
                        // When no source matches, both sourceId and packageName stay null in the
                        // new state.
                        sourceId = selected != null ? Long.valueOf(selected.id) : null;
                        if (selected != null) {
                            packageName = selected.packageName;
                        }
                    } while (!state.compareAndSet(expected,
                            current.withSources(sources, languages, sourceId, packageName)));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
