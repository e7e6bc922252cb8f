@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNUSED_PARAMETER")

package app.layout

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement as RealArrangement
import app.align.AlignmentSpacing

// foundation-layout under the names the decompiled code gives it. Sizes come as plain numbers of dp
// (Int from some Kotlin callers, float from Java); a defaults mask keeps the original bit numbers.

private val Number.dp: Dp get() = toFloat().dp
private fun Number.dpOr(defaults: Int, bit: Int): Dp = if (defaults and (1 shl bit) != 0) Dp.Unspecified else dp

object RowKt {
    @JvmStatic fun rowMeasurePolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
}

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
    @JvmStatic fun columnMeasurePolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
    @JvmStatic fun columnPolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
    @JvmStatic fun measurePolicy(arrangement: RealArrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        Policies.column(arrangement, alignment, composer)
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
}

object BoxFactory {
    @JvmStatic fun rowMeasurePolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
    @JvmStatic fun rowPolicy(arrangement: RealArrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        Policies.row(arrangement, alignment, composer)
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = Policies.emptyBox(modifier, composer)
}

/** The content-less Box under the names Boxes and Alignment2. */
object Boxes {
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = Policies.emptyBox(modifier, composer)
}

object Alignment2 {
    @JvmStatic fun policyFor(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = Policies.emptyBox(modifier, composer)
}

/** Box's policy and the content-less Box, Spacer and padding (R8 merged them). */
object BoxDefaults {
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = Policies.box(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = Policies.emptyBox(modifier, composer)
    @JvmStatic fun Spacer(composer: Composer, modifier: Modifier) = e0.b_2.e(composer, modifier)
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = e0.b_2.e(composer, modifier)
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, defaults: Int): Modifier =
        Paddings.paddingEach(modifier, start, top, end, bottom, defaults)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number, defaults: Int): Modifier = paddingWithDefaults(modifier, horizontal, vertical, defaults)
    @JvmStatic fun paddingAll(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, horizontal: Number, vertical: Number, defaults: Int): Modifier =
        modifier.padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
}

object PaddingKt {
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    @JvmStatic fun padding(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.dp, vertical.dp)
}

object PaddingModifiers {
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
}

object Paddings {
    @JvmStatic fun padding(modifier: Modifier, all: Number): Modifier = modifier.padding(all.dp)
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Number, vertical: Number): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    @JvmStatic fun contentPadding(horizontal: Number, vertical: Number): PaddingValues = PaddingValues(horizontal.dp, vertical.dp)

    /** padding(start, top, end, bottom); a bit set in defaults (0 start ... 3 bottom) leaves that side 0. */
    @JvmStatic fun paddingEach(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, defaults: Int): Modifier {
        fun side(value: Number, bit: Int) = if (defaults and (1 shl bit) != 0) 0.dp else value.dp
        return modifier.padding(side(start, 0), side(top, 1), side(end, 2), side(bottom, 3))
    }
}

object SizeKt {
    @JvmField val fillMaxSize: Modifier = Modifier.fillMaxSize()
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
    @JvmStatic fun heightIn(modifier: Modifier, min: Number, max: Number, defaults: Int): Modifier =
        modifier.heightIn(min.dpOr(defaults, 0), max.dpOr(defaults, 1))
}

object SizeModifiers {
    @JvmStatic fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun size(modifier: Modifier, size: Number): Modifier = modifier.size(size.dp)
    @JvmStatic fun height(modifier: Modifier, height: Number): Modifier = modifier.height(height.dp)
}

object Sizing {
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun size(modifier: Modifier, size: Number): Modifier = modifier.size(size.dp)
}

/** Arrangement.spacedBy and the default arrangements (start, top; DEFAULT is Column's, Top). */
object Arrangement {
    @JvmField val start: RealArrangement.Horizontal = RealArrangement.Start
    @JvmField val top: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val Top: RealArrangement.Vertical = RealArrangement.Top
    @JvmField val DEFAULT: RealArrangement.Vertical = RealArrangement.Top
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

/**
 * Arrangement.spacedBy's arrangement (the real SpacedAligned) under the name the callers construct and
 * declare it with; equal when the real ones are.
 */
class SpacedArrangement private constructor(private val real: RealArrangement.HorizontalOrVertical) :
    RealArrangement.HorizontalOrVertical by real {
    constructor(space: Float, rtlMirror: Boolean, alignment: AlignmentSpacing?) : this(RealArrangement.SpacedAligned(space.dp, rtlMirror, alignment))
    override fun equals(other: Any?): Boolean = other is SpacedArrangement && other.real == real
    override fun hashCode(): Int = real.hashCode()
}

/** ColumnScope.align(alignment) on the empty modifier, under the name the callers construct. */
class AlignModifier(alignment: Alignment.Horizontal) : Modifier by columnAlign(alignment)

private fun columnAlign(alignment: Alignment.Horizontal): Modifier = with(ColumnScopeInstance) { Modifier.align(alignment) }

/** RowScope/ColumnScope.weight's element (LayoutWeightElement) under the name the callers construct. */
class WeightModifier(weight: Float, fill: Boolean) : Modifier by LayoutWeightElement(weight, fill)
