/*
 * Holds ChapterStore.encodePart as a String-to-String function in a static field.
 */
package app.library

class EncodePartRef {
    companion object {
        @JvmField
        val instance: (String) -> String = ChapterStore::encodePart
    }
}
