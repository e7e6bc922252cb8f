/*
 * Wraps one of fourteen MainViewModel setters as a one-argument function object, with caseIndex
 * choosing which one. The public constructor fills FunctionReferenceImpl's name and signature from
 * the companion lookups, so the reference describes the matching MainViewModel member. Each invoke
 * casts the argument to that setter's type and the bound receiver to MainViewModel. Some branches
 * write a SharedPreferences key and then copy the value into uiState, while others delegate to a
 * view model method. Branch 12 returns the result of extensionIconUrl; every other branch returns
 * Unit.
 */
package app.onboarding

import app.extensions.ExtensionIndexEntry
import app.library.DockAlignment
import app.library.MainViewModel
import app.library.MediaViewMode
import app.library.RenvonoThemeMode
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

/**
 * The primary constructor is private: caseIndex selects the branch in invoke, and the other
 * arguments go straight to FunctionReferenceImpl.
 */
class SettingsSetterFunction private constructor(
    private val caseIndex: Int,
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any?{
    /**
     * Binds the receiver with arity 1, owner MainViewModel and flags 0, taking the name and
     * signature from caseIndex. For example, caseIndex 3 yields setDockAlignment.
     */
    constructor(caseIndex: Int, receiver: Any?) : this(
        caseIndex,
        1,
        receiver,
        MainViewModel::class.java,
        referenceName(caseIndex),
        referenceSignature(caseIndex),
        0
    )

    /**
     * Passes the FunctionReferenceImpl arguments through unchanged and fixes caseIndex at 14. No
     * branch of invoke matches 14, so invoke on such an instance throws IllegalStateException.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : this(
        14,
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    )

    /**
     * A null value or receiver, or one of another type, makes the cast in the chosen branch throw.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        // Persists the flag and mirrors it into uiState; an AniList progress sync starts only when
        // the flag is turned on.
        0 -> {
            value as Boolean
            val viewModel = receiver as MainViewModel
            // apply() writes to disk asynchronously, so uiState is updated without waiting for
            // storage.
            viewModel.container.prefs.sharedPreferences.edit()
                .putBoolean("anilist.auto.sync.reader.progress", value).apply()
            // update retries copy against the latest state, so concurrent changes to other fields
            // are kept.
            viewModel.uiState.update { it.copy(anilistAutoSyncReaderProgress = value) }
            if (value) {
                viewModel.syncAnilistProgress()
            }
            Unit
        }
        1 -> {
            value as Boolean
            val viewModel = receiver as MainViewModel
            viewModel.container.prefs.sharedPreferences.edit()
                .putBoolean("library.auto.update.status.from.reading", value).apply()
            viewModel.uiState.update { it.copy(autoUpdateStatusFromReading = value) }
            Unit
        }
        2 -> {
            val mode = value as RenvonoThemeMode
            val viewModel = receiver as MainViewModel
            viewModel.container.prefs.setThemeMode(mode)
            viewModel.uiState.update { it.copy(themeMode = mode) }
            Unit
        }
        3 -> {
            val alignment = value as DockAlignment
            val viewModel = receiver as MainViewModel
            val prefs = viewModel.container.prefs
            // The alignment is stored by enum name, so renaming a DockAlignment constant changes
            // the saved string.
            prefs.sharedPreferences.edit().putString("layout.dock.alignment", alignment.name).apply()
            viewModel.uiState.update { it.copy(dockAlignment = alignment) }
            Unit
        }
        4 -> {
            value as Boolean
            val viewModel = receiver as MainViewModel
            viewModel.container.prefs.sharedPreferences.edit()
                .putBoolean("layout.show.app.status.bar", value).apply()
            viewModel.uiState.update { it.copy(showAppStatusBar = value) }
            Unit
        }
        5 -> {
            value as Boolean
            val viewModel = receiver as MainViewModel
            viewModel.container.prefs.sharedPreferences.edit()
                .putBoolean("layout.ignore.display.cutout", value).apply()
            viewModel.uiState.update { it.copy(ignoreDisplayCutout = value) }
            Unit
        }
        // Cases 6 to 11 call the matching MainViewModel setter directly and write no preference
        // key here.
        6 -> {
            val mode = value as MediaViewMode
            (receiver as MainViewModel).setLibraryViewMode(mode)
            Unit
        }
        7 -> {
            // Any Number is accepted; toInt drops a fraction, so 3.7 becomes 3.
            val columns = (value as Number).toInt()
            (receiver as MainViewModel).setLibraryCoverColumns(columns)
            Unit
        }
        8 -> {
            value as Boolean
            (receiver as MainViewModel).setLibraryShowWholeCovers(value)
            Unit
        }
        9 -> {
            val mode = value as MediaViewMode
            (receiver as MainViewModel).setBrowseViewMode(mode)
            Unit
        }
        10 -> {
            val columns = (value as Number).toInt()
            (receiver as MainViewModel).setBrowseCoverColumns(columns)
            Unit
        }
        11 -> {
            value as Boolean
            (receiver as MainViewModel).setBrowseShowWholeCovers(value)
            Unit
        }
        12 -> {
            // Unlike the other cases, the result of extensionIconUrl is returned rather than Unit.
            value as ExtensionIndexEntry
            (receiver as MainViewModel).extensionIconUrl(value)
        }
        13 -> {
            val url = value as String
            val viewModel = receiver as MainViewModel
            val prefs = viewModel.container.prefs
            prefs.sharedPreferences.edit().putString("extension.repository.url", url).apply()
            viewModel.uiState.update { it.copy(extensionRepositoryUrl = url) }
            Unit
        }
        else -> throw IllegalStateException("library-copy branch: foundation text field selection handles (y.f_2)")
    }

    /**
     * Lookups keyed by caseIndex; each else arm covers case 0 and also any unknown index.
     */
    private companion object {
        fun referenceName(caseIndex: Int): String = when (caseIndex) {
            1 -> "setAutoUpdateStatusFromReading"
            2 -> "setThemeMode"
            3 -> "setDockAlignment"
            4 -> "setShowAppStatusBar"
            5 -> "setIgnoreDisplayCutout"
            6 -> "setLibraryViewMode"
            7 -> "setLibraryCoverColumns"
            8 -> "setLibraryShowWholeCovers"
            9 -> "setBrowseViewMode"
            10 -> "setBrowseCoverColumns"
            11 -> "setBrowseShowWholeCovers"
            12 -> "extensionIconUrl"
            13 -> "setExtensionRepositoryUrl"
            else -> "setAnilistAutoSyncReaderProgress"
        }

        fun referenceSignature(caseIndex: Int): String = when (caseIndex) {
            1 -> "setAutoUpdateStatusFromReading(Z)V"
            2 -> "setThemeMode(Lcom/renvono/app/RenvonoThemeMode;)V"
            3 -> "setDockAlignment(Lcom/renvono/app/DockAlignment;)V"
            4 -> "setShowAppStatusBar(Z)V"
            5 -> "setIgnoreDisplayCutout(Z)V"
            6 -> "setLibraryViewMode(Lcom/renvono/app/MediaViewMode;)V"
            7 -> "setLibraryCoverColumns(I)V"
            8 -> "setLibraryShowWholeCovers(Z)V"
            9 -> "setBrowseViewMode(Lcom/renvono/app/MediaViewMode;)V"
            10 -> "setBrowseCoverColumns(I)V"
            11 -> "setBrowseShowWholeCovers(Z)V"
            12 -> "extensionIconUrl(Lcom/renvono/core/extensions/ExtensionIndexEntry;)Ljava/lang/String;"
            13 -> "setExtensionRepositoryUrl(Ljava/lang/String;)V"
            else -> "setAnilistAutoSyncReaderProgress(Z)V"
        }
    }
}
