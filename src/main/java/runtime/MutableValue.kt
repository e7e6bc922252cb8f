package runtime

/** A mutable state, as EditorStateHandler names it. */
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
