/*
 * Pairs content colors with theme tokens as one immutable value that has structural equality.
 */
package app.library

import app.data.query.ContentColors

internal data class RenvonoThemeSpec(
    val colors: ContentColors,
    val tokens: ThemeTokens
)
