/*
 * Gives Compose's empty modifier, the materialize step and common alignments extra names. The
 * objects either delegate the Modifier interface to Modifier.Companion, forward materialize calls
 * for a composer, or hold library alignment constants under several field names. Nothing here
 * keeps state; each field is fixed when its object is first loaded.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as realMaterialize

/** Modifier.Companion (the empty modifier) under the names the decompiled code gives it. */
object EmptyModifier : Modifier by Modifier

/** Modifier.Companion under the name BaseModifier. */
object BaseModifier : Modifier by Modifier

/** Modifier.Companion as the field EMPTY of the name Modifiers. */
object Modifiers {
    /**
     * These objects delegate only the Modifier members, not equals, so none of them is identical
     * or equal to Modifier.Companion, and a check such as modifier === Modifier treats them as
     * non-empty. For example, x.then(ModifierCompanion) yields a CombinedModifier, while
     * ModifierCompanion.then(x) returns x.
     */
    @JvmField val EMPTY: ModifierCompanion = ModifierCompanion
}

/** Modifier.Companion again; companion, empty, EMPTY and b are its other field names. */
object ModifierCompanion : Modifier by Modifier {
    /**
     * Each field points back at the object itself, so reading any of the four yields the same
     * instance.
     */
    @JvmField val companion: ModifierCompanion = this
    @JvmField val empty: ModifierCompanion = this
    @JvmField val EMPTY: ModifierCompanion = this
    @JvmField val b: ModifierCompanion = this
}

/** ComposedModifierKt's materialize / materializeModifier under the class name the callers use. */
object ComposablesKt {
    /**
     * Calls the library's Composer.materialize, imported as realMaterialize so it does not clash
     * with this method's own name.
     */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.realMaterialize(modifier)
    /**
     * materializeModifier and c go through v1.a_2.c instead of the library call that materialize
     * uses.
     */
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = v1.a_2.c(composer, modifier)
    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier = v1.a_2.c(composer, modifier)
}

/** materialize under the file class name ComposedModifierKt. */
object ComposedModifierKt {
    /**
     * ComposedModifierKt.materialize and ComposedModifier.materialize make the same library call
     * as ComposablesKt.materialize.
     */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.realMaterialize(modifier)
}

/** materialize under the name ComposedModifier. */
object ComposedModifier {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.realMaterialize(modifier)
}

/** materializeModifier under the name ModifierMaterializer. */
object ModifierMaterializer {
    /**
     * Despite its name, this materialize uses v1.a_2.c like materializeModifier, not the library's
     * materialize.
     */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = v1.a_2.c(composer, modifier)
}

/** Row's and Column's default alignments (Top, Start) under the field names the callers read. */
object Alignments {
    /**
     * Alignments.rowAlignment is Top, while Alignment.rowAlignment below is CenterVertically, so
     * callers of the two names get different row layouts.
     */
    @JvmField val rowAlignment: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.Top
    @JvmField val columnAlignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val Start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val CenterVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
}

/** Alignment's constants under the field names the decompiled code reads. */
object Alignment {
    /**
     * Fully qualified names are needed because this object's own name, Alignment, hides the
     * library's Alignment within this package.
     */
    @JvmField val BoxContent: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val RowItems: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val ColumnItems: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val center: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val Start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val centerHorizontally: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
    @JvmField val top: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.Top
    @JvmField val centerVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val CenterVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val Center: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
    @JvmField val topStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val topEnd: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopEnd
    @JvmField val end: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.End
    @JvmField val START: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val CENTER_VERTICALLY: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically

    // ROW_CENTER centers a row's children; COLUMN_START, BOX_DEFAULT and defaultAlignment are Column's and Box's defaults.
    @JvmField val ROW_CENTER: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val COLUMN_START: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val BOX_DEFAULT: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val boxAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val rowAlignment: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val defaultAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
}
