/*
 * Keeps the app's settings in one private SharedPreferences file and offers typed getters and
 * setters over fixed keys. Every setter uses Editor.apply, so readers see the new value at once
 * while the disk write happens in the background. Enum settings are saved by name and read back by
 * matching that name. An unknown or missing title language gives ROMAJI, and an unknown or missing
 * score format gives null. Several setters are second names that forward to another setter and so
 * write the same key.
 */
package app.library

import android.content.Context
import android.content.SharedPreferences
import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder

/**
 * The app's settings in SharedPreferences (the package's default preferences file). Callers read
 * and write most keys on the SharedPreferences itself, which they reach under several names.
 */
class SettingsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    /**
     * These three names all return the same prefs object.
     */
    val sharedPreferences: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs
    val store: SharedPreferences get() = prefs

    /** The app language as the AniList requests take it (LocaleSource.currentLanguage; blank: the device's). */
    fun countryCode(): String = prefs.getString("app.language", "").orEmpty()

    /**
     * Off until something stores true.
     */
    fun isNewChapterCheckEnabled(): Boolean = prefs.getBoolean("library.new.chapter.checks.enabled", false)

    /**
     * Passing null removes the key, after which getAccessToken returns null.
     */
    fun setAccessToken(token: String?) = prefs.edit().putString("anilist.access.token", token).apply()
    fun getAccessToken(): String? = prefs.getString("anilist.access.token", null)

    fun setLibrarySyncedAt(epochMillis: Long) = prefs.edit().putLong("anilist.library.synced.at", epochMillis).apply()

    // Enum settings are stored by name.
    fun setThemeMode(mode: ThemeMode) = prefs.edit().putString("app.theme.mode", mode.name).apply()

    fun setLibraryMode(mode: LibraryMode) = prefs.edit().putString("library.mode", mode.name).apply()

    /** The AniList score format (SortOrder is its name here). */
    fun setSortOrder(format: SortOrder) = prefs.edit().putString("anilist.score.format", format.name).apply()
    /**
     * Writes the same anilist.score.format key as setSortOrder.
     */
    fun saveScoreFormat(format: SortOrder) = setSortOrder(format)

    fun setAnilistTitleLanguage(language: AnilistTitleLanguage) =
        prefs.edit().putString("anilist.title.language", language.name).apply()
    /**
     * Writes the same anilist.title.language key as setAnilistTitleLanguage.
     */
    fun updateTitleLanguage(language: AnilistTitleLanguage) = setAnilistTitleLanguage(language)

    /** The viewer's custom list names, in their order, newline-joined like "anilist.tags". */
    fun setAnilistCustomLists(names: List<String>) =
        prefs.edit().putString("anilist.custom.lists", names.joinToString("\n")).apply()
    /**
     * setCustomListNames and setCustomLists both forward to setAnilistCustomLists, so a list such
     * as [Reading, Done] is stored as Reading and Done joined by a newline.
     */
    fun setCustomListNames(names: List<String>) = setAnilistCustomLists(names)
    fun setCustomLists(names: List<String>) = setAnilistCustomLists(names)
    /**
     * setOptions also writes the title language.
     */
    fun setOptions(language: AnilistTitleLanguage) = setAnilistTitleLanguage(language)
    fun setLastRestoreTime(epochMillis: Long) = prefs.edit().putLong("backup.last.restore.at", epochMillis).apply()
    /**
     * Blank entries are dropped on read, so an empty list, stored as an empty string, reads back
     * as an empty list, and an unset key gives an empty list too. A name containing a newline
     * reads back as two names.
     */
    fun customLists(): List<String> = prefs.getString("anilist.custom.lists", null)?.split("\n")?.filter { it.isNotBlank() }.orEmpty()

    /**
     * The set is stored as given, and SharedPreferences string sets keep no order.
     */
    fun setSourceLanguages(languages: Set<String>) = prefs.edit().putStringSet("sources.languages", languages).apply()

    fun setDisabledSourceKeys(keys: Set<String>) = prefs.edit().putStringSet("sources.disabled.keys", keys).apply()

    /** The AniList title language the library shows (read by the library load). */
    fun displaySettings(): AnilistTitleLanguage =
        prefs.getString("anilist.title.language", null)?.let { name -> AnilistTitleLanguage.entries.firstOrNull { it.name == name } }
            ?: AnilistTitleLanguage.ROMAJI

    /** The AniList score format a backup is written with (the remote export passes state.sortOrder). */
    fun exportSettings(): SortOrder? =
        prefs.getString("anilist.score.format", null)?.let { name -> SortOrder.entries.firstOrNull { it.name == name } }

    /** The AniList GraphQL address; tests and the start command point it at the stand-in in stubs/. */
    fun aniListEndpoint(): String = prefs.getString("anilist.api.endpoint", null) ?: "https://graphql.anilist.co"
    /**
     * A null url removes the key, so aniListEndpoint falls back to its built-in default. The same
     * holds for the authorize and update endpoint setters.
     */
    fun setAniListEndpoint(url: String?) = prefs.edit().putString("anilist.api.endpoint", url).apply()

    /** AniList's sign-in page and the app's client id there (none: "client setup needed"); the start command points them at the stand-in. */
    fun aniListAuthorizeUrl(): String = prefs.getString("anilist.auth.endpoint", null) ?: "https://anilist.co/api/v2/oauth/authorize"
    fun setAniListAuthorizeUrl(url: String?) = prefs.edit().putString("anilist.auth.endpoint", url).apply()
    /**
     * Empty when no client id is stored.
     */
    fun aniListClientId(): String = prefs.getString("anilist.client.id", null).orEmpty()
    fun setAniListClientId(id: String?) = prefs.edit().putString("anilist.client.id", id).apply()

    /** Where the latest release is described (the update check reads it); tests and the start command use stubs/release. */
    fun appUpdateEndpoint(): String = prefs.getString("app.update.endpoint", null) ?: "https://repo.example/project/releases/latest.json"
    fun setAppUpdateEndpoint(url: String?) = prefs.edit().putString("app.update.endpoint", url).apply()

    /**
     * The first apply is Kotlin's scope function on the editor, and the second commits the edit. A
     * null id removes the key instead of storing a value.
     */
    fun setViewerId(id: Int?) = prefs.edit().apply { if (id == null) remove("anilist.viewer.id") else putInt("anilist.viewer.id", id) }.apply()
}
