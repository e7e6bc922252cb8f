/*
 * Lays out a source-picking sheet as a rounded, scrollable card: a header, then one card per
 * readable match with its chapter count, then either the extra installed sources or a button to
 * reveal them, and finally any diagnostics. Taps go to details, which either selects a match or
 * searches a source. A full-width search field follows below the card.
 */
package app.compose

// First-commit text of SourceScreenKt.sourceChapterList's dialog body and sourceAction's field line that the build no
// longer runs: the first commit's compiled Find source sheet (ScaffoldBodyContent, SourceListContent) is the dialog's
// body, and sourceAction's field is InputFieldContent (the field with its Search button). Out of the build.

fun sourceChapterListDialogBody() {
        // The corner radius comes from LocalAppStyle's large corner, so it follows the app style
        // rather than a fixed size.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(LocalAppStyle.current.corners.large),
        ) {
            // verticalScroll is applied before padding, so the 16 dp inset scrolls with the
            // content; the items are 8 dp apart.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The header comes first, followed by the matches in their list order.
                sourceScreen(state, details)
                // The fallback 0 is not reached in practice, because matches only holds entries
                // with a resolved count.
                matches.forEach { match ->
                    val chapterCount = state.sourceMatchChapterCounts[journeyEvent(match.source, match.manga.url)] ?: 0
                    // A card is selected when its source's package name equals that of
                    // state.hunk(); when hunk() is null and packageName is not, no card shows as
                    // selected.
                    sourceMatchCard(
                        match,
                        chapterCount,
                        match.source.packageName == state.hunk()?.packageName,
                        null,
                    ) { details.selectSourceMatch(match) }
                }
                // Either the full installed list or a single expand button is shown. When nothing
                // extra is installed, neither appears.
                if (hasPickerOptions) {
                    // An extra installed source is marked when its sourceKey is already in
                    // matchedKeys, and tapping it starts a search of that source.
                    additionalInstalled.forEach { source ->
                        sourceCard(source, sourceKey(source) in matchedKeys) { details.searchSource(source) }
                    }
                } else if (additionalInstalled.isNotEmpty()) {
                    // The button only sets showPicker, and it carries an icon with no text.
                    TextButton(onClick = { showPicker.value = true }) {
                        Icon(imageVector = Icons.Default.Add, contentDescription = null)
                    }
                }
                // Each diagnostic is rendered through its toString as its own section title.
                diagnostics.forEach { sectionTitle(it.toString()) }
            }
        }
            // Query edits go to onQueryChange and submissions to onSearch; enabled controls
            // whether the field accepts input.
            searchField(query, enabled, onQueryChange, onSearch, Modifier.fillMaxWidth())
}
