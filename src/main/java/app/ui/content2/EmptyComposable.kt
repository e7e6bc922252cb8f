package app.ui.content2

import app.core.l0_2

// Draws nothing; only skips its group when recomposition is not required.
class EmptyComposable(@JvmField val kind: Int) : (l0_2, Int) -> Unit {
    override fun invoke(composer: l0_2, changed: Int) {
        if (!composer.P(changed and 1, (changed and 3) != 2)) {
            composer.S()
        }
    }

    /**
     * The two shared instances differ only in kind and behave identically.
     */
    companion object {
        @JvmField
        val Empty = EmptyComposable(0)

        @JvmField
        val EmptyAlternate = EmptyComposable(1)
    }
}
