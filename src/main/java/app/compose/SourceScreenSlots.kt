/*
 * Declares composable singletons as top-level values of SourceScreenKt, so each ComposableLambda
 * is built once, when that class is initialised, and every screen that reads it gets the same
 * instance. Each one pairs a number with a content lambda chosen by its kind, and passes false as
 * the last argument.
 */
@file:JvmName("SourceScreenKt")
@file:JvmMultifileClass

package app.compose

import app.data.query.ScreenContentLambda
import app.flow3.StatelessLambda
import app.sources.ComposableLambda

// Composable singletons the first commit's screens take from SourceScreenKt, made once as ComposableSingletons makes
// them: the details page's list editor's field label "New list" (actionStyle, StatelessLambda 20) and its button's
// "Add" (cardStyle, ScreenContentLambda 21); the chapter list's empty item, "No chapters yet" (bodyStyle,
// ScreenContentLambda 20); the source search's button under the field and beside it (InputFieldContent), the search
// icon and "Search" (headerStyle, ScreenContentLambda 27; listStyle, ScreenContentLambda 28); the Find source sheet's
// (SourceListContent) "Close" (dividerStyle, ScreenContentLambda 22) and the tune icon and "Edit search title" under
// its list (tabStyle, ScreenContentLambda 26).
val actionStyle = ComposableLambda(1471219474, StatelessLambda(20), false)

val cardStyle = ComposableLambda(-1009281235, ScreenContentLambda(21), false)

/**
 * StatelessLambda and ScreenContentLambda are separate classes with separate kind numbers, so this
 * ScreenContentLambda 20 is unrelated to actionStyle's StatelessLambda 20.
 */
val bodyStyle = ComposableLambda(1335512932, ScreenContentLambda(20), false)

val headerStyle = ComposableLambda(-1195538201, ScreenContentLambda(27), false)

val listStyle = ComposableLambda(1547284390, ScreenContentLambda(28), false)

val dividerStyle = ComposableLambda(-1404212385, ScreenContentLambda(22), false)

val tabStyle = ComposableLambda(-606113281, ScreenContentLambda(26), false)
