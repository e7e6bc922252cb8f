@file:JvmName("SourceScreenKt")
@file:JvmMultifileClass

package app.compose

import app.data.query.ScreenContentLambda
import app.flow3.StatelessLambda
import app.sources.ComposableLambda

// Composable singletons the first commit's screens take from SourceScreenKt, made once as ComposableSingletons makes
// them: the details page's list editor's field label "New list" (actionStyle, StatelessLambda 20) and its button's
// "Add" (cardStyle, ScreenContentLambda 21); the chapter list's empty item, "No chapters yet" (bodyStyle,
// ScreenContentLambda 20).
val actionStyle = ComposableLambda(1471219474, StatelessLambda(20), false)

val cardStyle = ComposableLambda(-1009281235, ScreenContentLambda(21), false)

val bodyStyle = ComposableLambda(1335512932, ScreenContentLambda(20), false)
