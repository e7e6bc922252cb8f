/*
 * Holds two composable bodies in one Function2, chosen by kind, which each constructor fixes. With
 * kind 0, $content is a Modifier, and invoke forwards it with the label, icon and long value to
 * labelRow. With kind 1, $content is a String. Invoke then builds a full-width row with the icon
 * and a weighted column. The column shows the label as an emphasised title, and the string as body
 * text when it is not blank. Each branch casts $content, which works only because the constructor
 * set the matching kind.
 */
package app.compose;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import app.data.query.AppColors;
import c1.f1_2;
import app.data.query.LocalAppColors;
import app.data.query.TextKt;
import androidx.compose.ui.text.TextStyle;
import app.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import androidx.compose.ui.node.ComposeUiNode;
import app.node.ComposeNodeSetters;
import app.node.ComposerGroup;
import app.node.ComposeNode;
import app.node.ComposerSetter;
import app.checks.Preconditions;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.text.font.FontWeight;
import app.font.ColorSpec;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import app.keys.KeyHashes;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class TextBlockContent implements Function2 {
    public final int kind;
    public final ImageVector $icon;
    public final String $label;
    public final Object $content;
    public final long $value;

    /**
     * Kind 1: $content holds the description String, and $value is passed to the description's
     * Text call.
     */
    public TextBlockContent(ImageVector vector, String str, String obj, long l) {
        this.kind = 1;
        this.$icon = vector;
        this.$label = str;
        this.$content = obj;
        this.$value = l;
    }

    /**
     * Kind 0: $content holds the Modifier that is forwarded to labelRow.
     */
    public TextBlockContent(String str, ImageVector vector, long j, Modifier modifier, int i) {
        this.kind = 0;
        this.$label = str;
        this.$icon = vector;
        this.$value = j;
        this.$content = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                {
                    // This cast holds only because the kind-0 constructor is the one that stores a
                    // Modifier.
                    Modifier modifier5 = (Modifier) $content;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int flags = ComposerKt.updateChangedFlags(1);
                    SourceScreenKt.labelRow($label, $icon, $value, modifier5, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String str = (String) $content;
                    Composer composer3 = (Composer) p1;
                    int intValue = (Integer) p2;
                    // The body is skipped when (flags & 3) == 2. For example, flags 2 skip, while
                    // flags 0, 1 or 3 run.
                    if (composer3.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        Modifier rowBase = SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F);
                        RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(12), Alignment.CenterVertically, composer3, 54);
                        int id = Long.hashCode(composer3.compoundKeyHash);
                        CompositionLocalMap rowLocals = composer3.currentCompositionLocalMap();
                        Modifier rowModifier = ComposablesKt.materialize(composer3, rowBase);
                        ComposeUiNode.Companion.getClass();
                        // The same constructor and setters are reused below for the nested column
                        // node.
                        ComposeNode constructor = ComposeNodeSetters.CONSTRUCTOR;
                        composer3.startReusableNode();
                        if (composer3.inserting) {
                            composer3.createNode(constructor);
                        } else {
                            composer3.useNode();
                        }
                        ComposerSetter setMeasurePolicy = ComposeNodeSetters.SET_MEASURE_POLICY;
                        ComposerKt.set(composer3, rowPolicy, setMeasurePolicy);
                        ComposerSetter setLocals = ComposeNodeSetters.SET_COMPOSITION_LOCALS;
                        ComposerKt.set(composer3, rowLocals, setLocals);
                        Integer keyHash = id;
                        ComposerSetter setKeyHash = ComposeNodeSetters.SET_COMPOSITE_KEY_HASH;
                        ComposerKt.set(composer3, keyHash, setKeyHash);
                        ComposerGroup onNodeUpdate = ComposeNodeSetters.ON_NODE_UPDATE;
                        ComposerKt.runNodeCallback(composer3, onNodeUpdate);
                        ComposerSetter setModifier = ComposeNodeSetters.SET_MODIFIER;
                        ComposerKt.set(composer3, rowModifier, setModifier);
                        // The row's first child receives $icon, ahead of the weighted column.
                        f1_2.b($icon, null, null, 0L, composer3, 48, 12);
                        if (!(1.0F > 0.0)) {
                            Preconditions.illegalArgument("invalid weight; must be greater than zero");
                        }
                        // Weight 1 with fill makes the text column take the row width that is left
                        // after the icon and the 12 spacing.
                        LayoutWeightElement obj4 = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                        ColumnMeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(2), Alignment.Start, composer3, 6);
                        int columnId = Long.hashCode(composer3.compoundKeyHash);
                        CompositionLocalMap updatePendingCompositionLocal2 = composer3.currentCompositionLocalMap();
                        Modifier materializeUpdatePendingCompositionLocal = ComposablesKt.materialize(composer3, obj4);
                        composer3.startReusableNode();
                        if (composer3.inserting) {
                            composer3.createNode(constructor);
                        } else {
                            composer3.useNode();
                        }
                        ComposerKt.set(composer3, measurePolicy2, setMeasurePolicy);
                        ComposerKt.set(composer3, updatePendingCompositionLocal2, setLocals);
                        // This call gets the key hash, its setter and the node-update callback
                        // together, where the row used two separate calls.
                        KeyHashes.setCompositeKeyHash(columnId, composer3, setKeyHash, composer3, onNodeUpdate);
                        ComposerKt.set(composer3, materializeUpdatePendingCompositionLocal, setModifier);
                        FontWeight weight = ColorSpec.EMPHASIS;
                        CompositionLocal local = LocalAppColors.LOCAL;
                        // Both text styles come from the same AppColors value, which is consumed
                        // once for each text.
                        TextStyle titleStyle = ((AppColors) composer3.consume(local)).titleStyle;
                        TextKt.Text($label, null, 0L, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer3, 1572864, 0, 131006);
                        // A blank or whitespace-only description emits no second text; an empty
                        // replace group with its own key is opened and closed instead.
                        if (!StringsKt.isBlank(str)) {
                            composer3.startReplaceGroup(-1645485798);
                            TextStyle bodyStyle = ((AppColors) composer3.consume(local)).bodyStyle;
                            TextKt.Text(str, null, $value, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle, composer3, 0, 0, 131066);
                            composer3.end(false);
                        } else {
                            composer3.startReplaceGroup(-1645397789);
                            composer3.end(false);
                        }
                        // The first end(true) closes the column node and the second closes the row
                        // node, in reverse order of opening.
                        composer3.end(true);
                        composer3.end(true);
                    } else {
                        composer3.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
