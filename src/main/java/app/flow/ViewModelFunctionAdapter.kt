/*
 * Adapts a two-argument call bound to a MainViewModel receiver so that one class can stand for
 * several view-model actions. The integer selector, fixed at construction, chooses the branch that
 * invoke runs. Each branch casts both arguments and the receiver to the types it expects, so a
 * mismatched pair fails with ClassCastException. Branches that change state do so through
 * _uiState.update and then start follow-up work such as a tracking sync or a library load. The
 * companion derives the reflective name and signature passed to FunctionReferenceImpl from the
 * same selector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.anilist.SourceDescriptor
import app.library.LibraryMode
import app.library.MainViewModel
import app.library.ThemeMode
import app.library.ViewModelCoroutine
import app.library.AppUtils.Companion.updateEditorDirty
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Two-argument function reference bound to a receiver; [selector] picks which
 * receiver function the invocation is forwarded to.
 */
class ViewModelFunctionAdapter : FunctionReferenceImpl, (Any?, Any?) -> Any?, SuspendFunction {
    /**
     * Set once per instance. Selectors 0, 1 and any value above 5 make invoke throw; 2 to 5 return
     * Unit.
     */
    val selector: Int

    /**
     * Short constructor: arity 2, owner MainViewModel and flags 0, with the name and signature
     * looked up from the selector.
     */
    constructor(selector: Int, receiver: Any?) : super(
        2, receiver, MainViewModel::class.java, nameFor(selector), signatureFor(selector), 0
    ) {
        this.selector = selector
    }

    /**
     * Full constructor for callers that supply their own reflection metadata; invoke's behaviour
     * still depends only on the selector.
     */
    constructor(
        arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, selector: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.selector = selector
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (selector) {
            0 -> throw IllegalStateException("library-copy branch: datastore DataStore.updateData")

            1 -> throw IllegalStateException("library-copy branch: datastore DataStore.updateData")

            // Add or remove a custom tracking list, then sync
            2 -> {
                val text = first as String
                val add = second as Boolean
                val viewModel = receiver as MainViewModel
                // Trimming makes " tag " and "tag" the same entry. A blank or whitespace-only name
                // changes nothing and triggers no sync.
                val adjusted = text.trim()
                if (adjusted.isBlank().not()) {
                    viewModel._uiState.update { currentState ->
                        val currentTracked = currentState.editCustomLists
                        // The new list passes through updateEditorDirty inside the same update
                        // lambda, so whatever it derives sees the edited list.
                        updateEditorDirty(currentState.copy(
                            editCustomLists =
                            if (add) currentTracked + adjusted else currentTracked - adjusted
                        ))
                    }
                    // The sync runs after update returns, so it reads the list just written.
                    viewModel.maybeSyncTracking()
                }
                Unit
            }

            3 -> {
                val source = first as SourceDescriptor
                val enabled = second as Boolean
                val viewModel = receiver as MainViewModel
                // Wraps the single source in a one-element list so it takes the same bulk path as
                // selector 4.
                viewModel.setSourcesEnabled(listOf(source), enabled)
                Unit
            }

            4 -> {
                val selectedSources = first as Collection<SourceDescriptor>
                val enabled = second as Boolean
                (receiver as MainViewModel).setSourcesEnabled(selectedSources, enabled)
                Unit
            }

            // Store the onboarding choices and mark onboarding as completed
            5 -> {
                val libraryMode = first as LibraryMode
                val themeMode = second as ThemeMode
                val viewModel = receiver as MainViewModel
                val appContainer = viewModel.appContainer
                // Both modes are saved to settings before the onboarding flags are written.
                appContainer.settings.setLibraryMode(libraryMode)
                val settings = appContainer.settings
                settings.setThemeMode(themeMode)
                (settings.preferences as SharedPreferences).edit()
                    .putInt("onboarding.version", 2.coerceAtLeast(0))
                    .putBoolean("onboarding.completed", true)
                    .apply()

                // apply() writes the preferences asynchronously, so this in-memory state can be
                // ahead of what is on disk.
                viewModel._uiState.update { currentState ->
                    currentState.copy(
                        showOnboarding = false,
                        themeMode = themeMode,
                        libraryMode = libraryMode
                    )
                }

                // LOCAL mode launches a ViewModelCoroutine in viewModelScope. Other modes reload
                // only if the state already shows a logged-in user; otherwise nothing loads here.
                if (libraryMode == LibraryMode.LOCAL) {
                    viewModel.viewModelScope.launch(block = ViewModelCoroutine(viewModel, false, null, 0))
                } else if (viewModel._uiState.value.loggedIn) {
                    viewModel.refreshLibrary()
                }
                Unit
            }

            // Reacts to a change of the node's toggle state
            else -> throw IllegalStateException("library-copy branch: compose foundation FocusableNode.onFocusStateChange")
        }
    }

    companion object {
        /**
         * Selectors other than 4 and 5, including 2, all get setSourceEnabled.
         */
        private fun nameFor(selector: Int): String = when (selector) {
            4 -> "setSourcesEnabled"
            5 -> "completeOnboarding"
            else -> "setSourceEnabled"
        }

        /**
         * Keyed the same way as nameFor, so each name is paired with its signature.
         */
        private fun signatureFor(selector: Int): String = when (selector) {
            4 -> "setSourcesEnabled(Ljava/util/Collection;Z)V"
            5 -> "completeOnboarding(Lcom/renvono/app/LibraryMode;Lcom/renvono/app/RenvonoThemeMode;)V"
            else -> "setSourceEnabled(Lcom/renvono/core/model/SourceDescriptor;Z)V"
        }
    }
}
