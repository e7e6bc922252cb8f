// First-commit member of app/library/SearchLambda.kt that can't compile, kept out of the build (listed in left-out.txt):
// TextClassifier.suggestSelection, foundation's text-selection suggestion (a library copy merged into this file), over
// app.lambdas.Duration/OffsetUtils, app.work5.TextSelectionHelper and selection.ImportDataSource/SelectionState, which
// no file declares; nothing calls it.
package app.library

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import app.lambdas.Duration
import app.lambdas.OffsetUtils
import app.work5.TextSelectionHelper
import kotlinx.coroutines.sync.withLock
import selection.ImportDataSource
import selection.SelectionState

/**
 * Asks the classifier for a selection suggestion over the span of within and returns the suggested
 * start and end as a Duration. The range is either handed to the source at once or recorded in its
 * selection state together with the classification.
 */
internal suspend inline fun TextClassifier.suggestSelection(source: ImportDataSource, text: CharSequence, within: Duration): Duration {
    val span = within

        // The request covers the span from start to end of `within`, and text classification is
        // requested only on Android S and later.
        val request = TextSelection.Request.Builder(text, span.start, span.end)
            .setDefaultLocales(source.defaultLocales())
            .apply { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { TextSelectionHelper.includeTextClassification(this) } }
            .build()
        // This call resolves to TextClassifier's own suggestSelection(TextSelection.Request)
        // member, which takes precedence over this extension, so it does not recurse.
        val suggestion = suggestSelection(request)
        // The classifier's start and end indices are packed into one range, which both return
        // paths use.
        val adjusted = OffsetUtils.range(suggestion.selectionStartIndex, suggestion.selectionEndIndex)
        // Before Android S, or when no classification came back, the suggestion is applied
        // directly instead of being stored in the selection state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || suggestion.textClassification == null) {
            // The classifier itself is passed along with the text and the adjusted range.
            source.applySuggestion(text, adjusted, this)
            return Duration(adjusted)
        }
        // Holding the source's mutex keeps this state update from interleaving with other holders
        // of the same lock.
        source.mutex.withLock {
            val state = source.selectionState
            // The whole state is replaced at once, so readers see the text, range and
            // classification from the same suggestion.
            state.value = SelectionState(
                text = text,
                range = adjusted,
                classification = suggestion.textClassification
            )
        }
        return Duration(adjusted)

}
