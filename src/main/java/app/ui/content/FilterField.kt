/*
 * Names which browse filter a picker is editing: format, status, country or year.
 */
package app.ui.content

/** The browse filter whose picker is open. */
enum class FilterField {
    FORMAT,
    STATUS,
    COUNTRY,
    YEAR,
}
