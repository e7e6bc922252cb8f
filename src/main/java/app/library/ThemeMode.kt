/*
 * Declares three theme choices and a type alias naming the same enum.
 */
package app.library

/** The app's theme choice; stored by name. */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}

typealias RenvonoThemeMode = ThemeMode
