/*
 * Gives Java callers static entry points into the runtime's node updaters and changed-flag
 * conversion. Every name taking a value and a two-argument block ends in set, which wraps the
 * composer in an Updater and calls Updater.set. Every name taking only a one-argument block ends
 * in apply, which calls Updater.reconcile. The flag names all call the runtime's
 * updateChangedFlags. The file-wide suppression of invisible-reference errors lets this file
 * construct Updater from a composer and reach updateChangedFlags. RuntimeUtils repeats two of
 * these routes and adds mutableStateOf.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.core

import androidx.compose.runtime.Composer as RealComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags as realUpdateChangedFlags

/**
 * Updater.set / reconcile and updateChangedFlags under the names the decompiled code calls. Updater's
 * members have mangled JVM names (set-impl), so Java can't call them as written.
 */
object ComposerKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun set(composer: RealComposer, value: Any?, block: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)
    @JvmStatic fun update(composer: RealComposer, value: Any?, block: Function2<*, *, *>) = set(composer, value, block)
    @JvmStatic fun setNodeProperty(composer: RealComposer, value: Any?, block: Function2<*, *, *>) = set(composer, value, block)
    @JvmStatic fun updateNode(composer: RealComposer, value: Any?, block: Function2<*, *, *>) = set(composer, value, block)
    @JvmStatic fun setNodeValue(composer: RealComposer, value: Any?, block: Function2<*, *, *>) = set(composer, value, block)

    /** Runs [block] on the current node on every pass (Updater.reconcile). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun apply(composer: RealComposer, block: Function1<*, *>) = Updater<Any?>(composer).reconcile(block as Any?.() -> Unit)
    @JvmStatic fun update(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    /** set and apply under their obfuscated names (f1.i_2's q and n). */
    @JvmStatic fun q(composer: RealComposer, value: Any?, block: Function2<*, *, *>) = set(composer, value, block)
    @JvmStatic fun n(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun init(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun applyNodeCallback(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun applyUpdate(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun runNodeCallback(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun applyHash(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun applyGroup(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun updateKeyHash(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun applyNodeUpdate(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun runSetter(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun initNode(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun runNodeAction(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun applyToNode(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun updateHash(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)
    @JvmStatic fun initialize(composer: RealComposer, block: Function1<*, *>) = apply(composer, block)

    /**
     * Restart lambdas pass their stored changed mask through this before calling a composable
     * again; all four names return the same runtime result for the same input.
     */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = realUpdateChangedFlags(flags)
    @JvmStatic fun changedFlags(flags: Int): Int = realUpdateChangedFlags(flags)
    @JvmStatic fun updateFlags(flags: Int): Int = realUpdateChangedFlags(flags)
    @JvmStatic fun t(flags: Int): Int = realUpdateChangedFlags(flags)
}

/** Updater.set / reconcile and mutableStateOf under the names RuntimeUtils gives them. */
object RuntimeUtils {
    @JvmStatic fun updateNode(composer: RealComposer, value: Any?, block: Function2<*, *, *>) = ComposerKt.set(composer, value, block)
    @JvmStatic fun notifyNode(composer: RealComposer, block: Function1<*, *>) = ComposerKt.apply(composer, block)
    /**
     * Uses the runtime's default policy, structural equality, so writing a value equal to the
     * current one doesn't notify readers.
     */
    @JvmStatic fun <T> mutableStateOf(value: T): androidx.compose.runtime.MutableState<T> = androidx.compose.runtime.mutableStateOf(value)
}
