/*
 * Exposes Compose's vertical-centre and start alignments as JVM fields, so Java callers read them
 * without going through Alignment's companion.
 */
package ui

/** Alignment's constants under the name Alignments and the field names its callers read. */
object Alignments {
    @JvmField val centerVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
}
