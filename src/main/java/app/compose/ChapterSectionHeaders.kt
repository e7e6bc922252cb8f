package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.query.ScreenContentLambda
import app.sources.ComposableLambda

// The section headers of ChapterStateUpdater's source list (readable matches, try a specific source, skipped
// sources): ScreenContentLambda 23, 24 and 25, made once as ComposableSingletons makes them.
@JvmField val chipStyle: @Composable LazyItemScope.() -> Unit = composableAs(ComposableLambda(-1706343817, ScreenContentLambda(23), false))

@JvmField val badgeStyle: @Composable LazyItemScope.() -> Unit = composableAs(ComposableLambda(1592390326, ScreenContentLambda(24), false))

@JvmField val progressStyle: @Composable LazyItemScope.() -> Unit = composableAs(ComposableLambda(-403843979, ScreenContentLambda(25), false))

/**
 * A composable lambda as the composable function type its caller takes: an unchecked cast, since Kotlin's checked cast
 * to a function type counts a ComposableLambda's arity as 2 (it is a Function2 first) and refuses any other.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> composableAs(lambda: ComposableLambda): T = lambda as T
