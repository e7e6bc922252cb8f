package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as realMaterialize

/** Modifier.Companion (the empty modifier) under the names the decompiled code gives it. */
object EmptyModifier : Modifier by Modifier

/** Modifier.Companion again; companion and empty are its other field names. */
object ModifierCompanion : Modifier by Modifier {
    @JvmField val companion: ModifierCompanion = this
    @JvmField val empty: ModifierCompanion = this
}

/** ComposedModifierKt's materialize / materializeModifier under the class name the callers use. */
object ComposablesKt {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.realMaterialize(modifier)
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = v1.a_2.c(composer, modifier)
}

/** Alignment's constants under the field names the decompiled code reads. */
object Alignment {
    @JvmField val center: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val Start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val centerHorizontally: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
    @JvmField val top: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.Top
    @JvmField val centerVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val CenterVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
}
