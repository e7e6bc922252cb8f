package composables

/** A composable lambda (key, body, tracked), as EditorStateHandler names it. */
typealias ComposableBlock = app.sources.ComposableLambda
