package app.cache.queries

import app.extensions.TitleMatchScore
import kotlin.jvm.internal.Ref
import matching.AnimeTitleMatcher

/**
 * Function object whose behaviour is selected by [arity]; [receiver] and [args] are the captured values.
 */
internal class CallbackFunction(val arity: Int, val receiver: Any, val args: Any?) : Function1<Any, Any> {

    /**
     * The arity chooses the casts for receiver, args and p1, so a mismatched arity throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (arity) {
            0 -> {
                (receiver as JobRepository).upsertAdapter.w0(p1 as n5.a_2, args as AnilistMedia)
                return Unit
            }
            1 -> {
                (receiver as JobRepository).upsertAdapter.v0(p1 as n5.a_2, args as ArrayList<*>)
                return Unit
            }
            2 -> {
                (receiver as ReadingProgressWriter).upsertAdapter.w0(p1 as n5.a_2, args as ReadingProgressEntity)
                return Unit
            }
            3 -> {
                (receiver as DownloadRepository).upsertAdapter.v0(p1 as n5.a_2, args as ArrayList<*>)
                return Unit
            }
            4 -> {
                (receiver as ChapterStore).upsertAdapter.v0(p1 as n5.a_2, args as ArrayList<*>)
                return Unit
            }
            5 -> {
                (receiver as ReaderProgressWriter).upsertAdapter.w0(p1 as n5.a_2, args as SourceBindingEntity)
                return Unit
            }
            6 -> {
                (receiver as SavedLibraryRepository).upsertAdapter.v0(p1 as n5.a_2, args as ArrayList<*>)
                return Unit
            }
            7 -> {
                (receiver as c0.i_2).b(args as c0.j_2)
                return Unit
            }
            8 -> {
                val drawScope = p1 as t2.l0_2
                drawScope.b()
                e2.d_2.e0(drawScope, receiver as c2.i_2, args as c2.r_2, 0.0f, null, 60)
                return Unit
            }
            9 -> {
                val drawScope = p1 as t2.l0_2
                drawScope.b()
                e2.d_2.e0(drawScope, (receiver as c2.h0_2).c, args as c2.r_2, 0.0f, null, 60)
                return Unit
            }
            10 -> {
                val found = args as Ref.BooleanRef
                val matched = (p1 as y.o0_2).G(receiver as l2.b_2)
                // found is sticky: once any call matches, every later call returns false.
                found.element = found.element || matched
                return !found.element
            }
            11 -> {
                val found = args as Ref.BooleanRef
                val matched = (p1 as y.o0_2).j0(receiver as o2.x_2)
                found.element = found.element || matched
                return !found.element
            }
            12 -> {
                (receiver as c0.i_2).b(args as c0.h_2)
                return Unit
            }
            13 -> {
                val action = receiver as Function0<*>
                val shouldClose = args as Function0<*>?
                val resource = p1 as q0.g_2
                // The action runs before the close predicate is evaluated.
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
                    // A blank title on either side returns the default score without comparing.
                    if (titleA.isBlank() || titleB.isBlank()) return TitleMatchScore()
                    val nA = titleA
                    val nB = titleB
                    // Equality is case-sensitive, and so is contains below.
                    if (nA == nB) return TitleMatchScore(score = 1.0, acronym = false)

                    val aTokens = nA.toWordSet()
                    val bTokens = nB.toWordSet()
                    val containment = nA.contains(nB) || nB.contains(nA)
                    // Only one side is a single word, so it may be a short prefix of a longer
                    // title.
                    val suspiciousShortContainment = containment &&
                            minOf(aTokens.size, bTokens.size) == 1 &&
                            maxOf(aTokens.size, bTokens.size) > 1
                    val tokenScore = if (aTokens.isEmpty() || bTokens.isEmpty()) 0.0 else {
                        val shared = aTokens.intersect(bTokens).size.toDouble()
                        val dice = (2.0 * shared) / (aTokens.size + bTokens.size).toDouble()
                        val overlap = shared / minOf(aTokens.size, bTokens.size).toDouble()
                        // With 3 and 2 words sharing 2, dice is 4/5 = 0.8 and overlap is 2/2 ×
                        // 0.92 = 0.92, giving 0.92.
                        maxOf(dice, overlap * 0.92)
                    }

                    val compactMatch = nA.joinWords() == nB || nB.joinWords() == nA
                    val boosted = when {
                        // For the short-containment case the score is held between 0.62 and 0.82;
                        // the 0.92 above becomes 0.82.
                        suspiciousShortContainment -> maxOf(0.62, tokenScore.coerceAtMost(0.82))
                        // Containment is checked before compactMatch, so it sets a floor of 0.84.
                        containment -> maxOf(0.84, tokenScore)
                        compactMatch -> 0.90
                        else -> tokenScore
                    }
                    return TitleMatchScore(
                        score = if (suspiciousShortContainment) boosted else maxOf(boosted, tokenScore),
                        contains = containment,
                        compactMatch = compactMatch,
                        strongTokenOverlap = tokenScore > 0.58,
                    )
                }
            }
        }
    }
}
