/*
 * Walks a ListOwner's keys (kind 0) or values (kind 1), or an ArrayOwner's array (kind 2), by
 * position from 0 up to count, which is read from the owner's size when the iterator is built.
 * next() reads at cursor and then advances. remove() steps cursor back, removes at that index
 * through the owner and shrinks count, so the next read uses the same index again. canRemove
 * allows one removal per next().
 */
package app.collections

/**
 * Index-based iterator over a [ListOwner] (kind 0 or 1) or an [ArrayOwner] (kind 2).
 */
class CollectionIterator : MutableIterator<Any?> {

    @JvmField
    var owner: Any? = null

    @JvmField
    var cursor: Int = 0

    @JvmField
    var count: Int = 0

    @JvmField
    var kind: Int = 0

    @JvmField
    var canRemove: Boolean = false

    constructor(owner: ListOwner, kind: Int) : this(owner.size) {
        this.kind = kind
        this.owner = owner
    }

    constructor(owner: ArrayOwner) : this(owner.size) {
        this.kind = 2
        this.owner = owner
    }

    constructor(count: Int) {
        this.count = count
    }

    override fun hasNext(): Boolean = cursor < count

    override fun next(): Any? {
        if (hasNext()) {
            val i = cursor
            val result = when (kind) {
                0 -> (owner as ListOwner).keyAt(i)
                1 -> (owner as ListOwner).valueAt(i)
                else -> (owner as ArrayOwner).array[i]
            }
            // canRemove is set only after a successful read, so remove() works only after a
            // next().
            cursor++
            canRemove = true
            return result
        }
        kotlin.collections.b_2.o()
        return null
    }

    override fun remove() {
        if (canRemove) {
            cursor--
            val i = cursor
            when (kind) {
                0 -> (owner as ListOwner).removeAt(i)
                1 -> (owner as ListOwner).removeAt(i)
                else -> (owner as ArrayOwner).removeAt(i)
            }
            count--
            canRemove = false
            return
        }
        okio.a_2.s("Call next() before removing an element.")
    }
}
