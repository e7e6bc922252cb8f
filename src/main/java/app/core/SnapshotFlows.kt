package app.core

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow

/** The runtime's snapshotFlow under the name the decompiled effects use: block's value each time the state it reads changes. */
fun <T> observeAsFlow(block: () -> T): Flow<T> = snapshotFlow(block)
