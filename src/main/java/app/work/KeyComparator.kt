/*
 * Orders several kinds of value, picking the rule by the kind given at construction. The rules
 * are: byte arrays by length and then by bytes, entries by their order field, integer ranges by
 * span, ranked items by priority from highest down, indexed items by index, strings through
 * Entities.EscapeMode.a, and layout nodes by z-index and then by place order.
 */
package app.work

import app.core.OrderedEntry
import layout.LayoutNode
import node.IndexedItem
import node.RankedItem
import org.jsoup.nodes.Entities

class KeyComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val prev = o1 as ByteArray
                @Suppress("UNCHECKED_CAST")
                val next = o2 as ByteArray
                // Shorter arrays sort first whatever their contents, then the first differing byte
                // decides using signed values; for example, [1, 2] against [1, 5] gives -3, and
                // 0x80 counts as -128, so it sorts below 1.
                if (prev.size != next.size) {
                    return prev.size - next.size
                }
                var i = 0
                val limit = prev.size
                while (i < limit) {
                    if (prev[i] != next[i]) {
                        return prev[i] - next[i]
                    }
                    i++
                }
                return 0
            }
            1 -> {
                val a = o1 as OrderedEntry
                val b = o2 as OrderedEntry
                val ak = a.order
                val bk = b.order
                return ak.compareTo(bk)
            }
            2 -> {
                val prev = o1 as IntRange
                val nxt = o2 as IntRange
                // Only the distance last - first counts, so 0..4 and 10..14 compare as equal.
                val pp = prev.last - prev.first
                val np = nxt.last - nxt.first
                return pp - np
            }
            3 -> {
                val a = o1 as RankedItem
                val b = o2 as RankedItem
                // The arguments are swapped, so a higher priority sorts first.
                return b.priority.compareTo(a.priority)
            }
            4 -> {
                val a = o1 as IndexedItem
                val b = o2 as IndexedItem
                return a.index.compareTo(b.index)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val s1 = o1 as String
                @Suppress("UNCHECKED_CAST")
                val s2 = o2 as String
                return Entities.EscapeMode.a(s1, s2)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val a = o1 as LayoutNode
                @Suppress("UNCHECKED_CAST")
                val b = o2 as LayoutNode
                val al = a.layoutDelegate.measureDelegate.zIndex
                val bl = b.layoutDelegate.measureDelegate.zIndex
                // Nodes with equal zIndex fall back to comparing their place order, which must be
                // a Comparable of a matching type.
                return if (al == bl) {
                    val aid = a.placeOrder()
                    val bid = b.placeOrder()
                    @Suppress("UNCHECKED_CAST")
                    (aid as Comparable<Any?>).compareTo(bid)
                } else {
                    al.compareTo(bl)
                }
            }
        }
    }
}
