package app.library

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.room.Room
import app.repository2.SourceRepository
import app.anilist2.AniListClient
import app.network.GraphQlClient
import app.util.AppUtils
import com.renvono.core.database.RenvonoDatabase
import java.io.File

/**
 * The process's service container: built once by RenvonoApplication.onCreate and handed to the
 * view model (ReaderViewModelFactory), the workers and the repositories.
 */
class AppContainer(@JvmField val application: Application) {
    val context: Context get() = application
    val appContext: Context get() = application

    /** The settings store, under the names callers use. */
    val settings: SettingsStore = SettingsStore(application)
    val prefs: SettingsStore get() = settings
    val preferenceStore: SettingsStore get() = settings
    val preferences: SettingsStore get() = settings

    /**
     * The AniList token store, opened as ValueHolder kind 9 opens it: the encrypted file
     * (security-crypto), once more from empty if that fails, else the plain fallback file.
     */
    val session: TokenStore by lazy {
        TokenStore(runCatching { AppUtils.createEncryptedPrefs(application)!! }
            .recoverCatching { AppUtils.clearSecureTokens(application); AppUtils.createEncryptedPrefs(application)!! }
            .getOrElse { application.getSharedPreferences("renvono_tokens_fallback", Context.MODE_PRIVATE) })
    }

    /** The AniList client (at the endpoint the settings name, with the stored token), under the names callers use. */
    val aniListClient: AniListClient by lazy { AniListClient(GraphQlClient(settings), session) }
    val anilistClient: AniListClient get() = aniListClient
    val anilist: AniListClient get() = aniListClient
    val api: AniListClient get() = aniListClient

    /** The release server's client (the update check). */
    val appUpdateClient: app.update.AppUpdateClient by lazy { app.update.AppUpdateClient() }

    /** The Room database (opened on first use). */
    val database: RenvonoDatabase by lazy {
        Room.databaseBuilder(application, RenvonoDatabase::class.java, "renvono.db").build()
    }
    val appDatabase: RenvonoDatabase get() = database

    /** The installed extensions' sources and the media's source bindings. */
    val sourceRepository: SourceRepository by lazy { SourceRepository(this) }

    fun getString(@StringRes id: Int, vararg args: Any): String = application.getString(id, *args)

    fun getQuantityString(@PluralsRes id: Int, vararg args: Any, quantity: Int): String =
        application.resources.getQuantityString(id, quantity, *args)

    /** The reader's page cache; BackgroundTask kind 0 wipes and recreates it. */
    fun directory(): File = File(application.cacheDir, "reader_pages")
}

/** The token store's file and the AniList access token in it (null when none is stored). */
class TokenStore(val sharedPreferences: SharedPreferences) {
    @get:JvmName("accessToken")
    val accessToken: String? get() = sharedPreferences.getString("anilist.access.token", null)
    fun getAccessToken(): String? = accessToken
    /** Stores the token AniList's sign-in handed back (null removes it). */
    fun setAccessToken(token: String?) = sharedPreferences.edit().putString("anilist.access.token", token).apply()
}
