/*
 * Gives PreviewSection a catalog name and reads its items under the name entries.
 */
package catalog

import app.preview.PreviewItem
import app.preview.PreviewSection

/** The recommendations import preview, as EditorStateHandler kind 11 names it. */
typealias CatalogSection = PreviewSection

val PreviewSection.entries: List<PreviewItem> get() = items
