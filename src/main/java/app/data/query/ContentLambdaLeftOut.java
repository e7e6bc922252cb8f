/*
 * First-commit members of app.data.query.ContentLambda that can't compile, kept out of the build (listed in
 * left-out.txt), inside the member they belong to: kinds 0-2 are restarts of Button.frame, FilterItems.filterList and
 * FilterItems.filterMap, composables no file holds and nothing else calls; kind 5 (the default, with its constructor) is
 * material3's modal bottom sheet box over sheet.ChapterListState and measure.LayoutModifiers, library internals no file
 * declares. The built class keeps them reduced to throws.
 */
package app.data.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import app.compose.SourceScreenKt;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import app.core.ComposerEmpty;
import androidx.compose.runtime.MutableState;
import app.flow3.MediaListBuilderLambda;
import app.flow3.UiComponentsKt;
import app.library.MainViewModel;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.model.MainUiState;
import app.sources.ComposableLambda;
import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;
import app.tasks.ActionHandler;
import app.ui.content.BrowseContent;
import app.ui.content.FilterItems;
import app.ui.library.ValueCallbackLambda;
import app.checks.PreconditionUtils;
import draw.ClipKt;
import foundation.ClickableKt;
import foundation.RowLayout;
import keys.HashCombiner;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import app.layout.Arrangement;
import app.layout.ArrangementSpec;
import app.layout.BoxDefaults;
import app.layout.BoxFactory;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;
import app.layout.BoxPolicies;
import app.layout.BoxState;
import app.layout.LayoutWeight;
import app.layout.SizeKt;
import measure.LayoutModifiers;
import androidx.compose.ui.layout.MeasurePolicy;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;
import app.node.ComposerGroup;
import app.node.ComposerSetter;
import app.node.NodeFactory;
import shape.RoundedShapes;
import sheet.ChapterListState;
import app.ui.Alignment;
import ui.Alignment2;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import androidx.compose.ui.Alignment.Vertical;

/**
 * Each kind reads the same five slots but casts them to different types, so a slot's meaning is
 * set by whichever constructor fixed kind. The constructor shown always sets 5, which lands in the
 * default branch.
 */
public final class ContentLambda implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        // Compared by identity with rememberedValue below; a match means nothing has been
        // remembered at this position yet.
        Object emptyMarker = ComposerEmpty.EMPTY;
        Object callbackValue = this.callback;
        Object setValue = this.set;
        Object handlerValue = this.handler;
        Object listValue = this.list;
        Object functionValue = this.function;
        switch (kind) {
            case 0: {
                // The slots go to Button.frame in the order function, list, handler, set,
                // callback, so handler, the only ComposableLambda, is the third argument.
                Function2 function = (Function2) functionValue;
                Function2 function1 = (Function2) listValue;
                ComposableLambda content = (ComposableLambda) handlerValue;
                Function2 function2 = (Function2) setValue;
                Function2 function3 = (Function2) callbackValue;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // The getClass call only null-checks changedObj. Button.frame gets a fixed flag
                // value through updateChangedFlags, not the caller's flags.
                Button.frame(function, function1, content, function2, function3, composer, ComposerKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            }
            case 1: {
                // In this case function and set are the two strings, and callback takes one
                // argument while handler takes none, the reverse of case 2.
                String title = (String) functionValue;
                List list = (List) listValue;
                String subtitle = (String) setValue;
                Function1 function = (Function1) callbackValue;
                Function0 function1 = (Function0) handlerValue;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                FilterItems.filterList(title, list, subtitle, function, function1, composer, ComposerKt.updateChangedFlags(24577));
                return Unit.INSTANCE;
            }
            case 2: {
                String title = (String) functionValue;
                List list = (List) listValue;
                // set holds a Map in this case, where case 1 keeps a string in it.
                Map map = (Map) setValue;
                Function0 function = (Function0) callbackValue;
                Function1 function1 = (Function1) handlerValue;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                FilterItems.filterMap(title, list, map, function, function1, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 5 and any other value that is not 0 to 4.
            default: {
                // The constructor order gives the roles: function is the modifier, list the
                // show-sheet state, handler the content, set the ChapterListState and callback the
                // sheet-state function.
                Modifier modifier2 = (Modifier) functionValue;
                MutableState showSheetState = (MutableState) listValue;
                ComposableLambda content = (ComposableLambda) handlerValue;
                ChapterListState chapterListState = (ChapterListState) setValue;
                Function0 sheetState = (Function0) callbackValue;
                Composer composer = (Composer) composerObj;
                // Unboxed directly, so a null changed value throws NullPointerException here.
                int intValue5 = (Integer) changedObj;
                // shouldExecute gets bit 0 and whether the low two bits differ from 2. For changed
                // 2 that is 0 and false; for changed 0 it is 0 and true. When it returns false,
                // skipToGroupEnd leaves the previous output in place.
                if (composer.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    // Created once and kept; it writes into the show-sheet state when the box is
                    // placed.
                    Object objM4 = composer.rememberedValue();
                    if (objM4 == emptyMarker) {
                        objM4 = new ActionHandler(showSheetState, 16);
                        composer.updateRememberedValue(objM4);
                    }
                    // onPlaced wraps the caller's modifier, so the remembered handler is told each
                    // time the box node below is placed.
                    Modifier mainBoxModifier = LayoutModifiers.onPlaced(modifier2, (Function1) objM4);
                    MeasurePolicy mainBoxPolicy = BoxPolicies.boxMeasurePolicy(Alignment.topStart, true);
                    // Long.hashCode XORs the high and low halves, so a compound key hash of
                    // 0x0000000100000002 gives 3.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    // Materialized with this composer, so any composed modifier elements resolve
                    // in the current composition before the modifier is set on the node.
                    Modifier mainBoxMaterialized = ComposablesKt.materialize(composer, mainBoxModifier);
                    ComposeNodeHolder.companion.getClass();
                    NodeFactory factory = ComposeNodeSetters.constructor;
                    composer.startReusableNode();
                    // A node is created only while inserting. On later compositions the existing
                    // node is reused, and the set calls below bring its policy, locals, key hash
                    // and modifier up to date.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, mainBoxPolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer, localMap, ComposeNodeSetters.setLocalMap);
                    ComposerKt.set(composer, keyHash, ComposeNodeSetters.setKeyHash);
                    ComposerKt.apply(composer, ComposeNodeSetters.applyKeyHash);
                    ComposerKt.set(composer, mainBoxMaterialized, ComposeNodeSetters.setModifier);
                    // The content is emitted before the chapter list, so the chapter list is the
                    // later child of the box.
                    content.invoke(composer, Integer.valueOf(0));
                    // Runs with the same composer before composer.end, so its nodes join the box
                    // as children; it receives the sheet-state function.
                    chapterListState.content(sheetState, composer, 6);
                    // Closes the node opened by startReusableNode; anything emitted after this
                    // would sit beside the box instead of inside it.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Kind 5.
     */
    public ContentLambda(Modifier function, MutableState list, ComposableLambda handler, ChapterListState set, Function0 callback) {
        // Arguments are stored by slot, not by name, to match the casts in the default branch; the
        // modifier, for example, lives in function.
        kind = 5;
        this.function = function;
        this.list = list;
        this.handler = handler;
        this.set = set;
        this.callback = callback;
    }
}
