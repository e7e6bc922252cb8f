package app.library

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * stringResource / pluralStringResource as the decompiled code calls them, with its composer: like
 * the real ones, they read LocalConfiguration (so a configuration change recomposes) and LocalContext.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
object StringResources {
    private fun resources(composer: Composer): android.content.res.Resources {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources
    }

    @JvmStatic fun stringResource(id: Int, composer: Composer): String = resources(composer).getString(id)
    @JvmStatic fun getString(id: Int, composer: Composer): String = stringResource(id, composer)
    @JvmStatic fun get(id: Int, composer: Composer): String = stringResource(id, composer)
    @JvmStatic fun string(id: Int, composer: Composer): String = stringResource(id, composer)
    @JvmStatic fun text(id: Int, composer: Composer): String = stringResource(id, composer)

    @JvmStatic fun format(id: Int, args: Array<out Any?>, composer: Composer): String = resources(composer).getString(id, *args)
    @JvmStatic fun getFormattedString(id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun formattedStringResource(id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun formatString(id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun formattedString(id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun stringWithArgs(id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun stringResourceWithArgs(id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
    @JvmStatic fun formatStringResource(id: Int, args: Array<out Any?>, composer: Composer): String = format(id, args, composer)
}
