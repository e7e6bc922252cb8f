/*
 * Wraps a runtime composer so that a subclass can keep its own copies of the composer's position
 * state. Kotlin's `by real` delegation forwards every Composer member to real. The overrides cover
 * the calls that open, close, skip or end groups, nodes, defaults and providers; each makes the
 * real call first and refresh second, so refresh always sees the state that call left behind.
 * Members not overridden, such as rememberedValue or changed, reach real directly and trigger no
 * refresh.
 */
package app.core

import androidx.compose.runtime.Composer as RealComposer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope

/**
 * The real composer under the decompiled code: every call goes to [real]; after each call that moves
 * the slot cursor, [refresh] copies the state that [Composer] mirrors in public fields.
 * Composer is a sealed interface in metadata only (its class file has no PermittedSubclasses).
 */
@Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE", "OVERRIDE_DEPRECATION")
@OptIn(InternalComposeApi::class)
abstract class ComposerDelegate(@JvmField val real: RealComposer) : RealComposer by real {
    /**
     * Called once after every overridden call, never before it; a subclass copies the fields it
     * mirrors here.
     */
    protected abstract fun refresh()

    override fun startReplaceGroup(key: Int) { real.startReplaceGroup(key); refresh() }
    override fun endReplaceGroup() { real.endReplaceGroup(); refresh() }
    /**
     * The deprecated replaceable-group pair is routed to startReplaceGroup and endReplaceGroup, so
     * a group opened under either spelling can be closed under the other.
     */
    override fun startReplaceableGroup(key: Int) { real.startReplaceGroup(key); refresh() }
    override fun endReplaceableGroup() { real.endReplaceGroup(); refresh() }
    override fun startMovableGroup(key: Int, dataKey: Any?) { real.startMovableGroup(key, dataKey); refresh() }
    override fun endMovableGroup() { real.endMovableGroup(); refresh() }
    override fun startReusableGroup(key: Int, dataKey: Any?) { real.startReusableGroup(key, dataKey); refresh() }
    override fun endReusableGroup() { real.endReusableGroup(); refresh() }
    override fun startDefaults() { real.startDefaults(); refresh() }
    override fun endDefaults() { real.endDefaults(); refresh() }
    // Hands back the wrapper, so the caller keeps going through it.
    override fun startRestartGroup(key: Int): RealComposer { real.startRestartGroup(key); refresh(); return this }
    /**
     * The scope comes from real before refresh runs and is returned as is; it may be null.
     */
    override fun endRestartGroup(): ScopeUpdateScope? = real.endRestartGroup().also { refresh() }
    override fun startNode() { real.startNode(); refresh() }
    override fun startReusableNode() { real.startReusableNode(); refresh() }
    override fun <T> createNode(factory: () -> T) { real.createNode(factory); refresh() }
    override fun useNode() { real.useNode(); refresh() }
    override fun endNode() { real.endNode(); refresh() }
    override fun skipToGroupEnd() { real.skipToGroupEnd(); refresh() }
    override fun skipCurrentGroup() { real.skipCurrentGroup(); refresh() }
    override fun deactivateToEndGroup(changed: Boolean) { real.deactivateToEndGroup(changed); refresh() }
    override fun endToMarker(marker: Int) { real.endToMarker(marker); refresh() }
    override fun startProviders(values: Array<out ProvidedValue<*>>) { real.startProviders(values); refresh() }
    override fun endProviders() { real.endProviders(); refresh() }
    override fun startProvider(value: ProvidedValue<*>) { real.startProvider(value); refresh() }
    override fun endProvider() { real.endProvider(); refresh() }
    override fun shouldExecute(parametersChanged: Boolean, flags: Int): Boolean =
        real.shouldExecute(parametersChanged, flags).also { refresh() }
}
