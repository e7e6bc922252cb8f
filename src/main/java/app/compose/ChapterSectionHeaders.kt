package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.query.ScreenContentLambda
import app.sources.ComposableLambda

// The section headers of ChapterStateUpdater's source list (readable matches, try a specific source, skipped
// sources): ScreenContentLambda 23, 24 and 25, made once as ComposableSingletons makes them.
@Suppress("UNCHECKED_CAST")
@JvmField val chipStyle = ComposableLambda(-1706343817, ScreenContentLambda(23), false) as @Composable LazyItemScope.() -> Unit

@Suppress("UNCHECKED_CAST")
@JvmField val badgeStyle = ComposableLambda(1592390326, ScreenContentLambda(24), false) as @Composable LazyItemScope.() -> Unit

@Suppress("UNCHECKED_CAST")
@JvmField val progressStyle = ComposableLambda(-403843979, ScreenContentLambda(25), false) as @Composable LazyItemScope.() -> Unit
