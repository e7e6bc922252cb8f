package app.repository

import kotlin.random.Random

/**
 * The AniList sync queue's retry timing: a failed queued entry waits baseDelayMs doubled per
 * attempt, at most maxDelayMs, plus up to a quarter of that drawn from random.
 */
class AppRepositories(
    val baseDelayMs: Long = 1_000L,
    val maxDelayMs: Long = 60L * 60L * 1000L,
    val random: Random = Random.Default,
)
