/*
 * Resolves string, formatted and plural resources through the Resources of whatever Context the
 * composition provides as LocalContext at the caller's position. Every public member ends in one
 * of three bodies: stringResource, format or pluralStringResource. Each of those fetches Resources
 * afresh through resources, so nothing is cached between calls. Java callers pass the Composer
 * they are composing with, while the composable get takes currentComposer, so every lookup has to
 * run during composition.
 */
package app.library

import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext

/**
 * The app's strings inside composition, read from the composition's context (which the app
 * language provider localizes). The decompiled screens pass their composer; the Kotlin ones
 * call [get] from a composable. The many names are the callers' names for the same lookups.
 */
object StringResources {
    /**
     * consume is internal Compose API, hence the opt-in. It reads the composition local from the
     * given composer, so that composer must be the one currently composing.
     */
    @OptIn(InternalComposeApi::class)
    private fun resources(composer: Composer): Resources = composer.consume(LocalContext).resources

    /**
     * An unknown id makes Resources.getString throw Resources.NotFoundException; no fallback text
     * is produced.
     */
    @JvmStatic
    fun stringResource(@StringRes id: Int, composer: Composer): String = resources(composer).getString(id)

    @JvmStatic fun getString(@StringRes id: Int, composer: Composer): String = stringResource(id, composer)
    /**
     * This overload shares the plain lookup's name but takes an argument array, so passing args
     * selects it and the formatted path.
     */
    @JvmStatic fun stringResource(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun get(@StringRes id: Int, composer: Composer): String = stringResource(id, composer)
    @JvmStatic fun string(@StringRes id: Int, composer: Composer): String = stringResource(id, composer)
    @JvmStatic fun text(@StringRes id: Int, composer: Composer): String = stringResource(id, composer)

    /**
     * Only callable from a composable, which is what supplies currentComposer.
     */
    @Composable
    fun get(@StringRes id: Int): String = stringResource(id, currentComposer)

    /**
     * args is spread into getString's varargs, so args[0] fills %1$s: a template "%1$d of %2$d"
     * with args [3, 10] gives "3 of 10". Even an empty array sends the text through String.format.
     */
    @JvmStatic
    fun format(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String =
        resources(composer).getString(id, *args)

    @JvmStatic fun getFormattedString(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun formattedStringResource(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun formatString(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun formattedString(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun stringWithArgs(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun getString(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun stringResourceWithArgs(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun formatStringResource(@StringRes id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)

    /**
     * count only picks the plural form under the locale's rules and is not added to args. So "%d
     * items" with count 3 needs args [3] to print "3 items".
     */
    @JvmStatic
    fun pluralStringResource(@PluralsRes id: Int, count: Int, args: Array<out Any?>, composer: Composer): String =
        resources(composer).getQuantityString(id, count, *args)

    @JvmStatic fun plural(@PluralsRes id: Int, count: Int, args: Array<out Any?>, composer: Composer): String = pluralStringResource(id, count, args, composer)
    @JvmStatic fun plurals(@PluralsRes id: Int, count: Int, args: Array<out Any?>, composer: Composer): String = pluralStringResource(id, count, args, composer)
    @JvmStatic fun pluralResource(@PluralsRes id: Int, count: Int, args: Array<out Any?>, composer: Composer): String = pluralStringResource(id, count, args, composer)
    @JvmStatic fun getQuantityString(@PluralsRes id: Int, count: Int, args: Array<out Any?>, composer: Composer): String = pluralStringResource(id, count, args, composer)
}
