/*
 * Holds one selectable theme: its mode, labels, nullable dark flag and colour swatches.
 */
package app.library

data class ThemeChoice(
    val mode: ThemeMode,
    val name: String,
    val description: String,
    val dark: Boolean?,
    val swatches: List<Int>
)

typealias RenvonoThemeChoice = ThemeChoice
