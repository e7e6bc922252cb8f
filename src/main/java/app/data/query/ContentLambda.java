/*
 * Composes one of several bodies picked by kind, reading the five Object fields as the types its
 * constructor stored. Kind 3 opens an adaptive sheet whose content is a remembered BrowseContent
 * built from a callback, UI state, mutable state, view model and list. Kind 4 builds a picker: an
 * outer column with a muted text when the name list is empty, a scrollable column of checkbox rows
 * (one per name, checked when the name is in a selected set), then an input column with a text
 * field bound to a mutable string and a confirm button. Every other kind throws
 * IllegalStateException.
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
import app.draw.ClipKt;
import app.foundation.ClickableKt;
import app.draw.RowLayout;
import hashing.HashCombiner;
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
import androidx.compose.ui.layout.MeasurePolicy;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;
import app.node.ComposerGroup;
import app.node.ComposerSetter;
import app.node.NodeFactory;
import app.shape.RoundedShapes;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import androidx.compose.ui.Alignment.Vertical;

/** Several composable lambdas sharing one class; {@link #kind} selects which body runs. */
public final class ContentLambda implements Function2 {
    /**
     * Set by the constructors: the two five-argument ones set 4 and 3, the six-argument one sets
     * 0, and the seven-argument one takes any value passed.
     */
    public final int kind;
    /**
     * The five Object fields change meaning with kind. For kinds 3 and 4, invoke casts them back
     * to the types the matching constructor stored, so a mismatch fails there with
     * ClassCastException.
     */
    public final Object function;
    public final Object list;
    public final Object set;
    public final Object callback;
    public final Object handler;

    /**
     * Picker inputs: list holds the names shown as rows, set the selected names, function the
     * per-row callback, callback the text state of the name field and handler the confirm action.
     */
    public ContentLambda(ArrayList list, Set set, Function2 function, MutableState callback, Function1 handler) {
        kind = 4;
        this.list = list;
        this.set = set;
        this.function = function;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {

        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // rememberedValue returns this marker for a slot that holds nothing yet, so each remember
        // step below builds its value on the first pass.
        Object emptyMarker = ComposerEmpty.EMPTY;
        Object callbackValue = this.callback;
        Object setValue = this.set;
        Object handlerValue = this.handler;
        Object listValue = this.list;
        Object functionValue = this.function;
        switch (kind) {
            // Kinds 0 to 2 have no body here; invoking them throws with a fixed message.
            case 0:
                throw new IllegalStateException("no caller in the tree: data.query.ContentLambda kind 0, the restart of Button.frame, which no file holds");
            case 1:
                throw new IllegalStateException("no caller in the tree: data.query.ContentLambda kind 1, the restart of FilterItems.filterList, which no file holds");
            case 2:
                throw new IllegalStateException("no caller in the tree: data.query.ContentLambda kind 2, the restart of FilterItems.filterMap, which no file holds");
            case 3: {
                Function0 function = (Function0) functionValue;
                MainUiState uiState = (MainUiState) listValue;
                MutableState state = (MutableState) setValue;
                MainViewModel viewModel = (MainViewModel) callbackValue;
                List list = (List) handlerValue;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                // The body runs when bit 0 is set or the low two bits are not exactly 2. A changed
                // value of 2 skips to the group end, while 0, 1 or 3 compose.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The five captured values reach the sheet only through BrowseContent, which
                    // rememberUpdatedCallback wraps under a fixed key.
                    UiComponentsKt.AdaptiveSheet(null, 0.0F, 0.0F, 0.82F, false, ComposerHelpers.rememberUpdatedCallback(185829294, new BrowseContent(function, uiState, state, viewModel, list), composer), composer, 224256, 7);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                // Custom lists with a checkbox each, then a row to enter and confirm a new name.
                ArrayList list = (ArrayList) listValue;
                Set set = (Set) setValue;
                Function2 function = (Function2) functionValue;
                MutableState state = (MutableState) callbackValue;
                Function1 function1 = (Function1) handlerValue;
                Composer composer = (Composer) composerObj;
                int intValue = (Integer) changedObj;
                // Same skip rule as kind 3.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                    // This 8 is reused for the outer column padding, the empty text, the input
                    // column padding and the gaps inside the input column and action row, so
                    // changing it moves all of them.
                    float spacing = 8;
                    Modifier columnModifier = BoxDefaults.paddingDefault(fullWidth, 0.0F, spacing, 1);
                    ArrangementSpec top = Arrangement.top;
                    androidx.compose.ui.Alignment.Horizontal start = Alignment.start;
                    BoxMeasurePolicy columnPolicy = BoxKt.columnMeasurePolicy(top, start, composer, 0);
                    // The key hash, the current locals and the materialized modifier are read
                    // before the node starts, then written onto the node by the setters that
                    // follow.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocalMap();
                    Modifier columnMaterialized = ComposablesKt.materialize(composer, columnModifier);
                    ComposeNodeHolder.companion.getClass();
                    NodeFactory factory = ComposeNodeSetters.constructor;
                    // On the first pass (inserting), a new layout node is created from the
                    // factory. On later passes the node from the previous pass is reused and the
                    // setters update it. Each such node stays open until a matching end(true).
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                    ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
                    ComposerSetter setLocalMap = ComposeNodeSetters.setLocalMap;
                    ComposerKt.set(composer, localMap, setLocalMap);
                    Integer keyHashValue = keyHash;
                    ComposerSetter setKeyHash = ComposeNodeSetters.setKeyHash;
                    ComposerKt.set(composer, keyHashValue, setKeyHash);
                    ComposerGroup applyKeyHash = ComposeNodeSetters.applyKeyHash;
                    ComposerKt.apply(composer, applyKeyHash);
                    ComposerSetter setModifier = ComposeNodeSetters.setModifier;
                    ComposerKt.set(composer, columnMaterialized, setModifier);

                    // An empty name list adds a muted text, padded 14 and 8, above the scroll
                    // area. The scroll area and the input section are composed either way.
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(-61570221);
                        String emptyText = StringResources.stringResource(com.renvono.app.R.string.detail_no_custom_lists, composer);
                        Modifier emptyModifier = BoxDefaults.padding(modifier, 14, spacing);
                        TextKt.text(emptyText, emptyModifier, composer.consume(LocalContentColor.local).mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136);
                        composer.end(false);
                    } else {
                        // The non-empty branch still opens and closes a group under a different
                        // key, so each branch leaves its own group at this position.
                        composer.startReplaceGroup(-61253091);
                        composer.end(false);
                    }

                    // The row list is a full-width column whose height passes through heightIn
                    // with 220, and which scrolls vertically with a remembered scroll state.
                    Modifier scrollModifier = RowLayout.verticalScroll(SizeKt.heightIn(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 220, 1), RowLayout.rememberScrollState(composer), true);
                    BoxMeasurePolicy listPolicy = BoxKt.columnMeasurePolicy(top, start, composer, 0);
                    int listKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap listLocalMap = composer.currentLocalMap();
                    Modifier listMaterialized = ComposablesKt.materialize(composer, scrollModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, listPolicy, setMeasurePolicy);
                    ComposerKt.set(composer, listLocalMap, setLocalMap);
                    HashCombiner.setKeyHash(listKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    ComposerKt.set(composer, listMaterialized, setModifier);
                    // One replace group wraps all rows. It is closed by the first end(false) after
                    // the loop, before the list column's node is ended.
                    composer.startReplaceGroup(768778214);

                    Iterator iterator = list.iterator();
                    Vertical centerVertically;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // Read before the exit test, so centerVertically is set even when the list
                        // is empty; the action row after the loop uses it.
                        centerVertically = Alignment.centerVertically;
                        if (!hasNext) {
                            break;
                        }
                        // Each element is cast to String. Duplicate names give duplicate rows with
                        // the same checked state, since checked depends only on the name and the
                        // set.
                        String listName = (String) iterator.next();

                        // Checked when the list name is among the selected names.
                        Iterable selectedNames = (Iterable) set;
                        boolean checked = false;
                        if (!(selectedNames instanceof Collection) || !((Collection) selectedNames).isEmpty()) {
                            Iterator selectedIterator = selectedNames.iterator();
                            while (selectedIterator.hasNext()) {
                                if (((String) selectedIterator.next()).equals(listName)) {
                                    checked = true;
                                    break;
                                }
                            }
                        }

                        // Each row is clipped to a rounded shape whose corner size comes from the
                        // resources local.
                        Modifier clippedRow = ClipKt.clip(SizeKt.fillMaxWidth(modifier, 1.0F), RoundedShapes.rounded(composer.consume(ResourceKeys.localResources).shape.cornerSize));
                        // The non-short-circuit | makes all three changed calls run on every pass,
                        // keeping the composer's slots in step; || would skip the later calls once
                        // one returned true.
                        boolean changed = composer.changed(function) | composer.changed(listName) | composer.changed(checked);
                        Object objM = composer.rememberedValue();
                        if (changed || objM == emptyMarker) {
                            // The remembered object is rebuilt from listName, function and checked
                            // whenever any of them changes, and becomes the row's click handler.
                            objM = new okhttp3.internal.http2.e_2(listName, function, checked);
                            composer.updateRememberedValue(objM);
                        }

                        // Padding 10 and 4 comes after clip and clickable in the chain, so it lies
                        // inside the clipped, clickable area.
                        Modifier rowModifier = BoxDefaults.padding(ClickableKt.clickable(15, null, (Function0) objM, clippedRow, false), 10, 4);
                        // The checkbox and the name sit 6 apart, centered vertically.
                        BoxState rowPolicy = BoxFactory.rowMeasurePolicy(Arrangement.spacedBy(6), centerVertically, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap rowLocalMap = composer.currentLocalMap();
                        Modifier rowMaterialized = ComposablesKt.materialize(composer, rowModifier);
                        ComposeNodeHolder.companion.getClass();
                        NodeFactory rowFactory = ComposeNodeSetters.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.set(composer, rowPolicy, ComposeNodeSetters.setMeasurePolicy);
                        ComposerKt.set(composer, rowLocalMap, ComposeNodeSetters.setLocalMap);
                        ComposerKt.set(composer, rowKeyHash, ComposeNodeSetters.setKeyHash);
                        ComposerKt.apply(composer, ComposeNodeSetters.applyKeyHash);
                        ComposerKt.set(composer, rowMaterialized, ComposeNodeSetters.setModifier);

                        // The checkbox callback does not capture checked, so it is keyed only on
                        // function and listName and is rebuilt when either changes.
                        boolean changedF = composer.changed(function) | composer.changed(listName);
                        Object objM2 = composer.rememberedValue();
                        if (changedF || objM2 == emptyMarker) {
                            objM2 = new MediaListBuilderLambda(listName, 1, function);
                            composer.updateRememberedValue(objM2);
                        }
                        LayoutNodeRef.checkbox(checked, (Function1) objM2, null, false, null, composer, 0, 60);

                        if (!(1.0F > 0.0)) {
                            PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        // The name takes the row's remaining width through a weight of 1 with fill
                        // on.
                        TextKt.text(listName, new LayoutWeight(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241660);
                        // Closes this row's node.
                        composer.end(true);
                    }

                    // end(false) closes the rows' replace group, then end(true) closes the scroll
                    // column's node.
                    composer.end(false);
                    composer.end(true);

                    // Input area: a full-width column padded 12 and 8, whose children are spaced 8
                    // apart.
                    Modifier inputModifier = BoxDefaults.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 12, spacing);
                    BoxMeasurePolicy inputPolicy = BoxKt.columnMeasurePolicy(Arrangement.spacedBy(spacing), start, composer, 6);
                    int inputKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap inputLocalMap = composer.currentLocalMap();
                    Modifier inputMaterialized = ComposablesKt.materialize(composer, inputModifier);
                    ComposeNodeHolder.companion.getClass();
                    NodeFactory inputFactory = ComposeNodeSetters.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(inputFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerSetter inputSetMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
                    ComposerKt.set(composer, inputPolicy, inputSetMeasurePolicy);
                    ComposerSetter inputSetLocalMap = ComposeNodeSetters.setLocalMap;
                    ComposerKt.set(composer, inputLocalMap, inputSetLocalMap);
                    Integer inputKeyHashValue = inputKeyHash;
                    ComposerSetter inputSetKeyHash = ComposeNodeSetters.setKeyHash;
                    ComposerKt.set(composer, inputKeyHashValue, inputSetKeyHash);
                    ComposerGroup inputApplyKeyHash = ComposeNodeSetters.applyKeyHash;
                    ComposerKt.apply(composer, inputApplyKeyHash);
                    ComposerSetter inputSetModifier = ComposeNodeSetters.setModifier;
                    ComposerKt.set(composer, inputMaterialized, inputSetModifier);

                    // The field shows the state's current string; edits go through the remembered
                    // ActionHandler.
                    String pickedName = (String) state.getValue();
                    Modifier fieldModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                    Object objM3 = composer.rememberedValue();
                    // Remembered with no key: it is built once on the first pass and kept
                    // afterwards, holding the state instance seen then.
                    if (objM3 == emptyMarker) {
                        objM3 = new ActionHandler(state, 14);
                        composer.updateRememberedValue(objM3);
                    }
                    TextFieldKt.textField(pickedName, (Function1) objM3, fieldModifier, false, null, SourceScreenKt.getActionStyle(), null, null, null, null, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);

                    // Action row: a weighted spacer followed by the confirm button, so the button
                    // ends up at the row's end.
                    BoxState actionsPolicy = BoxFactory.rowMeasurePolicy(Arrangement.spacedBy(spacing), centerVertically, composer, 54);
                    int actionsKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap actionsLocalMap = composer.currentLocalMap();
                    Modifier actionsMaterialized = ComposablesKt.materialize(composer, modifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(inputFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, actionsPolicy, inputSetMeasurePolicy);
                    ComposerKt.set(composer, actionsLocalMap, inputSetLocalMap);
                    HashCombiner.setKeyHash(actionsKeyHash, composer, inputSetKeyHash, composer, inputApplyKeyHash);
                    ComposerKt.set(composer, actionsMaterialized, inputSetModifier);

                    if (!(1.0F > 0.0)) {
                        PreconditionUtils.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    BoxDefaults.spacer(composer, new LayoutWeight(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true));

                    // The confirm callback is rebuilt only when function1 changes; state is
                    // captured but is not a key.
                    boolean changed3 = composer.changed(function1);
                    Object objM4 = composer.rememberedValue();
                    if (changed3 || objM4 == emptyMarker) {
                        objM4 = new ValueCallbackLambda(function1, state, 2);
                        composer.updateRememberedValue(objM4);
                    }
                    // The button is enabled only while the field text is not blank, so empty or
                    // whitespace-only text disables it.
                    ChipComponents.button((Function0) objM4, null, !StringsKt.isBlank((String) state.getValue()), null, null, null, SourceScreenKt.getCardStyle(), composer, 805306368, 506);
                    // These three end(true) calls close the action row, the input column and the
                    // outer column, in reverse order of opening.
                    composer.end(true);
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            // Any kind beyond 4 also throws.
            default:
                throw new IllegalStateException("library-copy branch: material3 modal bottom sheet box over its chapter list state");
        }
    }

    /**
     * Only this constructor takes kind from the caller, so it can produce any of the branches in
     * invoke.
     */
    public ContentLambda(String function, List list, Object set, Function callback, Function handler, int changed, int kind) {
        this.kind = kind;
        this.function = function;
        this.list = list;
        this.set = set;
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * Kind 3 inputs: function is a no-argument callback, list the UI state, set a mutable state,
     * callback the view model and handler a plain list. All five go into BrowseContent.
     */
    public ContentLambda(Function0 function, MainUiState list, MutableState set, MainViewModel callback, List handler) {
        kind = 3;
        this.function = function;
        this.list = list;
        this.set = set;
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * Kind 0 stores four Function2 values and a ComposableLambda; invoke throws for this kind.
     */
    public ContentLambda(Function2 function, Function2 list, ComposableLambda handler, Function2 set, Function2 callback, int changed) {
        kind = 0;
        this.function = function;
        this.list = list;
        this.handler = handler;
        this.set = set;
        this.callback = callback;
    }

}
