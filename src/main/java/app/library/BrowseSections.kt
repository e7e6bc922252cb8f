/*
 * Holds the section names used when the browse landing page loads its sections.
 */
package app.library

/** The browse landing sections BrowseLandingLoader asks AniListClient.fetchBrowseSection for. */
const val BROWSE_SECTION_TRENDING = "trending"
const val BROWSE_SECTION_POPULAR = "popular"
const val BROWSE_SECTION_POPULAR_MANHWA = "popular-manhwa"
const val BROWSE_SECTION_TOP_MANGA = "top-100"
