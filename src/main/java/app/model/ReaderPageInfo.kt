package app.model

/** A page of a neighbouring chapter segment: the reader's page. */
typealias ReaderPageInfo = app.anilist.ReaderPage
