package f1

/** Compose's MutableState under its obfuscated name (tasks.DispatchLambda's last kind clears one). */
typealias j1_2<T> = androidx.compose.runtime.MutableState<T>
