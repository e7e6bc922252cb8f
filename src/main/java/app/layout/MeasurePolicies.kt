/*
 * Wraps one Compose MeasurePolicy in a family of open classes that all forward measuring to it by
 * delegation, so the same policy can be passed under whichever of these types a caller declares.
 * Two wrappers are equal only when they share both the wrapped policy and the exact runtime class.
 */
package app.layout

import androidx.compose.ui.layout.MeasurePolicy

/**
 * The real Box/Row/Column measure policies under the type names the decompiled code declares them
 * with (a Column policy is also declared as a Box one, a ColumnPolicy as a ColumnMeasurePolicy).
 * Equal when the real policies are, so Updater.set sees an unchanged policy as unchanged.
 */
open class BoxMeasurePolicy(@JvmField val policy: MeasurePolicy) : MeasurePolicy by policy {
    /**
     * The javaClass test keeps a RowMeasurePolicy and a LayoutPolicy over one policy unequal,
     * though both pass the is check. hashCode needs only the policy, since equal wrappers always
     * share it.
     */
    override fun equals(other: Any?): Boolean = other is BoxMeasurePolicy && other.javaClass == javaClass && other.policy == policy
    override fun hashCode(): Int = policy.hashCode()
}

/** A Row policy as some callers declare it. */
open class BoxState(policy: MeasurePolicy) : BoxMeasurePolicy(policy)

class RowMeasurePolicy(policy: MeasurePolicy) : BoxState(policy)

open class ColumnMeasurePolicy(policy: MeasurePolicy) : BoxMeasurePolicy(policy)

class ColumnPolicy(policy: MeasurePolicy) : ColumnMeasurePolicy(policy)

/** A Column policy as ColumnState. */
class ColumnState(policy: MeasurePolicy) : ColumnMeasurePolicy(policy)

/** A Box policy under the other names callers declare it with (Density, LayoutPolicy); the box policies are LayoutPolicy. */
open class Density(policy: MeasurePolicy) : BoxMeasurePolicy(policy)

class LayoutPolicy(policy: MeasurePolicy) : Density(policy)
