package ui

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource

/** A quantity string of the app, formatted with [args]. */
@Composable
fun localizedPlural(@PluralsRes id: Int, count: Int, vararg args: Any): String = pluralStringResource(id, count, *args)
