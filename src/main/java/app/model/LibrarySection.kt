/*
 * Groups library items under a key and title, with a list status that may be null.
 */
package app.model

import app.anilist.ListStatus

data class LibrarySection(
    val key: String,
    val title: String,
    val items: List<LibraryItem>,
    val status: ListStatus?,
)
