package ui

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

/** A quantity string of the app, formatted with [args]. */
@Composable
fun localizedPlural(@PluralsRes id: Int, count: Int, vararg args: Any): String = pluralStringResource(id, count, *args)

/** A string of the app, formatted with [args]. */
@Composable
fun localizedString(@StringRes id: Int, vararg args: Any): String = stringResource(id, *args)
