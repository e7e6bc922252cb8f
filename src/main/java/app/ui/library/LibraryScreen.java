/*
 * Composable body of the library screen. It opens one layout node spaced 14 apart and puts the
 * filter header in it, followed by an optional hint message and, for AniList mode without a login,
 * a sign-in section. Filter values are read from the captured MutableState holders on each pass
 * and passed down as plain values. The callbacks that write those holders are remembered once and
 * reused. The node opened first must be closed by the final endGroup(true), after all children.
 */
package app.ui.library;

import android.content.Context;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import androidx.compose.runtime.MutableState;
import app.flow3.UiComponentsKt;
import app.installer.StateActionInvoker;
import app.library.LibraryMode;
import app.library.MainViewModel;
import app.model.MainUiState;
import androidx.compose.runtime.CompositionLocalMap;
import app.tasks.ActionHandler;

import app.layout.Arrangement;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;

import app.node.ComposeNode;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;

import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Library screen content: the filter header, an optional message and,
 * for AniList mode without a login, the sign-in section.
 */
public final class LibraryScreen implements Function2 {
    public final MainUiState uiState;
    public final Context context;
    public final MutableState query;
    public final MutableState genres;
    public final MutableState tags;
    public final MutableState format;
    public final MutableState status;
    public final MutableState country;
    public final MutableState year;
    public final MutableState listVisible;
    public final MutableState sortOption;
    public final MutableState searchVisible;
    public final List items;
    public final List recentItems;
    public final List planningItems;
    public final List pausedItems;
    public final Function0 onRefresh;
    public final MainViewModel viewModel;
    public final MutableState sortOrder;
    public final MutableState listStyle;

    /**
     * Argument order differs from the field layout. After the four lists, refresh callback, UI
     * state, view model and context come twelve states, in the order query, genres, tags, format,
     * status, country, year, sort order, list style, list visible, sort option, search visible.
     */
    public LibraryScreen(List list, List list2, List list3, List list4, Function0 function0, MainUiState mainUiState, MainViewModel mainViewModel, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12) {
        this.items = list;
        this.recentItems = list2;
        this.planningItems = list3;
        this.pausedItems = list4;
        this.onRefresh = function0;
        this.uiState = mainUiState;
        this.viewModel = mainViewModel;
        this.context = context;
        this.query = mutableState;
        this.genres = mutableState2;
        this.tags = mutableState3;
        this.format = mutableState4;
        this.status = mutableState5;
        this.country = mutableState6;
        this.year = mutableState7;
        this.sortOrder = mutableState8;
        this.listStyle = mutableState9;
        this.listVisible = mutableState10;
        this.sortOption = mutableState11;
        this.searchVisible = mutableState12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When shouldExecute returns false nothing below runs and the node is not opened, so the
        // closing endGroup(true) is skipped too.
        if (composer.shouldExecute(((Integer) obj2).intValue() & 1, (((Number) obj2).intValue() & 3) != 2)) {
            BoxMeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Arrangement.spacedBy(14), Alignment.center, composer, 6);
            int hash = Long.hashCode(composer.uniqueKey);
            androidx.compose.runtime.CompositionLocalMap compositionContext = composer.currentCompositionLocalScope();
            ModifierCompanion companion = ModifierCompanion.companion;
            Modifier modifier = ComposablesKt.materialize(composer, companion);
            ComposeNodeHolder.companion.getClass();
            ComposeNode nodeFactory = ComposeNodeSetters.companion;
            // A new node is created only while inserting; on later passes the existing one is
            // reused before its properties are set again.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, compositionContext, ComposeNodeSetters.setCompositionContext);
            ComposerKt.set(composer, hash, ComposeNodeSetters.setCompositeKeyHash);
            ComposerKt.init(composer, ComposeNodeSetters.initializer);
            ComposerKt.set(composer, modifier, ComposeNodeSetters.setModifier);
            MutableState mutableState = this.query;
            String str = (String) mutableState.getValue();
            // These five remembered callbacks check only for the empty marker, so each is built on
            // the first pass and reused for as long as its slot exists. Each one captures a state
            // holder rather than its value, so a callback built once keeps writing to the holder
            // it captured.
            Object rememberedValue = composer.rememberedValue();
            Object obj3 = ComposerEmpty.EMPTY;
            if (rememberedValue == obj3) {
                rememberedValue = new ActionHandler(mutableState, 7);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            // Reading the states inside the body makes their current values the ones handed to the
            // header; a null format, status, country or year is passed on as null.
            Set set = (Set) this.genres.getValue();
            Set set2 = (Set) this.tags.getValue();
            String str2 = (String) this.format.getValue();
            String str3 = (String) this.status.getValue();
            String str4 = (String) this.country.getValue();
            String str5 = (String) this.year.getValue();
            String str6 = (String) this.sortOrder.getValue();
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == obj3) {
                rememberedValue2 = new StateActionInvoker(this.listStyle, 12);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == obj3) {
                rememberedValue3 = new StateActionInvoker(this.listVisible, 13);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function02 = (Function0) rememberedValue3;
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == obj3) {
                rememberedValue4 = new ActionHandler(this.sortOption, 8);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 function12 = (Function1) rememberedValue4;
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == obj3) {
                rememberedValue5 = new StateActionInvoker(this.searchVisible, 14);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function0 function03 = (Function0) rememberedValue5;
            // The header receives the query and its setter, the two sets, and five strings. Then
            // come the four item lists, then the list-style, list-visible, sort-option and search
            // callbacks in that order, with the refresh callback last.
            LibraryScreenKt.LibraryFilterHeader(str, function1, set, set2, str2, str3, str4, str5, str6, this.items, this.recentItems, this.planningItems, this.pausedItems, function0, function02, function12, function03, this.onRefresh, composer, 48);
            MainUiState mainUiState = this.uiState;
            String str7 = mainUiState.message;
            // A null message emits only an empty keyed group; any other message, even an empty
            // string, is shown as hint text.
            if (str7 == null) {
                composer.startGroup(-825974642);
                composer.endGroup(false);
            } else {
                composer.startGroup(-825974641);
                UiComponentsKt.HintText(str7, null, composer, 0);
                composer.endGroup(false);
            }
            // The sign-in section appears only when both conditions hold; a logged-in AniList user
            // or any other library mode gets the empty group instead.
            if (mainUiState.libraryMode == LibraryMode.ANILIST && !mainUiState.loggedIn) {
                composer.startGroup(-825826182);
                boolean z = mainUiState.clientConfigured;
                MainViewModel mainViewModel = this.viewModel;
                // The link action captures the view model and context, so it is rebuilt when
                // either instance changes; the bitwise OR keeps both checks running.
                boolean changed = composer.changedInstance(mainViewModel) | composer.changedInstance(this.context);
                Object rememberedValue6 = composer.rememberedValue();
                if (changed || rememberedValue6 == obj3) {
                    rememberedValue6 = new AnilistLinkAction(mainViewModel, this.context, 0);
                    composer.updateRememberedValue(rememberedValue6);
                }
                // clientConfigured is passed as the section's first argument, alongside the link
                // action.
                LibraryScreenKt.ToggleSection(z, (Function0) rememberedValue6, composer, 0);
                composer.endGroup(false);
            } else {
                composer.startGroup(-825470612);
                composer.endGroup(false);
            }
            // Closes the node opened at startNode above; it must follow every child.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
