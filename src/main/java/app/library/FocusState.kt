package app.library

import app.anilist.AnilistTitleLanguage

/** The AniList page repository's settings provider: the title language cached media are shown in. */
fun interface FocusState {
    operator fun invoke(): AnilistTitleLanguage
}
