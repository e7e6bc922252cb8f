/*
 * Wraps the source list's composition in a restart group. render casts its untyped arguments,
 * composes the list once, and registers a restart callback that calls render again with the same
 * arguments.
 */
package app.sources

import app.anilist.SourceDescriptor
import app.core.l0_2
import app.model.MainUiState

/**
 * The sources panel over [sources] (SourceListContent kind 1 draws it; kind 0 restarts [render]): the heading,
 * how many sources are active (the state's visible sources, the count the Sources header shows), All on / All off
 * and one entry per source with its switch.
 */
class SourcesPanel(@JvmField val sources: List<SourceDescriptor>) {
    fun render(
        onBulkChange: Any?, titleKey: Any?, state: Any?, index: Any?, badgeOf: Any?, selectedKey: Any?, onEntryToggle: Any?,
        onPrimaryAction: Any?, onSecondaryAction: Any?, composer: l0_2, changed: Int,
    ) {
        composer.startRestartGroup(-1146212306)
        // Each untyped argument is cast where it is used, so a wrong type throws
        // ClassCastException before the list is composed.
        val uiState = state as MainUiState
        SourceListContent(
            uiState.installedSources.size, titleKey as String, selectedKey as String?, sources, index as Map<*, *>, badgeOf as Function1<*, *>,
            onPrimaryAction as Function1<*, *>, onSecondaryAction as Function1<*, *>, onBulkChange as Function2<*, *, *>,
            onEntryToggle as Function2<*, *, *>, uiState,
        ).invoke(composer, changed)
        // When endRestartGroup returns null, no callback is set. Otherwise the callback keeps this
        // panel and the raw, uncast arguments, including the same changed value, for the next
        // restart.
        composer.endRestartGroup()?.callback = SourceListContent(
            this, onBulkChange, titleKey, state, index, badgeOf, selectedKey, onEntryToggle, onPrimaryAction, onSecondaryAction, changed,
        )
    }
}
