package keys

/** w1.a_2.f under the name CompositeKeys: update sets a node's composite key hash, then runs the node's hook. */
object CompositeKeys {
    @JvmStatic fun update(hash: Int, composer: androidx.compose.runtime.Composer, setKeyHash: Function2<*, *, *>, hookComposer: androidx.compose.runtime.Composer, hook: Function1<*, *>) =
        w1.a_2.f(hash, composer, setKeyHash, hookComposer, hook)
}
