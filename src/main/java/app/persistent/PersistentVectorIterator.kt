/*
 * Walks a PersistentVector as a mutable list iterator. Elements before tailStart are read through
 * a TrieIterator, and the rest come straight from the vector's tail. Each call first checks a
 * modCount snapshot against the vector. add, remove and set write through to the vector, take its
 * new size and modCount, then call reset to rebuild the trie cursor at the current index.
 */
package app.persistent

internal class PersistentVectorIterator(val vector: PersistentVector, index: Int) : IndexedIterator(index, vector.size), MutableListIterator<Any?> {

    var modCount = vector.modCount()

    /**
     * Index of element that was last accessed with either [next], [previous].
     */
    var lastIndex = -1

    internal fun checkForComodification() {
        if (modCount != vector.modCount()) {
            okio.a_2.e()
        }
    }

    override fun add(element: Any?) {
        checkForComodification()
        // Inserts at the cursor and steps past it, so a following next returns the element that
        // was there before.
        vector.add(index++, element)
        size = vector.size
        modCount = vector.modCount()
        lastIndex = -1
        reset()
    }

    var trieIterator: TrieIterator? = null

    init {
        reset()
    }

    internal fun reset() {
        val root = vector.root
        if (root == null) {
            trieIterator = null
            return
        }

        // Clears the low five bits of size-1 to get the first tail index; for size 70, 69 gives
        // 64, so indices 64..69 come from the tail.
        val tailStart = vector.size.dec().and(0x1f.inv())

        // The trie cursor cannot start beyond tailStart, so a cursor inside the tail parks it at
        // the end.
        val goodIndex = index.coerceAtMost(tailStart)

        val rootShift = vector.shift / 5 + 1

        val trieIterator = trieIterator
        if (trieIterator == null) {
            this.trieIterator = TrieIterator(root, goodIndex, tailStart, rootShift)
        } else {
            trieIterator.index = goodIndex
            trieIterator.end = tailStart
            trieIterator.height = rootShift

            // Grows the path array when the tree is now taller than the reused array.
            if (trieIterator.path.size < rootShift) {
                trieIterator.path = Array(rootShift) { null }
            }

            trieIterator.path[0] = root
            trieIterator.isTail = goodIndex == tailStart
            trieIterator.fill(goodIndex - if (trieIterator.isTail) 1 else 0, 1)
        }
    }

    override fun next(): Any? {
        checkForComodification()
        if (hasNext()) {
            lastIndex = index
            val trieIterator = trieIterator
            // With no root, every element lives in the tail and is indexed directly.
            if (trieIterator == null) {
                return vector.tail.get(index++)
            } else {
                return if (trieIterator.hasNext()) {
                    index++
                    trieIterator.next()
                } else {
                    // Once the trie is exhausted, tail positions are offset by end.
                    vector.tail.get(index++ - trieIterator.end)
                }
            }
        } else {
            kotlin.collections.b_2.o()
            return null
        }
    }

    override fun previous(): Any? {
        checkForComodification()
        if (hasPrevious()) {
            lastIndex = index.dec()
            val trieIterator = trieIterator
            if (trieIterator == null) {
                return vector.tail.get(--index)
            } else {
                val end = trieIterator.end
                // A cursor past end means the previous element sits in the tail at index-1-end.
                return if (index > end) {
                    vector.tail.get(--index - end)
                } else {
                    index = index.dec()
                    trieIterator.previous()
                }
            }
        } else {
            kotlin.collections.b_2.o()
            return null
        }
    }

    override fun remove() {
        checkForComodification()
        val lastIndex = lastIndex
        if (lastIndex == -1) {
            throw IllegalStateException()
        }
        vector.remove(this.lastIndex)
        // After next, lastIndex is index-1, so the removal shifts the cursor back one; after
        // previous the two are equal and index stays.
        if (this.lastIndex < index) {
            index = this.lastIndex
        }
        size = vector.size
        modCount = vector.modCount()
        this.lastIndex = -1
        // The structure changed, so the trie cursor is rebuilt at the adjusted index.
        reset()
    }

    override fun set(element: Any?) {
        checkForComodification()
        val lastIndex = lastIndex
        if (lastIndex == -1) {
            throw IllegalStateException()
        }

        vector.set(this.lastIndex, element)
        modCount = vector.modCount()
        reset()
    }
}
