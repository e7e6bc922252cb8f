/*
 * Maps layout calls made with plain numbers and bit masks onto the real foundation-layout API.
 * Many objects carry the same few functions under different names. Each measure-policy getter
 * forwards to Policies.row, Policies.column or Policies.box. Each size or padding helper converts
 * its Number arguments to dp through toFloat and calls the matching Modifier extension. Where a
 * defaults mask is taken, a set bit replaces that argument with 0.dp or Dp.Unspecified.
 * Arrangement and scope classes delegate to the real Compose instances, so they fit wherever the
 * real types are expected.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNUSED_PARAMETER")

package app.layout

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.ColumnScope as RealColumnScope
import androidx.compose.foundation.layout.RowScope as RealRowScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement as RealArrangement
import app.align.AlignmentSpacing

// foundation-layout under the names the decompiled code gives it. Sizes come as plain numbers of dp
// (Int from some Kotlin callers, float from Java); a defaults mask keeps the original bit numbers.

private val Number.dp: Dp get() = toFloat().dp
/**
 * A set bit means the argument is left unspecified. For example, defaults 2 with bit 1 gives
 * Dp.Unspecified, while bit 0 of 2 is clear, so a 12 there becomes 12.dp.
 */
private fun Number.dpOr(defaults: Int, bit: Int): Dp = if (defaults and (1 shl bit) != 0) Dp.Unspecified else dp

/**
 * Like every row and column policy getter below, it does not pass changed on. Only arrangement,
 * alignment and composer reach Policies, so all these names give the same policy for the same
 * arguments.
 */
object RowKt {
    @JvmStatic fun rowMeasurePolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
}

/**
 * The same Policies.row forward as RowKt under another object name.
 */
object RowLayout {
    @JvmStatic fun rowPolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
}

object RowPolicies {
    @JvmStatic fun rowPolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
}

object ColumnKt {
    @JvmStatic fun columnMeasurePolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
}

/**
 * The same Policies.column forward as ColumnKt under another object name.
 */
object ColumnPolicies {
    @JvmStatic fun columnPolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
}

object ColumnLayout {
    @JvmStatic fun measurePolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
}

/** Box and Column policies, the content-less Box and padding (R8 merged them). */
object BoxKt {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    /**
     * Unlike the other column getters here, it wraps the policy field of Policies.column's result
     * in a new ColumnState.
     */
    @JvmStatic fun policy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        ColumnState(Policies.column(arrangement, alignment, composer).policy)

    /** A Column policy whose callers name its horizontal alignment by a two-axis constant (TopStart, Center): its horizontal part. */
    @JvmStatic fun rememberBoxMeasurePolicy(arrangement: RealArrangement.Vertical, alignment: Alignment, composer: Composer, changed: Int) =
        Policies.column(arrangement, horizontalPart(alignment), composer)
    @JvmStatic fun columnMeasurePolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
    @JvmStatic fun columnPolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
    @JvmStatic fun measurePolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
    /**
     * all goes through toFloat, so an Int 8 and a float 8.0 both give 8.dp on every side.
     */
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)

    /** BoxWithConstraints(modifier, alignment) whose content (a composable lambda) gets the scope as e0.u_2. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun box(modifier: Modifier, alignment: Alignment?, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        (constraintsBoxBody as androidx.compose.runtime.internal.ComposableLambda).invoke(arrayOf(modifier, alignment ?: Alignment.TopStart, content), composer, 0)
    }
}

/**
 * Expects modifier, alignment and content in that order, as BoxKt.box builds them. box has already
 * replaced a null alignment with TopStart, so the Alignment cast holds.
 */
private val constraintsBoxBody: @androidx.compose.runtime.Composable (Array<Any?>) -> Unit = { a ->
    androidx.compose.foundation.layout.BoxWithConstraints(a[0] as Modifier, a[1] as Alignment) {
        (a[2] as androidx.compose.runtime.internal.ComposableLambda).invoke(e0.u_2(this), androidx.compose.runtime.currentComposer, 0)
    }
}

/**
 * The five row getters here are the same Policies.row forward. box without content goes to
 * Policies.emptyBox, and changed is not passed on.
 */
object BoxFactory {
    @JvmStatic fun policy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
    @JvmStatic fun create(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
    @JvmStatic fun rememberBoxState(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
    @JvmStatic fun rowMeasurePolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
    @JvmStatic fun rowPolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = Policies.emptyBox(modifier, composer)
}

/** Box's measure policy under the names BoxLayouts, BoxMeasure and BoxPolicies. */
object BoxLayouts {
    @JvmStatic fun policy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
}

object BoxMeasure {
    @JvmStatic fun policyFor(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
}

object BoxPolicies {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
}

/**
 * Only a BiasAlignment keeps its own horizontal bias. Center, with bias 0, gives
 * BiasAlignment.Horizontal(0f), and TopStart gives bias -1f. Any other Alignment falls back to
 * Start.
 */
private fun horizontalPart(alignment: Alignment): Alignment.Horizontal =
    if (alignment is BiasAlignment) BiasAlignment.Horizontal(alignment.horizontalBias) else Alignment.Start

/** Spacer(modifier) with the caller's composer, under the name SpacerKt. */
object SpacerKt {
    @JvmStatic fun Spacer(composer: Composer, modifier: Modifier) = e0.b_2.e(composer, modifier)
}

/** The content-less Box under the names Boxes and Alignment2. */
object Boxes {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = Policies.emptyBox(modifier, composer)
}

/**
 * policyFor and measurePolicy return the same box policy for the same arguments.
 */
object Alignment2 {
    @JvmStatic fun policyFor(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = Policies.emptyBox(modifier, composer)
}

/** Box's policy and the content-less Box, Spacer and padding (R8 merged them); box with content as well. */
object BoxDefaults {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = Policies.emptyBox(modifier, composer)

    /** Box(modifier, alignment) { content(e0.s.b) }; defaults bit 1 leaves the alignment TopStart (so does null). */
    @JvmStatic fun box(modifier: Modifier?, alignment: Alignment?, content: Any?, composer: Composer, changed: Int, defaults: Int) =
        Policies.box(modifier ?: Modifier, if (defaults and 2 != 0) null else alignment, content, composer)
    @JvmStatic fun boxModifier(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    /**
     * Same rule as paddingWithDefaults: bit 0 zeroes horizontal and bit 1 zeroes vertical.
     */
    @JvmStatic fun paddingDefault(modifier: Modifier, horizontal: Number, vertical: Number, defaults: Int): Modifier =
        paddingWithDefaults(modifier, horizontal, vertical, defaults)
    @JvmStatic fun paddingFromTo(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, defaults: Int): Modifier =
        Paddings.paddingEach(modifier, start, top, end, bottom, defaults)
    @JvmStatic fun Spacer(composer: Composer, modifier: Modifier) = e0.b_2.e(composer, modifier)
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = e0.b_2.e(composer, modifier)
    /**
     * The padding overloads differ in parameter count (two, three, four or six), so a Java call
     * picks one by how many arguments it passes.
     */
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    /**
     * horizontal goes to start and end, vertical to top and bottom.
     */
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, defaults: Int): Modifier =
        Paddings.paddingEach(modifier, start, top, end, bottom, defaults)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number, defaults: Int): Modifier = paddingWithDefaults(modifier, horizontal, vertical, defaults)
    @JvmStatic fun paddingAll(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    /**
     * Bit 0 zeroes the horizontal padding and bit 1 the vertical. For example, (16, 8) with
     * defaults 2 gives 16.dp left and right and 0.dp top and bottom. Unlike dpOr, a defaulted side
     * becomes 0.dp, not Dp.Unspecified.
     */
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, horizontal: Number, vertical: Number, defaults: Int): Modifier =
        modifier.padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
}

object PaddingKt {
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    /**
     * There is no mask, so all four sides always take the given values in start, top, end, bottom
     * order.
     */
    @JvmStatic fun paddingSides(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.dp, vertical.dp)
}

object PaddingModifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
}

object Paddings {
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    /**
     * Returns PaddingValues, not a Modifier: horizontal on start and end, vertical on top and
     * bottom.
     */
    @JvmStatic fun contentPadding(horizontal: Number, vertical: Number): PaddingValues = PaddingValues(horizontal.dp, vertical.dp)

    /** padding(start, top, end, bottom); a bit set in defaults (0 start ... 3 bottom) leaves that side 0. */
    @JvmStatic fun paddingEach(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, defaults: Int): Modifier {
        // Bits 0 to 3 map to start, top, end and bottom. For example, defaults 5 (bits 0 and 2)
        // gives 0.dp at start and end, while top and bottom keep their values.
        fun side(value: Number, bit: Int) = if (defaults and (1 shl bit) != 0) 0.dp else value.dp
        return modifier.padding(side(start, 0), side(top, 1), side(end, 2), side(bottom, 3))
    }
}

object SizeKt {
    /**
     * Built once, when SizeKt is first used, and shared by every reader. defaultPadding below is
     * this same instance.
     */
    @JvmField val fillMaxSize: Modifier = Modifier.fillMaxSize()
    @JvmField val fillModifier: FillModifier = e0.x1_2.c
    /**
     * The same object as fillModifier, so the two names are interchangeable.
     */
    @JvmField val FillElement: FillModifier = fillModifier
    /**
     * fillMaxWidth with its default fraction, so it takes the full width.
     */
    @JvmField val fillWholeMaxWidth: FillModifier = FillModifier(Modifier.fillMaxWidth())
    /** The fill-the-box modifier as OnboardingPageContent passes it to its list. */
    @JvmField val defaultPadding: Modifier = fillMaxSize
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun fillMaxHeight(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    /** size(width, height); defaults bit 0 leaves the width, bit 1 the height unspecified. */
    @JvmStatic fun sizeOf(modifier: Modifier, width: Number, height: Number, defaults: Int): Modifier =
        modifier.size(width.dpOr(defaults, 0), height.dpOr(defaults, 1))
    /**
     * Both bounds always apply here. The four-argument overload below lets the mask drop either
     * bound.
     */
    @JvmStatic fun widthIn(modifier: Modifier, min: Number, max: Number): Modifier = modifier.widthIn(min.dp, max.dp)
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun size(modifier: Modifier, size: Number): Modifier = modifier.size(size.dp)
    @JvmStatic fun size(modifier: Modifier, width: Number, height: Number): Modifier = modifier.size(width.dp, height.dp)
    @JvmStatic fun squareSize(modifier: Modifier, size: Number): Modifier = modifier.size(size.dp)
    @JvmStatic fun sizeWithHeight(modifier: Modifier, width: Number, height: Number): Modifier = modifier.size(width.dp, height.dp)
    @JvmStatic fun width(modifier: Modifier, width: Number): Modifier = modifier.width(width.dp)
    @JvmStatic fun height(modifier: Modifier, height: Number): Modifier = modifier.height(height.dp)

    /** widthIn(min, max); defaults bit 0 leaves min, bit 1 max unspecified. */
    @JvmStatic fun widthIn(modifier: Modifier, min: Number, max: Number, defaults: Int): Modifier =
        modifier.widthIn(min.dpOr(defaults, 0), max.dpOr(defaults, 1))
    /**
     * Same masking as widthIn. For example, (0, 200, 1) leaves min unspecified and gives
     * heightIn(Dp.Unspecified, 200.dp).
     */
    @JvmStatic fun heightIn(modifier: Modifier, min: Number, max: Number, defaults: Int): Modifier =
        modifier.heightIn(min.dpOr(defaults, 0), max.dpOr(defaults, 1))
}

object SizeModifiers {
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    /**
     * Fills width only, exactly like fillWidth.
     */
    @JvmStatic fun fillFraction(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun size(modifier: Modifier, size: Number): Modifier = modifier.size(size.dp)
    @JvmStatic fun height(modifier: Modifier, height: Number): Modifier = modifier.height(height.dp)
}

object Sizing {
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun size(modifier: Modifier, size: Number): Modifier = modifier.size(size.dp)
}

/**
 * Arrangement.spacedBy and the default arrangements (start, top; DEFAULT is Column's, Top); center and
 * spaceBetween the real ones.
 */
object Arrangement {
    /**
     * start and top are single instances here. Equality is by type, so they also equal any other
     * StartArrangement or TopArrangement.
     */
    @JvmField val start: StartArrangement = StartArrangement()
    @JvmField val top: TopArrangement = TopArrangement()
    /**
     * The real HorizontalOrVertical arrangements, usable in both Row and Column.
     */
    @JvmField val center: RealArrangement.HorizontalOrVertical = RealArrangement.Center
    @JvmField val spaceBetween: RealArrangement.HorizontalOrVertical = RealArrangement.SpaceBetween
    /**
     * Top and DEFAULT are the real Arrangement.Top, while top is the TopArrangement wrapper. They
     * lay out alike but are not equal, because TopArrangement.equals accepts only TopArrangement.
     */
    @JvmField val Top: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val DEFAULT: RealArrangement.Vertical = RealArrangement.Top
    /**
     * space goes through toFloat with rtlMirror true and no alignment, so an Int 8 and a float 8f
     * give the same 8.dp spacing.
     */
    @JvmStatic fun spacedBy(space: Number): SpacedArrangement = SpacedArrangement(space.toFloat(), true, null)
    @JvmStatic fun spaced(space: Number): SpacedArrangement = SpacedArrangement(space.toFloat(), true, null)
}

object Arrangements {
    @JvmStatic fun spacedBy(space: Number): SpacedArrangement = SpacedArrangement(space.toFloat(), true, null)
}

object Spacing {
    @JvmStatic fun spacedBy(space: Number): SpacedArrangement = SpacedArrangement(space.toFloat(), true, null)
}

object ArrangementHelper {
    @JvmStatic fun spacedBy(space: Number): SpacedArrangement = SpacedArrangement(space.toFloat(), true, null)
}

/** The type names the decompiled code declares arrangements with (Arrangement's fields and spacedBy implement them). */
interface ArrangementSpec : RealArrangement.Vertical
/**
 * These interfaces add no members of their own; implementing one only lets a value be declared
 * under that type.
 */
interface VerticalArrangement : RealArrangement.Vertical
interface HorizontalArrangement : RealArrangement.Horizontal
interface LayoutArrangement : RealArrangement.Horizontal

/** spacedBy's arrangement as ColumnArrangement; [instance] is the Box scope under this name (its align). */
interface ColumnArrangement : RealArrangement.HorizontalOrVertical {
    companion object {
        /**
         * The same e0.s.b value that BoxContent hands to its content.
         */
        @JvmField val instance: e0.s = e0.s.b
    }
}

/** Arrangement.Top (Column's default) under the names the callers declare it with. */
class TopArrangement internal constructor() : RealArrangement.Vertical by RealArrangement.Top, ArrangementSpec, VerticalArrangement {
    /**
     * Every TopArrangement equals every other one. hashCode follows Arrangement.Top's, so equal
     * objects hash alike.
     */
    override fun equals(other: Any?): Boolean = other is TopArrangement
    override fun hashCode(): Int = RealArrangement.Top.hashCode()
}

/** Arrangement.Start (Row's default) under the names the callers declare it with. */
class StartArrangement internal constructor() : RealArrangement.Horizontal by RealArrangement.Start, HorizontalArrangement, LayoutArrangement {
    /**
     * Same equality rule as TopArrangement, with Arrangement.Start's hash.
     */
    override fun equals(other: Any?): Boolean = other is StartArrangement
    override fun hashCode(): Int = RealArrangement.Start.hashCode()
}

/**
 * Arrangement.spacedBy's arrangement (the real SpacedAligned) under the name the callers construct and
 * declare it with; equal when the real ones are.
 */
open class SpacedArrangement private constructor(private val real: RealArrangement.HorizontalOrVertical) :
    RealArrangement.HorizontalOrVertical by real, ArrangementSpec, ColumnArrangement {
    /**
     * Wraps SpacedAligned with the space converted to dp. alignment is passed straight through and
     * may be null.
     */
    constructor(space: Float, rtlMirror: Boolean, alignment: AlignmentSpacing?) : this(RealArrangement.SpacedAligned(space.dp, rtlMirror, alignment))
    /**
     * Equal exactly when the wrapped arrangements are equal, and hashCode follows the same wrapped
     * value, so equals and hashCode stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is SpacedArrangement && other.real == real
    override fun hashCode(): Int = real.hashCode()
}

/** ColumnScope.align(alignment) on the empty modifier, under the name the callers construct. */
class AlignModifier(alignment: Alignment.Horizontal) : Modifier by columnAlign(alignment)

/**
 * ColumnScopeInstance lets align be called outside a Column's content. Each AlignModifier builds
 * this once and delegates every Modifier call to it.
 */
private fun columnAlign(alignment: Alignment.Horizontal): Modifier = with(ColumnScopeInstance) { Modifier.align(alignment) }

/** RowScope/ColumnScope.weight's element (LayoutWeightElement) under the name the callers construct. */
open class WeightModifier(weight: Float, fill: Boolean) : Modifier by LayoutWeightElement(weight, fill)

/** The same element under the name LayoutWeight. */
class LayoutWeight(weight: Float, fill: Boolean) : WeightModifier(weight, fill)

/** foundation-layout's FillElement (the real fill modifier it holds) under the name the callers declare it with. */
open class FillModifier(modifier: Modifier) : Modifier by modifier

/** PaddingValues(start, top, end, bottom) in dp under the name the callers construct and declare it with; e0.l1_2 is its obfuscated name. */
open class InsetValues(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** aspectRatio, PaddingValues(horizontal) (defaults bit 1: vertical 0) and Spacer under the name LayoutKt. */
object LayoutKt {
    @JvmStatic fun aspectRatio(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)
    /**
     * horizontal goes through toFloat and is handed on with the defaults mask unchanged.
     */
    @JvmStatic fun paddingValues(horizontal: Number, defaults: Int): e0.l1_2 = e0.b_2.b(horizontal.toFloat(), defaults)
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = e0.b_2.e(composer, modifier)
}

/**
 * BoxWithConstraints' scope under the names ConstraintsScope / BoxConstraintsScope, the real one wrapped:
 * maxWidth as a dp float (the real getter has a mangled JVM name).
 */
open class ConstraintsScope(private val scope: BoxWithConstraintsScope) : BoxWithConstraintsScope by scope {
    /**
     * maxWidth.value is the dp count as a float. With no maximum the real scope reports
     * Dp.Infinity, whose value is Float.POSITIVE_INFINITY.
     */
    fun maxWidth(): Float = scope.maxWidth.value
    /**
     * The same value, exposed to Java as getMaxWidth through JvmName.
     */
    @JvmName("getMaxWidth") fun maxWidthValue(): Float = scope.maxWidth.value
}

/**
 * Adds no members and behaves exactly like ConstraintsScope.
 */
open class BoxConstraintsScope(scope: BoxWithConstraintsScope) : ConstraintsScope(scope)

/**
 * ColumnScopeInstance (the scope a Column's content gets) under the name ColumnScope, the real instance wrapped;
 * weight(weight, fill) is Modifier.weight on the empty modifier, as R8 specialised it.
 */
open class ColumnScope internal constructor() : RealColumnScope by ColumnScopeInstance {
    /**
     * Modifier.weight resolves to the ColumnScope member reached through delegation. The element
     * is therefore built on the empty Modifier, not on a caller's chain. The real scope requires
     * weight above zero.
     */
    fun weight(weight: Float, fill: Boolean): Modifier = Modifier.weight(weight, fill)
}

/** RowScopeInstance under the name RowScope (the real instance wrapped): weight(weight, fill) as in ColumnScope. */
open class RowScope internal constructor() : RealRowScope by RowScopeInstance {
    /**
     * Same as ColumnScope.weight, but through the real row scope.
     */
    fun weight(weight: Float, fill: Boolean): Modifier = Modifier.weight(weight, fill)

    companion object {
        // One shared RowScope. Its constructor is internal, so code outside the module uses this
        // instance.
        @JvmField val instance = RowScope()
    }
}

/**
 * ColumnScopeInstance (the scope a sheet's or Column's content gets) under the name BoxScope; e0.y_2 is its
 * obfuscated name. fill, scopeModifier and contentModifier are Modifier.weight(1f) on the empty modifier, as R8
 * specialised it.
 */
open class BoxScope internal constructor() : ColumnScope() {
    /**
     * All three names return scope.weighted(), so they give equal results.
     */
    companion object {
        @JvmStatic fun fill(scope: BoxScope): Modifier = scope.weighted()
        @JvmStatic fun scopeModifier(scope: BoxScope): Modifier = scope.weighted()
        @JvmStatic fun contentModifier(scope: BoxScope): Modifier = scope.weighted()
    }

    /**
     * Weight 1 with fill true, so the child takes its whole share of the space. Each call builds a
     * new element on the empty Modifier for the caller to chain.
     */
    fun weighted(): Modifier = Modifier.weight(1f, true)
}
