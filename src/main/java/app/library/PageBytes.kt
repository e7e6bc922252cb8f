/*
 * Pairs a page's raw bytes with the fromCache flag that describes them.
 */
package app.library

data class PageBytes(val bytes: ByteArray, val fromCache: Boolean)
