/*
 * Dispatches one Function1 on its arity code. Codes 0 to 6 upsert a captured entity or list
 * through a store's adapter on the SQLite connection passed in. Codes 8 and 9 draw the content and
 * then a brush-filled path, and 13 runs an action and may close a resource. Codes outside 0 to 13
 * score how alike two titles are. Receiver and args are fixed at construction, while p1 comes with
 * each call, such as the connection that performSuspending supplies. Each branch casts its inputs,
 * so a code paired with the wrong types throws ClassCastException.
 */
package app.cache.queries

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.sqlite.SQLiteConnection
import app.extensions.TitleMatchScore
import kotlin.jvm.internal.Ref
import matching.AnimeTitleMatcher

/**
 * Function object whose behaviour is selected by [arity]; [receiver] and [args] are the captured values.
 */
internal class CallbackFunction(val arity: Int, val receiver: Any, val args: Any?) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (arity) {
            0 -> {
                (receiver as JobRepository).upsertAdapter.upsert(p1 as SQLiteConnection, args as AnilistMedia)
                return Unit
            }
            1 -> {
                (receiver as JobRepository).upsertAdapter.upsert(p1 as SQLiteConnection, args as ArrayList<*>)
                return Unit
            }
            2 -> {
                (receiver as ReadingProgressWriter).upsertAdapter.upsert(p1 as SQLiteConnection, args as ReadingProgressEntity)
                return Unit
            }
            3 -> {
                (receiver as DownloadJobStore).support.upsert(p1 as SQLiteConnection, args as ArrayList<*>)
                return Unit
            }
            4 -> {
                (receiver as ChapterStore).support.upsert(p1 as SQLiteConnection, args as ArrayList<*>)
                return Unit
            }
            5 -> {
                (receiver as ReaderProgressStore).support.upsert(p1 as SQLiteConnection, args as SourceBindingEntity)
                return Unit
            }
            6 -> {
                (receiver as PageStore).support.upsert(p1 as SQLiteConnection, args as ArrayList<*>)
                return Unit
            }
            7 -> {
                throw IllegalStateException("library-copy branch: foundation interaction c0.i_2 (an R8 name no file declares)")
            }
            8 -> {
                val drawScope = p1 as ContentDrawScope
                // Drawing the content first puts the path on top of it.
                drawScope.drawContent()
                drawScope.drawPath(receiver as Path, args as Brush)
                return Unit
            }
            9 -> {
                val drawScope = p1 as ContentDrawScope
                drawScope.drawContent()
                // Only a generic outline carries a path, so other outline kinds fail the cast.
                drawScope.drawPath((receiver as Outline.Generic).path, args as Brush)
                return Unit
            }
            10 -> {
                throw IllegalStateException("library-copy branch: foundation y.o0_2 (an R8 name no file declares)")
            }
            11 -> {
                throw IllegalStateException("library-copy branch: foundation y.o0_2 (an R8 name no file declares)")
            }
            12 -> {
                throw IllegalStateException("library-copy branch: foundation interaction c0.i_2 (an R8 name no file declares)")
            }
            13 -> {
                val action = receiver as Function0<*>
                val shouldClose = args as Function0<*>?
                val resource = p1 as AutoCloseable
                // The close predicate is evaluated after the action runs, so it can depend on the
                // action's effects.
                action.invoke()
                // Without a predicate the resource is always closed.
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    resource.close()
                }
                return Unit
            }

            else -> {
                val titleA = p1 as String
                val titleB = args as String
                with(receiver as AnimeTitleMatcher) {
                    // Any code outside 0 to 13 lands here, and a blank title on either side scores
                    // 0.0 before any comparison.
                    if (titleA.isBlank() || titleB.isBlank()) return TitleMatchScore(0.0, false, false, false, 31)
                    val nA = titleA
                    val nB = titleB
                    // Equal strings short-circuit to a perfect 1.0.
                    if (nA == nB) return TitleMatchScore(1.0, false, false, false, 0)

                    val aTokens = nA.toWordSet()
                    val bTokens = nB.toWordSet()
                    val containment = nA.contains(nB) || nB.contains(nA)
                    // Flags a substring match where one side has a single token and the other has
                    // several, so a lone word cannot claim a near-perfect score.
                    val suspiciousShortContainment = containment &&
                            minOf(aTokens.size, bTokens.size) == 1 &&
                            maxOf(aTokens.size, bTokens.size) > 1
                    // Takes the larger of the Dice coefficient and the overlap discounted by 0.92.
                    // With 2 and 4 tokens sharing 2, Dice is 4/6 ≈ 0.67 and overlap gives 1.0 ×
                    // 0.92, so the result is 0.92.
                    val tokenScore = if (aTokens.isEmpty() || bTokens.isEmpty()) 0.0 else {
                        val shared = aTokens.intersect(bTokens).size.toDouble()
                        val dice = (2.0 * shared) / (aTokens.size + bTokens.size).toDouble()
                        val overlap = shared / minOf(aTokens.size, bTokens.size).toDouble()
                        maxOf(dice, overlap * 0.92)
                    }

                    val compactMatch = nA.joinWords() == nB || nB.joinWords() == nA
                    // A suspicious match lands between 0.62 and 0.82: a tokenScore of 0.3 gives
                    // 0.62 and 0.9 gives 0.82. Plain containment scores at least 0.84, and
                    // compactMatch gives 0.90 only when there is no containment.
                    val boosted = when {
                        suspiciousShortContainment -> maxOf(0.62, tokenScore.coerceAtMost(0.82))
                        containment -> maxOf(0.84, tokenScore)
                        compactMatch -> 0.90
                        else -> tokenScore
                    }
                    // Only the suspicious case skips the final max, which keeps its 0.82 cap;
                    // otherwise a higher tokenScore overrides the boost. The flags report
                    // containment, compactMatch and whether tokenScore exceeds 0.58.
                    return TitleMatchScore(
                        if (suspiciousShortContainment) boosted else maxOf(boosted, tokenScore),
                        containment,
                        compactMatch,
                        tokenScore > 0.58, 2,
                    )
                }
            }
        }
    }
}
