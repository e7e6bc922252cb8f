/*
 * Holds the same instance as ComposerEmpty.EMPTY, so identity checks agree.
 */
package app.core

/** Composer.Empty (ComposerEmpty) under the name ComposerMarkers. */
object ComposerMarkers {
    @JvmField val empty: Any? = ComposerEmpty.EMPTY
}
