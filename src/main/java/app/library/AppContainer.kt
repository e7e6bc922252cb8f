/*
 * Holds the process's shared services and hands them out under many alias names that all return
 * the same instance, so callers using different names still share one settings store, token store,
 * AniList client, database and download scheduler. Most services are lazy: the database, token
 * file, clients and repositories are built on first access and then reused. The AniList client is
 * built from the settings and the token store, while the sync queue, repositories and download
 * scheduler receive the container itself and reach the other services through it.
 */
package app.library

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.room.Room
import app.repository2.SourceRepository
import android.util.Log
import androidx.lifecycle.u0_2
import app.extensions.ExtensionRepository
import app.network.ResponseObserver
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import app.cache.queries.DownloadJobDao
import app.cache.queries.DownloadJobStore
import app.downloads.DownloadScheduler
import library.deleteDownloadFiles
import library.deleteJobFiles
import app.anilist2.AniListClient
import app.network.GraphQlClient
import app.util.AppUtils
import com.renvono.core.database.RenvonoDatabase
import java.io.File

/**
 * The process's service container: built once by RenvonoApplication.onCreate and handed to the
 * view model (ReaderViewModelFactory), the workers and the repositories.
 */
class AppContainer(@JvmField val application: Application) : LibraryStore {
    /**
     * All three return the Application itself, never an activity context.
     */
    val context: Context get() = application
    val appContext: Context get() = application
    val owner: Context get() = application

    /** The settings store, under the names callers use. */
    @JvmField val settings: SettingsStore = SettingsStore(application)
    val prefs: SettingsStore get() = settings
    val preferenceStore: SettingsStore get() = settings
    val preferences: SettingsStore get() = settings

    /**
     * The AniList token store, opened as ValueHolder kind 9 opens it: the encrypted file
     * (security-crypto), once more from empty if that fails, else the plain fallback file.
     */
    val authStore: TokenStore get() = session
    val accounts: TokenStore get() = session
    val account: TokenStore get() = session
    /**
     * The first attempt opens the encrypted preferences. If that throws or yields null (the !!
     * turns null into an exception), the secure tokens are cleared and the file is opened again;
     * if that also fails, the tokens go to a private plain preferences file. Because the property
     * is lazy, this runs once per container, and the choice made here holds for the container's
     * lifetime.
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
    override val database: RenvonoDatabase by lazy {
        // The lazy holder builds this once per container, so database, appDatabase, db, storage
        // and workManagerProvider all return one Room instance.
        Room.databaseBuilder(application, RenvonoDatabase::class.java, "renvono.db").build()
    }
    val appDatabase: RenvonoDatabase get() = database
    val db: RenvonoDatabase get() = database

    /** The database under the name the AniList repositories use (pageStore, jobRepository). */
    val storage: RenvonoDatabase get() = database

    /** The app language the AniList requests name (empty: the device's). */
    val localeSource: LocaleSource by lazy { LocaleSource(settings) }
    /**
     * Returns the locale source, whatever the name says.
     */
    fun getSearchStore(): LocaleSource = localeSource
    /** The AniList sync queue: list-entry saves and deletes, queued in sync_mutations when AniList can't take them. */
    val syncQueue: app.sync.AniListSyncQueue by lazy { app.sync.AniListSyncQueue(this, app.anilist.CachePolicy()) }

    /** The installed extensions' sources and the media's source bindings. */
    val sourceRepository: SourceRepository by lazy { SourceRepository(this) }

    /** The installed extensions (their packages and source classes) and the repository's packages. */
    val extensionRepository: ExtensionRepository by lazy { ExtensionRepository(this) }
    /** The loaded sources by package, as CoroutineTaskLambda kind 3 names the source repository. */
    val sourceManager: SourceRepository get() = sourceRepository
    /** The extension index fetch's client, response observer and Json (fetchExtensionIndex's deps). */
    val store: u0_2 get() = extensionIndexDeps
    /**
     * Built once: one OkHttpClient reused by every index fetch, an observer that only logs the
     * HTTP status under the RenvonoSources tag, and a Json that ignores unknown keys, so extra
     * fields in the index do not fail parsing.
     */
    val extensionIndexDeps: u0_2 by lazy {
        u0_2(OkHttpClient(), ResponseObserver { _, code -> Log.d("RenvonoSources", "Extension index: HTTP $code") }, Json { ignoreUnknownKeys = true })
    }
    /**
     * Downloads: the scheduler of the chapter download jobs (WorkManager unique work per job), under
     * the names callers use; its callbacks delete the page files before the rows go.
     */
    val downloadScheduler: DownloadScheduler by lazy {
        // Reading database here builds the lazy database first if nothing has yet. The DAO from
        // jobDao is cast to DownloadJobDao, which throws on this first access if it has another
        // type. Each callback passes this container to the library delete functions: by job ids,
        // by media, by media and source, or all.
        DownloadScheduler(
            application, database.jobDao() as DownloadJobDao, DownloadJobStore(database),
            deleteJobFiles = { ids -> deleteJobFiles(this, ids) },
            deleteMangaFiles = { mediaId -> deleteDownloadFiles(this, mediaId) },
            deleteSourceFiles = { mediaId, sourceId -> deleteDownloadFiles(this, mediaId, sourceId) },
            deleteAllFiles = { deleteDownloadFiles(this) },
        )
    }
    /**
     * These four names, including the DAO-like ones, all return the scheduler.
     */
    val downloadHandler: DownloadScheduler get() = downloadScheduler
    val downloadDao: DownloadScheduler get() = downloadScheduler
    val downloadJobDao: DownloadScheduler get() = downloadScheduler
    val chapterDao: DownloadScheduler get() = downloadScheduler
    /**
     * Returns the database, not a WorkManager.
     */
    val workManagerProvider: RenvonoDatabase get() = database

    /** Where downloaded chapters' pages are stored (library.chapterDirectory lays them out). */
    override fun downloadDirectory(): File = File(application.filesDir, "downloads")
    /** The source repository under the name the reader's page store (ReaderCache) uses for page lists and images. */
    val downloadStore: SourceRepository get() = sourceRepository
    /** The same repository as the page loads (IoSuspendTask's PageLoadTask) resolve page images through it. */
    val pageRepository: SourceRepository get() = sourceRepository

    /**
     * Resolves through the Application's resources; args are spread into the platform's format
     * call, which ignores extra arguments.
     */
    fun getString(@StringRes id: Int, vararg args: Any?): String = application.getString(id, *args)

    /**
     * quantity follows the vararg, so Kotlin callers must pass it by name. It picks the plural
     * form while args fill the placeholders, so a count shown in the text must be passed in both.
     */
    fun getQuantityString(@PluralsRes id: Int, vararg args: Any, quantity: Int): String =
        application.resources.getQuantityString(id, quantity, *args)

    /** The reader's page cache; BackgroundTask kind 0 wipes and recreates it. */
    fun directory(): File = File(application.cacheDir, "reader_pages")
}

/** The app language setting as the AniList requests take it: currentLanguage, also named getSearchQuery. */
class LocaleSource(private val settings: SettingsStore) {
    /**
     * The empty default makes an unset language read as the empty tag, the same code
     * AppLanguage.SYSTEM holds, rather than null.
     */
    fun currentLanguage(): String? = settings.prefs.getString("app.language", "")
    fun getSearchQuery(): String? = currentLanguage()
}

/** The token store's file and the AniList access token in it (null when none is stored). */
class TokenStore(val sharedPreferences: SharedPreferences) {
    /**
     * The JvmName gives Java the getter accessToken(), which keeps it from clashing on the JVM
     * with the explicit getAccessToken() below.
     */
    @get:JvmName("accessToken")
    val accessToken: String? get() = sharedPreferences.getString("anilist.access.token", null)
    fun getAccessToken(): String? = accessToken
    fun getToken(): String? = accessToken
    fun token(): String? = accessToken
    /** The signed-in AniList user, as its token (null when none is). */
    fun selectedUser(): String? = accessToken
    /** Stores the token AniList's sign-in handed back (null removes it). */
    fun setAccessToken(token: String?) = sharedPreferences.edit().putString("anilist.access.token", token).apply()
}
