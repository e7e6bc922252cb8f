// First-commit members of app.util.AppUtils that can't compile, kept out of the build (listed in left-out.txt).
// They are R8-merged copies of library internals: Coil's disk-cache response head (b7.s, b7.q_2), the Compose
// runtime's MultiValueMap and PrioritySet (app.collections.o0_2/p0_2, t.b0_2), foundation's scrollable-semantics
// walk (b3.*, a3.*), Coil's AsyncImage content and foundation's LazyGrid and Pager layouts (v1.*, h0.*, j0.*, e0.*),
// none of which any file declares. The built AppUtils keeps each of them reduced to a throw; no app path reaches them.
package app.util

import android.content.Context
import app.tasks.g1_2
import app.tasks.l2_2
import app.library.q2_2
import app.data.query.g2_2
import app.data.query.p4_2
import e0.j1_2
import app.core.a3_2
import app.core.l0_2
import i0.l1_2
import i0.y0_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty0
import kotlinx.coroutines.CoroutineScope
import okio.BufferedSink
import okio.BufferedSource
import app.collections.a1
import app.collections.o0_2
import app.collections.p0_2
import u2.k1_2
import u2.y1_2
import y.p1_2

abstract class AppUtils {

    companion object {
        /**
         * Reads back exactly the layout writeResponseHead writes, line for line, so a change to
         * the order or format on either side must be made on both.
         */
        @JvmStatic
        fun readResponseHead(source: BufferedSource): b7.s? {
            // The layout is a status, two millisecond longs, a value count, then that many
            // "name:value" lines, as writeResponseHead writes them. readUtf8LineStrict throws
            // EOFException on a line without a terminator, and toInt or toLong throw
            // NumberFormatException on bad numbers.
            val status = source.readUtf8LineStrict().toInt()
            // The two millisecond values are read in the order they were written and passed to
            // b7.s in that same order, right after status.
            val requestMs = source.readUtf8LineStrict().toLong()
            val responseMs = source.readUtf8LineStrict().toLong()
            // A LinkedHashMap keeps header names in the order they first appear, and toMap below
            // keeps that order in the copy handed to b7.q_2.
            val fieldsMap = LinkedHashMap<String, MutableList<String>>()
            // size counts values, not distinct names; a repeated name takes one line per value.
            val size = source.readUtf8LineStrict().toInt()

            // A count of 0, or a negative one, reads no header lines and yields an empty header
            // map.
            for (i in 0 until size) {
                val line = source.readUtf8LineStrict()
                // The split is at the first ':', so a value may contain ':' but a name may not.
                val pos = line.indexOf(':')

                // A line without ':' ends the whole parse with null after okio.a_2.f is called.
                if (pos == -1) {
                    okio.a_2.f(kotlin.collections.unsigned.a_2.C("Unexpected header: ", line))
                    return null
                }

                // Only the name is trimmed; the value keeps any whitespace after the colon.
                val headerName = line.substring(0, pos).trim()
                // For the line "Content-Type: text/html" the name is "Content-Type" and the value
                // " text/html", with its leading space.
                val headerValue = line.substring(pos + 1)
                // Names are lowercased, so "Content-Type" and "content-type" lines merge into one
                // list, in the order they were read.
                val lowercase = headerName.lowercase()
                // getOrPut creates a name's list only on its first value, so every name in the map
                // has at least one value.
                val fields = fieldsMap.getOrPut(lowercase) { ArrayList() }

                fields.add(headerValue)
            }

            // The map is copied by toMap, so the result does not share fieldsMap; the last two
            // arguments of b7.s are always null from this path.
            return b7.s(status, requestMs, responseMs, b7.q_2(fieldsMap.toMap()), null, null)
        }

        /**
         * Takes one value out of key's entry. As addValue builds them, an entry is either one
         * plain value or, after a second different value, a p0_2 given both; the result tells
         * whether anything matched.
         */
        @JvmStatic
        fun removeValue(map: o0_2, key: Any?, value: Any?): Boolean {
            // A null from map.d(key) returns false and leaves the map unchanged.
            val current = map.d(key)

            return when {
                current == null -> false

                // For a p0_2 the result of l(value) is returned. The key is removed only when that
                // result is true and b() then holds.
                current is p0_2 -> {
                    val set = current.l(value)

                    // When l returns false, && stops before b() is called, so the key is kept.
                    if (set && current.b()) {
                        map.k(key)
                    }

                    set
                }

                // A plain value is removed only when it equals value (==); any other plain value
                // leaves the map unchanged.
                current == value -> {
                    // A plain entry holds only this one value, so matching removes the key
                    // outright.
                    map.k(key)
                    true
                }

                else -> false
            }
        }

        /**
         * Applies removeValue's rule for one value to every key at once, walking the slots
         * directly instead of looking keys up one by one.
         */
        @JvmStatic
        fun removeAllValues(map: o0_2, value: Any?) {
            val metadata = map.a
            // metadata holds eight one-byte markers per Long. Groups 0 through n are scanned, so
            // the final Long of metadata is never read.
            val n = metadata.size - 2

            // With fewer than two Longs in metadata, n is below 0 and no slot is visited.
            if (n >= 0) {
                var i = 0
                while (true) {
                    var bitfield = metadata[i]

                    // Skips metadata groups in which every slot is empty or deleted.
                    if (((bitfield.inv() shl 7) and bitfield and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // j is 8 for every group before the last and 7 for group n. For i < n, (i
                        // - n).inv() is n - i - 1, which is at least 0, so the shift gives 0. For
                        // i == n it is -1, so the shift gives 1. With n = 2, groups 0 and 1 cover
                        // slots 0-15 and group 2 covers slots 16-22.
                        val j = 8 - ((i - n).inv() ushr 31)

                        for (k in 0 until j) {
                            // Only bytes below 0x80 are visited; the group test above treats bytes
                            // with the top bit set as empty or deleted.
                            if ((bitfield and 0xffL) < 128L) {
                                // The slot index is group * 8 + byte position, so group 2, byte 3
                                // gives slot 19. The same index addresses the key in map.b and the
                                // value in map.c.
                                val index = (i shl 3) + k
                                val key = map.b[index]
                                val current = map.c[index]

                                val matches: Boolean
                                // A p0_2 value gets l(value), and the slot is cleared through
                                // map.l only when b() then returns true; otherwise the p0_2 stays
                                // in place.
                                if (current is p0_2) {
                                    // Unlike removeValue, the Boolean from l does not count here;
                                    // b() alone decides whether the slot is cleared.
                                    current.l(value)
                                    matches = current.b()
                                } else {
                                    // Plain values match by identity (===), while removeValue
                                    // compares with ==, so an equal but distinct instance is kept
                                    // here.
                                    matches = current === value
                                }

                                if (matches) {
                                    // bitfield is a local copy of metadata[i] taken before the
                                    // inner loop, so clearing a slot with map.l does not change
                                    // which bytes this group still visits.
                                    map.l(index)
                                }
                            }

                            // Shifting right by 8 brings the next slot's byte into the low bits.
                            bitfield = bitfield shr 8
                        }

                        // Only the last group is shorter than 8, so reaching it ends the scan.
                        if (j != 8) return
                    }

                    // Groups that fail the full-slot test also reach this check, so a table whose
                    // last group is entirely empty or deleted still ends here.
                    if (i == n) return
                    i++
                }
            }
        }

        /** Removes the largest value from the heap, dropping any duplicates of it, and returns it. */
        @JvmStatic
        fun popMaxValue(heap: t.b0_2): Int {
            val size = heap.b
            // The heap must not be empty, because a(0) is read before the size is checked.
            val max = heap.a(0)
            // Each pass removes one copy of max until the root differs. pushValue only rejects a
            // value equal to the root or the last slot, so several copies can be present.
            while (heap.b != 0 && heap.a(0) == max) {
                // The root is refilled from heap.b() and then sifted down.
                heap.f(0, heap.b())
                heap.e(heap.b - 1)
                val count = heap.b
                val half = count ushr 1
                var index = 0
                while (index < half) {
                    val current = heap.a(index)
                    // The children of index i are 2i + 1 and 2i + 2, so index 1 has slots 3 and 4.
                    // Only indices below count / 2 have a child; count 5 gives half 2.
                    val right = (index + 1) * 2
                    val left = right - 1
                    val leftValue = heap.a(left)
                    // right < count covers a node with only a left child: with count 6, index 2
                    // has left 5 and right 6, so only slot 5 is compared with current.
                    if (right < count) {
                        val rightValue = heap.a(right)
                        // The larger child moves up, and on a tie the left child is taken.
                        if (rightValue > leftValue) {
                            // When the right child beats the left but not current, neither child
                            // can rise, so sinking ends at once.
                            if (rightValue > current) {
                                heap.f(index, rightValue)
                                heap.f(right, current)
                                index = right
                                continue
                            }
                            break
                        }
                    }
                    // Sifting stops once the chosen child is not larger than the value being sunk.
                    if (leftValue <= current) {
                        break
                    }
                    // Both slots are written, so the sunk value now sits at left and the next
                    // round continues from there; the right branch above does the same for right.
                    heap.f(index, leftValue)
                    heap.f(left, current)
                    index = left
                }
            }
            // Because every copy of max at the root is drained first, each call yields a distinct
            // top value and the next call starts from a different root, or an empty heap.
            return max
        }

        /**
         * Walks the nodes under node and calls action once for each one that has positive-area
         * bounds, a b3.k_2.e function and a b3.u_2.w entry whose b gives a positive number; depth
         * goes up by one at each such node, and its own descendants are walked by a recursive
         * call.
         */
        @JvmStatic
        fun forEachSemanticsNode(node: b3.q_2, depth: Int, action: a3.j_2) {
            // The stack starts with an array of 16 slots; nodes are taken from index size - 1, the
            // most recently added end.
            val stack = g1.e_2(arrayOfNulls<b3.q_2>(16))
            var children = node.i(false, false)
            while (true) {
                // Each outer round appends the latest children list to the end of the stack, then
                // the inner loop drains it until some node's children need exploring.
                stack.e(stack.e, children)
                while (true) {
                    val size = stack.e
                    // Only an empty stack ends the walk; stack.l(size - 1) has to take the entry
                    // off, or size never reaches 0.
                    if (size == 0) {
                        return
                    }
                    val current = stack.l(size - 1) as b3.q_2
                    val skipped = b3.t_2.g(current)
                    val config = current.d
                    // A skipped node is dropped together with everything under it, because its
                    // children are never added.
                    if (skipped) continue
                    // The same holds for a node whose config contains b3.u_2.j: it and its subtree
                    // are passed over.
                    if (config.c.b(b3.u_2.j)) continue

                    // A node that reaches this point without a coordinator ends the whole walk
                    // with the exception from w1.a_2.e.
                    val nodeCoordinator = current.d()
                        ?: throw w1.a_2.e("Expected semantics node to have a coordinator.")

                    val bounds = q2_2.P(r2.d0_2.e(nodeCoordinator, true))

                    // Zero or negative width or height fails this test: bounds with a = 10 and c =
                    // 10 have no width, so that node and all below it are dropped.
                    if (bounds.a < bounds.c && bounds.b < bounds.d) {
                        val scrollAction = b3.t_2.f(config, b3.k_2.e) as Function2<*, *, *>?
                        val scrollRange = b3.t_2.f(config, b3.u_2.w) as b3.i_2?

                        if (scrollAction != null && scrollRange != null &&
                            (scrollRange.b.invoke() as Number).toFloat() > 0.0f
                        ) {
                            // The matching node's subtree goes to the recursive call with
                            // childDepth, not to this stack, so continue moves on without adding
                            // its children here.
                            val childDepth = 1 + depth
                            action.invoke(a3.k_2(current, childDepth, bounds, nodeCoordinator))
                            forEachSemanticsNode(current, childDepth, action)
                            continue
                        }
                        // A visible node that does not match hands its children to the outer loop,
                        // which appends them and resumes draining at the same depth.
                        children = current.i(false, false)
                        break
                    }
                }
            }
        }

        /**
         * Every line written here ends with byte 10, and the order matches readResponseHead's
         * reads one for one.
         */
        @JvmStatic
        fun writeResponseHead(response: b7.s, sink: BufferedSink) {
            // Byte 10 is '\n', the terminator readResponseHead expects after every line.
            sink.writeDecimalLong(response.a.toLong()).writeByte(10)
            sink.writeDecimalLong(response.b).writeByte(10)
            sink.writeDecimalLong(response.c).writeByte(10)
            // entries is walked twice, once to count and once to write, so it must not change in
            // between or the count line would disagree with the lines that follow.
            val entries = response.d.a.entries
            // count is the total number of values across all names, matching the
            // one-line-per-value loop below. For {a: [1, 2], b: [3]} it writes 3.
            var count = 0
            for (entry in entries) {
                count += entry.value.size
            }
            // A head with no values still writes a count line of 0, which readResponseHead turns
            // into an empty header map.
            sink.writeDecimalLong(count.toLong()).writeByte(10)
            for (entry in entries) {
                // A name with three values produces three lines carrying the same name, which
                // readResponseHead merges back into one list.
                for (value in entry.value) {
                    // Names and values are written unescaped. Neither may contain '\n', and the
                    // name may not contain ':'.
                    sink.writeUtf8(entry.key).writeUtf8(":").writeUtf8(value).writeByte(10)
                }
            }
        }

        /**
         * Emits one layout node whose modifier carries a t6.b_2 element built from a request for
         * state.a and the other arguments; the changed flags decide whether the body runs, and
         * both the emit and skip paths end by handing the arguments to the scope from
         * composer.r().
         */
        @JvmStatic
        fun imageLayout(
            state: t6.a_2,
            contentDescription: String?,
            modifier: v1.o_2,
            transform: Function1<Any?, Any?>,
            onState: Function1<Any?, Any?>,
            alignment: v1.c_2,
            contentScale: r2.m_2,
            composer: l0_2,
            changed: Int,
            changed1: Int,
        ) {
            composer.Y(1236588022)
            // A group the caller already filled in is kept. Only a group left at 0 is filled from
            // the composer comparison: 4 if it returns true, 2 if not.
            var dirty = if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(contentDescription)) 32 else 16)
            }
            // Each parameter takes the next pair of bits three up: modifier uses mask 0x180 with
            // 256 for true and 128 for false, transform 0xc00 with 2048 and 1024, and so on up to
            // bits 28 and 29.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // The two function parameters, transform and onState, are compared with
                // composer.h; the other parameters go through composer.f.
                dirty = dirty or (if (composer.h(transform)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onState)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(alignment)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(contentScale)) 1048576 else 524288)
            }
            // Groups 7 to 9 are filled by comparing the constants 1.0f, null and 1, not
            // parameters.
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.c(1.0f)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.f(null)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.d(1)) 536870912 else 268435456)
            }
            // changed1's first group compares the constant true, giving 4 when g returns true and
            // 2 otherwise, like every group in dirty.
            val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (!composer.g(true)) 2 else 4) else changed1
            // With every dirty group at 2 and bit 0 clear, dirty and 0x12492493 equals 306783378;
            // if dirty1's low bits are also 2, the second argument is false. A single group at 4,
            // or bit 0 set, makes it true.
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                val model = state.a
                t6.h_2.b
                // Each X call from here is matched by a p(false) call: a model that is already an
                // f7.h_2 goes through three X calls and ends with three p(false) calls, any other
                // model through two and ends with two.
                composer.X(-329318062)
                val empty = f1.n_2.a
                var request: f7.h_2
                // An f7.h_2 model is used as the request itself; any other model becomes the data
                // of a new request built from the composer's Context.
                if (model is f7.h_2) {
                    composer.X(-1008895720)
                    request = model
                    // A request whose t.g is set is used as it is; otherwise a sizeResolver from
                    // contentScale is attached.
                    if (request.t.g != null) {
                        composer.X(-1008855668)
                        composer.p(false)
                        composer.p(false)
                        composer.p(false)
                    } else {
                        composer.X(-1008807494)
                        val sizeResolver = t6.h_2.a(contentScale, composer)
                        // The sized request is rebuilt only when a comparison returns true or the
                        // slot holds the empty sentinel.
                        val invalid = composer.f(request) or composer.f(sizeResolver)
                        // The slot is read on every pass, rebuilt or not, so the slot reads stay
                        // in the same order.
                        var remembered = composer.M()
                        if (invalid || remembered === empty) {
                            // The builder is seeded from the given request, and only n is set
                            // before building.
                            val builder = f7.h_2.a(request)
                            builder.n = sizeResolver
                            remembered = builder.a()
                            composer.g0(remembered)
                        }
                        request = remembered as f7.h_2
                        composer.p(false)
                        composer.p(false)
                        composer.p(false)
                    }
                } else {
                    composer.X(-1008549326)
                    // The Context is read from composer.j(u2.l0_2.b) and is part of the rebuild
                    // test, so a different Context rebuilds the request.
                    val context = composer.j(u2.l0_2.b) as Context
                    val sizeResolver = t6.h_2.a(contentScale, composer)
                    // The non-short-circuit or runs all three f calls on every pass, keeping the
                    // slot reads in a fixed order.
                    val invalid = composer.f(context) or composer.f(model) or composer.f(sizeResolver)
                    var remembered = composer.M()
                    if (invalid || remembered === empty) {
                        val builder = f7.d_2(context)
                        builder.c = model
                        builder.n = sizeResolver
                        remembered = builder.a()
                        composer.g0(remembered)
                    }
                    request = remembered as f7.h_2
                    composer.p(false)
                    composer.p(false)
                }
                // From here request is the remembered one, whichever branch produced it, and its b
                // is checked against four rejected types.
                val data = request.b
                // The request data must not be a builder, a c2.f_2, an h2.f_2 or a g2.b_2; each of
                // these stops here before any node is emitted.
                if (data is f7.d_2) {
                    okio.a_2.u("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
                    return
                }
                if (data is c2.f_2) {
                    t6.h_2.c("ImageBitmap")
                    throw NullPointerException()
                }
                if (data is h2.f_2) {
                    t6.h_2.c("ImageVector")
                    throw NullPointerException()
                }
                if (data is g2.b_2) {
                    t6.h_2.c("Painter")
                    throw NullPointerException()
                }
                // request.c and the lifecycle read through r6.l.d must both be null, or the call
                // returns before emitting a node.
                if (request.c != null) {
                    okio.a_2.u("request.target must be null.")
                    return
                }
                if ((r6.l.d(request, f7.j_2.e) as androidx.lifecycle.p_2?) != null) {
                    okio.a_2.u("request.lifecycle must be null.")
                    return
                }
                val imageLoader = state.c
                val equality = state.b
                // previewHandler is read from s6.s.a only when composer.j(y1_2.a) is true, and is
                // null otherwise.
                val previewHandler: s6.m_2?
                if (composer.j(y1_2.a) as Boolean) {
                    // This branch and the else open X groups with different keys, so each branch
                    // keeps its slots under its own key.
                    composer.X(2019071620)
                    previewHandler = composer.j(s6.s.a) as s6.m_2
                    composer.p(false)
                } else {
                    composer.X(2019129125)
                    composer.p(false)
                    previewHandler = null
                }
                val elementModifier = modifier.c(
                    t6.b_2(request, imageLoader, equality, transform, onState, alignment, contentScale, previewHandler, contentDescription)
                )
                // hash is read from composer.T before the node is started and is what the hash
                // setter below compares against.
                val hash = composer.T.hashCode()
                val materialized = v1.a_2.c(composer, elementModifier)
                val locals = composer.l()
                val factory = t2.h_2.b
                composer.a0()
                // composer.S decides between k(factory) and j0(); the same flag also forces the
                // hash setter further down.
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.j0()
                }
                // Three f1.i_2.q calls run in a fixed order, each passing composer, one value and
                // a field of t2.h_2: t6.g_2.a with f, locals with e and materialized with d.
                f1.i_2.q(composer, t6.g_2.a, t2.h_2.f)
                f1.i_2.q(composer, locals, t2.h_2.e)
                f1.i_2.q(composer, materialized, t2.h_2.d)
                val setHash = t2.h_2.g
                // The hash setter runs when inserting or when the stored value differs from hash.
                if (composer.S || composer.M() != hash) {
                    e6.g0_2.x(hash, composer, hash, setHash)
                }
                composer.p(true)
            } else {
                // The skip path runs S and still falls through to composer.r() below, so the scope
                // is given fresh arguments either way.
                composer.S()
            }
            // An s6.a_2 holding the same arguments and changed flags goes to the scope from
            // composer.r(), when one is returned.
            composer.r()?.let {
                // The scope object gets the raw changed and changed1, not dirty, so a later call
                // recompares every group that was left at 0.
                it.d = s6.a_2(state, contentDescription, modifier, transform, onState, alignment, contentScale, changed, changed1)
            }
        }

        /**
         * Builds a vertical lazy layout: remembers an item provider, semantics holder, coroutine
         * scope and measure policy, each rebuilt only when a group it depends on is marked changed
         * or its slot is empty, then hands them with a modifier chain to i0.r_2.a.
         */
        @JvmStatic
        fun lazyScrollLayout(
            modifier: v1.o_2,
            state: h0.x_2,
            slots: h0.c_2,
            padding: j1_2,
            effect: g1_2,
            scrollEnabled: Boolean,
            behavior: p1_2,
            horizontal: e0.h_2,
            vertical: e0.e_2,
            content: Function1<Any?, Any?>,
            composer: l0_2,
            changed: Int,
            changed1: Int,
        ) {
            composer.Y(708740370)
            // As in imageLayout, only groups left at 0 in changed are filled from a comparison.
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed selects composer.h instead of composer.f for slots.
                val slotsChanged = if ((changed and 0x200) == 0) composer.f(slots) else composer.h(slots)
                dirty = dirty or (if (slotsChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(padding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // Groups 4 and 5 compare the constants false and true, not parameters; horizontal,
                // in group 9, is the last group dirty can hold.
                dirty = dirty or (if (composer.g(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(effect)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(scrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.f(behavior)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(horizontal)) 536870912 else 268435456)
            }
            // dirty1 holds vertical in group 0 and content in group 1; content, being a function,
            // is compared with h.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.f(vertical)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.h(content)) 32 else 16)
            }
            // Each parameter owns a three-bit group starting at bit 3k + 1, holding 4 when its
            // composer comparison returned true and 2 otherwise. 0x12492493 selects bit 0 plus
            // bits 1, 4, 7 … 28, and 306783378 is 0x12492492, the same bits without bit 0. The
            // second argument is therefore false only when bit 0 is clear and all ten groups hold
            // 2, and when dirty1's two groups (mask 0x13 against 18) do the same.
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composer.U()
                // S runs here only when bit 0 of changed is set and y() returns false; U before
                // and q after run every time the body does.
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.S()
                }
                composer.q()
                // dirty shr 3 moves state's group from bits 4-6 down to bits 1-3, where the checks
                // below read it.
                val shifted = dirty shr 3
                val stateBits = shifted and 0xe
                // dirty1 & 0x70 is content's group, placed in group 1 next to state.
                val contentBits = stateBits or (dirty1 and 0x70)
                // The item provider receives latestContent, the value f1.i_2.p returns for
                // content, not content itself.
                val latestContent = f1.i_2.p(content, composer)
                // This test repeats throughout. A group holding 4 counts as invalid without
                // another comparison. A group holding 2 skips the comparison. Any other value
                // compares the argument again. For example, a group of 0 gives 0 xor 6 = 6, which
                // is above 4, so state is compared; a group of 2 gives 4, which is not.
                val contentInvalid =
                    ((((contentBits and 0xe) xor 6) > 4) && composer.f(state)) || ((contentBits and 6) == 4)
                var providerHolder = composer.M()
                val empty = f1.n_2.a
                if (contentInvalid || providerHolder === empty) {
                    val policy = f1.e_2.d
                    // Both the intervals from g0.p_2(latestContent, 1) and the provider from
                    // d.d_2(3, intervals, state) are wrapped by f1.i_2.j with policy f1.e_2.d.
                    val intervals = f1.i_2.j(policy, g0.p_2(latestContent, 1))
                    val itemProvider = f1.i_2.j(policy, d.d_2(3, intervals, state))
                    // The g2_2 holder is what stays remembered; it is cast to KProperty0 below and
                    // passed on as property to the modifiers and the measure policy.
                    providerHolder = g2_2(0, itemProvider, a3_2::class.java, "value", "getValue()Ljava/lang/Object;", 3)
                    composer.g0(providerHolder)
                }
                val property = providerHolder as KProperty0<*>
                // dirty shr 9 moves group 4, the constant false at bits 13-15, down to group 1,
                // next to state in group 0.
                val orientationBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticsInvalid =
                    (((((orientationBits and 0xe) xor 6) > 4) && composer.f(state)) || ((orientationBits and 6) == 4)) or
                        (((((orientationBits and 0x70) xor 0x30) > 32) && composer.g(false)) || ((orientationBits and 0x30) == 32))
                var semanticsHolder = composer.M()
                if (semanticsInvalid || semanticsHolder === empty) {
                    // The semantics holder takes only state, yet a change in the false constant's
                    // group also rebuilds it.
                    semanticsHolder = h0.z_2(state)
                    composer.g0(semanticsHolder)
                }
                val semantics = semanticsHolder as h0.z_2
                var scopeHolder = composer.M()
                // The scope is created only while its slot holds the empty sentinel and is never
                // replaced on later passes.
                if (scopeHolder === empty) {
                    scopeHolder = f1.f0_2.i(EmptyCoroutineContext, composer)
                    composer.g0(scopeHolder)
                }
                val scope = scopeHolder as CoroutineScope
                // graphicsContext is read on every pass and compared directly in measureInvalid,
                // so a new one always rebuilds the measure policy.
                val graphicsContext = composer.j(k1_2.g) as c2.z_2
                // prefetchScheduler is null whenever composer.j(k1_2.w) reads true.
                val prefetchScheduler: l1_2? = if (!(composer.j(k1_2.w) as Boolean)) i0.m1_2.a else null
                // Groups are moved to where the checks below read them. dirty groups 1-5 stay
                // (0x7fff0). dirty1 group 0 (vertical, bits 1-3) shifted left 18 lands in bits
                // 19-21 (0x380000). dirty group 9 (horizontal, bits 28-30) shifted right 6 lands
                // in bits 22-24 (0x1c00000).
                val measureBits = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                // State's group, bits 4-6, is kept in place by the 0x7fff0 mask, so this test
                // reads it at 0x70.
                val stateChanged =
                    ((((measureBits and 0x70) xor 0x30) > 32) && composer.f(state)) || ((measureBits and 0x30) == 32)
                // policyInvalid covers slots, state, padding, both constants and vertical, each
                // tested through its group in measureBits.
                val policyInvalid =
                    (((((measureBits and 0x380) xor 0x180) > 256) && composer.f(slots)) || ((measureBits and 0x180) == 256)) or
                        stateChanged or
                        (((((measureBits and 0x1c00) xor 0xc00) > 2048) && composer.f(padding)) || ((measureBits and 0xc00) == 2048)) or
                        (((((measureBits and 0xe000) xor 0x6000) > 16384) && composer.g(false)) || ((measureBits and 0x6000) == 16384)) or
                        (((((measureBits and 0x70000) xor 0x30000) > 131072) && composer.g(true)) || ((measureBits and 0x30000) == 131072)) or
                        (((((measureBits and 0x380000) xor 0x180000) > 1048576) && composer.f(vertical)) || ((measureBits and 0x180000) == 1048576))
                val measureInvalid =
                    (((((measureBits and 0x1c00000) xor 0xc00000) > 8388608) && composer.f(horizontal)) || ((measureBits and 0xc00000) == 8388608)) or
                        policyInvalid or
                        composer.f(graphicsContext)
                // The stored policy is reused only when nothing is invalid and the slot is not the
                // empty sentinel. graphicsContext is compared directly, not through a bit group.
                val policyHolder = composer.M()
                val measurePolicy: Any?
                if (!measureInvalid && policyHolder !== empty) {
                    measurePolicy = policyHolder
                } else {
                    // The new policy captures state, padding, property, slots, both arrangements,
                    // the remembered scope, graphicsContext and prefetchScheduler.
                    measurePolicy = h0.m_2(state, padding, property, slots, horizontal, vertical, scope, graphicsContext, prefetchScheduler)
                    composer.g0(measurePolicy)
                }
                val layoutPolicy = measurePolicy as i0.l0_2
                // Vertical is fixed here and used for the scroll wrapper, the beyond-bounds
                // modifier and y.m_2.n.
                val orientation = l2_2.Vertical
                val beyondModifier: v1.o_2
                // With scrolling disabled no h0.d_2 is remembered, and v1.l.b is used instead.
                if (scrollEnabled) {
                    composer.X(27281635)
                    // stateBits already holds only state's group, so it is tested without a mask;
                    // (shifted and 6) reads the same bits.
                    val invalid = (((stateBits xor 6) > 4) && composer.f(state)) || ((shifted and 6) == 4)
                    var beyondHolder = composer.M()
                    if (invalid || beyondHolder === empty) {
                        beyondHolder = h0.d_2(state)
                        composer.g0(beyondHolder)
                    }
                    // The remembered h0.d_2, state.n and the fixed orientation go into i0.r_2.l.
                    beyondModifier = i0.r_2.l(beyondHolder as h0.d_2, state.n, orientation)
                    composer.p(false)
                } else {
                    composer.X(27577840)
                    composer.p(false)
                    beyondModifier = v1.l.b
                }
                // The modifier chain runs modifier, state.k, state.l, the i0.r_2.m wrapper,
                // beyondModifier and state.m.i, and y.m_2.n wraps the result with behavior, effect
                // and state.f.
                i0.r_2.a(
                    property,
                    y.m_2.n(
                        i0.r_2.m(modifier.c(state.k).c(state.l), property, semantics, orientation, scrollEnabled)
                            .c(beyondModifier)
                            .c(state.m.i),
                        state,
                        orientation,
                        behavior,
                        scrollEnabled,
                        effect,
                        state.f,
                        null,
                    ),
                    state.o,
                    layoutPolicy,
                    composer,
                    0,
                )
            } else {
                composer.S()
            }
            // An h0.e_2 holding the same arguments and changed flags goes to the scope from
            // composer.r(), when one is returned.
            composer.r()?.let {
                // As in imageLayout, the raw changed values go to the scope, so skipped groups are
                // compared again next time.
                it.d = h0.e_2(modifier, state, slots, padding, effect, scrollEnabled, behavior, horizontal, vertical, content, changed, changed1)
            }
        }

        /**
         * The horizontal counterpart: remembers two page-count lambdas, an item provider, scope,
         * measure policy, semantics, beyond-bounds and key holders, then lays out through i0.r_2.a
         * with Horizontal orientation.
         */
        @JvmStatic
        fun horizontalPagerLayout(
            modifier: v1.o_2,
            state: j0.h0_2,
            padding: j1_2,
            beyondBounds: b0.h_2,
            scrollEnabled: Boolean,
            behavior: p1_2,
            spacing: Float,
            pageSize: j0.j_2,
            connection: n2.a_2,
            alignment: v1.f_2,
            snap: b0.m_2,
            pageContent: p1.q_2,
            composer: l0_2,
            changed: Int,
            changed1: Int,
        ) {
            val orientation = l2_2.Horizontal
            composer.Y(-572816025)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(padding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // Groups 3, 4 and 8 compare the constants false, 1 and 0, and dirty1 group 2
                // compares null.
                dirty = dirty or (if (composer.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.d(1)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(beyondBounds)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(scrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.f(behavior)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.d(0)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.c(spacing)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.f(pageSize)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.h(connection)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.h(null)) 256 else 128)
            }
            // verticalAlignment is the fixed v1.b_2.n yet still has its own group in dirty1, group
            // 3, checked in the measure test.
            val verticalAlignment = v1.b_2.n
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.f(verticalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.f(alignment)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.f(snap)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (composer.h(pageContent)) 1048576 else 524288)
            }
            // dirty carries ten groups and dirty1 seven. 0x92493 selects bit 0 plus the 2 bit of
            // dirty1 groups 0-6, and 599186 is 0x92492.
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x92493) != 599186)) {
                val stateBits = dirty and 0x70
                // 32 is the 4 mark in state's group (bits 4-6). Both page-count lambdas are
                // rebuilt only on that mark or when their slot holds the empty sentinel.
                val stateChanged = stateBits == 32
                var pageCountHolder = composer.M()
                val empty = f1.n_2.a
                if (stateChanged || pageCountHolder === empty) {
                    // j0.d_2 is built with 0 here and with 1 below; this one goes to the item
                    // provider and the one built with 1 to the measure policy.
                    pageCountHolder = j0.d_2(state, 0)
                    composer.g0(pageCountHolder)
                }
                val pageCount = pageCountHolder as Function0<*>
                val shifted = dirty shr 3
                val stateArg = shifted and 0xe
                // shifted1 brings dirty1 group 5 (snap, bits 16-18) down to group 0 and group 6
                // (pageContent) to group 1.
                val shifted1 = dirty1 shr 15
                val latestContent = f1.i_2.p(pageContent, composer)
                val contentBits = stateArg or (shifted1 and 0x70) or (dirty1 and 0x380)
                // latestKey wraps the null key the same way latestContent wraps pageContent; both
                // are compared directly with f in providerInvalid.
                val latestKey = f1.i_2.p(null, composer)
                val providerInvalid =
                    (((((contentBits and 0xe) xor 6) > 4) && composer.f(state)) || ((contentBits and 6) == 4)) or
                        composer.f(latestContent) or
                        composer.f(latestKey) or
                        composer.f(pageCount)
                var providerHolder = composer.M()
                if (providerInvalid || providerHolder === empty) {
                    val policy = f1.e_2.d
                    // The provider is built as in lazyScrollLayout, but from a0.k_2 with the key
                    // and page count and with 6 in place of 3 for d.d_2.
                    val intervals = f1.i_2.j(policy, a0.k_2(latestContent, latestKey, pageCount, 5))
                    val itemProvider = f1.i_2.j(policy, d.d_2(6, intervals, state))
                    providerHolder = g2_2(0, itemProvider, a3_2::class.java, "value", "getValue()Ljava/lang/Object;", 4)
                    composer.g0(providerHolder)
                }
                val property = providerHolder as KProperty0<*>
                var scopeHolder = composer.M()
                if (scopeHolder === empty) {
                    scopeHolder = f1.f0_2.i(EmptyCoroutineContext, composer)
                    composer.g0(scopeHolder)
                }
                val scope = scopeHolder as CoroutineScope
                // The second lambda has its own slot and the same rebuild rule as the first.
                var pageCountReader = composer.M()
                if (stateChanged || pageCountReader === empty) {
                    pageCountReader = j0.d_2(state, 1)
                    composer.g0(pageCountReader)
                }
                val readPageCount = pageCountReader as Function0<*>
                val shifted9 = dirty shr 9
                val shifted15 = dirty1 shl 15
                // Groups are moved to where the checks below read them. dirty groups 1-4 stay
                // (0xfff0). dirty group 8 (bits 25-27) shifted right 9 becomes group 5 (0x70000),
                // and group 9 (spacing) becomes group 6 (0x380000). dirty1 group 0 (pageSize)
                // shifted left 21 becomes group 7. dirty1 groups 3 and 4 shifted left 15 become
                // groups 8 and 9, which are checked against verticalAlignment and alignment.
                val measureBits = (dirty and 0xfff0) or (shifted9 and 0x70000) or (shifted9 and 0x380000) or
                    ((dirty1 shl 21) and 0x1c00000) or (shifted15 and 0xe000000) or (shifted15 and 0x70000000)
                val measureStateChanged =
                    ((((measureBits and 0x70) xor 0x30) > 32) && composer.f(state)) || ((measureBits and 0x30) == 32)
                val policyInvalid =
                    (((((measureBits and 0x380) xor 0x180) > 256) && composer.f(padding)) || ((measureBits and 0x180) == 256)) or
                        measureStateChanged or
                        (((((measureBits and 0x1c00) xor 0xc00) > 2048) && composer.g(false)) || ((measureBits and 0xc00) == 2048)) or
                        (((((measureBits and 0xe000) xor 0x6000) > 16384) && composer.d(1)) || ((measureBits and 0x6000) == 16384)) or
                        (((((measureBits and 0xe000000) xor 0x6000000) > 67108864) && composer.f(verticalAlignment)) || ((measureBits and 0x6000000) == 67108864)) or
                        (((((measureBits and 0x70000000) xor 0x30000000) > 536870912) && composer.f(alignment)) || ((measureBits and 0x30000000) == 536870912)) or
                        (((((measureBits and 0x380000) xor 0x180000) > 1048576) && composer.c(spacing)) || ((measureBits and 0x180000) == 1048576)) or
                        (((((measureBits and 0x1c00000) xor 0xc00000) > 8388608) && composer.f(pageSize)) || ((measureBits and 0xc00000) == 8388608)) or
                        (((((shifted1 and 0xe) xor 6) > 4) && composer.f(snap)) || ((shifted1 and 6) == 4)) or
                        // readPageCount and, in measureInvalid, scope are compared directly with f
                        // rather than through a group.
                        composer.f(readPageCount)
                val measureInvalid =
                    (((((measureBits and 0x70000) xor 0x30000) > 131072) && composer.d(0)) || ((measureBits and 0x30000) == 131072)) or
                        policyInvalid or
                        composer.f(scope)
                var policyHolder = composer.M()
                if (measureInvalid || policyHolder === empty) {
                    policyHolder = j0.x_2(state, padding, spacing, pageSize, property, readPageCount, alignment, snap, scope)
                    composer.g0(policyHolder)
                }
                val measurePolicy = policyHolder as i0.l0_2
                val unusedOrientation = l2_2.Vertical
                val reverseChanged = (((stateArg xor 6) > 4) && composer.f(state)) || ((shifted and 6) == 4)
                // The semantics holder is rebuilt by state's group or by the constant false, which
                // also goes into j0.g_2 beside state.
                val semanticsInvalid = composer.g(false) or reverseChanged
                var semanticsHolder = composer.M()
                if (semanticsInvalid || semanticsHolder === empty) {
                    semanticsHolder = j0.g_2(state, false)
                    composer.g0(semanticsHolder)
                }
                val semanticState = semanticsHolder as y0_2
                // 0x70000 is beyondBounds' group and 131072 its 4 mark; the holder is also rebuilt
                // when state's group holds 4.
                val beyondInvalid = ((dirty and 0x70000) == 131072) or stateChanged
                var beyondHolder = composer.M()
                if (beyondInvalid || beyondHolder === empty) {
                    beyondHolder = j0.l0_2(beyondBounds, state)
                    composer.g0(beyondHolder)
                }
                val beyondState = beyondHolder as j0.l0_2
                // bringIntoView and layoutDirection are read through composer.j on every pass and
                // both feed the key holder's test.
                val bringIntoView = composer.j(a0.h_2.a) as a0.e_2
                val layoutDirection = composer.j(k1_2.n) as q3.m_2
                // This X call is closed by the p(false) just after keyModifier is cast.
                composer.X(-853904960)
                // The key is compared by layoutDirection.ordinal, so a direction change rebuilds
                // the j0.l.
                val keyInvalid = stateChanged or composer.f(bringIntoView) or composer.d(layoutDirection.ordinal)
                var keyHolder = composer.M()
                if (keyInvalid || keyHolder === empty) {
                    keyHolder = j0.l(state, bringIntoView, layoutDirection)
                    composer.g0(keyHolder)
                }
                val keyModifier = keyHolder as j0.l
                composer.p(false)
                val base = v1.l.b
                val beyondModifier: v1.o_2
                if (scrollEnabled) {
                    composer.X(-853484445)
                    // bits puts state in group 0 and dirty group 8 (bits 25-27, shifted right 21)
                    // in group 1. That group's check compares the constant 0.
                    val bits = stateArg or ((dirty shr 21) and 0x70)
                    // stateInvalid is state's test on bits 1-3 of bits, which now hold state's
                    // group.
                    val stateInvalid = ((((bits and 0xe) xor 6) > 4) && composer.f(state)) || ((bits and 6) == 4)
                    val invalid =
                        (((((bits and 0x70) xor 0x30) > 32) && composer.d(0)) || ((bits and 0x30) == 32)) or stateInvalid
                    var holder = composer.M()
                    if (invalid || holder === empty) {
                        holder = j0.k_2(state)
                        composer.g0(holder)
                    }
                    // state.v and the Horizontal orientation go to i0.r_2.l, as state.n and
                    // Vertical did in lazyScrollLayout.
                    beyondModifier = i0.r_2.l(holder as j0.k_2, state.v, orientation)
                    composer.p(false)
                } else {
                    composer.X(-853054661)
                    composer.p(false)
                    beyondModifier = base
                }
                // The scroll wrapper gets modifier with state.y_3 and state.w_3 added, then
                // property, the semantics state, orientation and scrollEnabled.
                val scrollable = i0.r_2.m(modifier.c(state.y_3).c(state.w_3), property, semanticState, orientation, scrollEnabled)
                // The j0.q_2 semantics are added only when scrolling is enabled.
                val withSemantics = if (scrollEnabled) {
                    // The extra element is a j0.q_2 built from 0, state, the remembered scope and
                    // false, passed to b3.o_2.a with false.
                    scrollable.c(b3.o_2.a(base, false, j0.q_2(0, state, scope, false)))
                } else {
                    scrollable.c(base)
                }
                // Outermost is n2.e_2.a with connection, around y.m_2.n's wrapper with
                // beyondState, state.p and keyModifier, followed by an o2.h0_2 element from
                // p4_2(1, state).
                i0.r_2.a(
                    property,
                    n2.e_2.a(
                        y.m_2.n(withSemantics.c(beyondModifier), state, orientation, behavior, scrollEnabled, beyondState, state.p, keyModifier)
                            .c(o2.h0_2.a(base, state, p4_2(1, state))),
                        connection,
                    ),
                    state.t,
                    measurePolicy,
                    composer,
                    0,
                )
            } else {
                composer.S()
            }
            // A j0.e_2 holding the same arguments and changed flags goes to the scope from
            // composer.r(), when one is returned.
            composer.r()?.let {
                // The scope again gets the raw changed and changed1, with every argument as
                // passed.
                it.d = j0.e_2(
                    modifier, state, padding, beyondBounds, scrollEnabled, behavior, spacing, pageSize, connection,
                    alignment, snap, pageContent, changed, changed1,
                )
            }
        }

        /** Adds the value to the heap unless it already sits at the top or the end. */
        @JvmStatic
        fun pushValue(heap: t.b0_2, value: Int) {
            // Only the root and the last slot are checked, so a copy deeper in the heap is still
            // added.
            if (heap.b != 0 && (heap.a(0) == value || heap.a(heap.b - 1) == value)) {
                // Such a duplicate returns before heap.c runs, so nothing is written to the heap.
                return
            }
            // With values [9, 5, 6] in slots 0 to 2, pushing 7 starts at index 3: parent 1 holds
            // 5, which moves down to 3; parent 0 holds 9, so 7 is written at slot 1, giving [9, 7,
            // 6, 5].
            var index = heap.b
            // index starts at the size before the value was added. Smaller parents move down, and
            // value is written once, at its final slot.
            heap.c(value)
            while (index > 0) {
                // The parent of i is (i - 1) / 2, written as ((i + 1) ushr 1) - 1. Index 4 gives
                // 1, and index 2 gives 0.
                val parent = ((index + 1) ushr 1) - 1
                val parentValue = heap.a(parent)
                // An equal parent stops the climb, so a new copy stays below the existing one.
                if (value <= parentValue) {
                    break
                }
                heap.f(index, parentValue)
                index = parent
            }
            // Writing value only once, at the end, is why the loop copies parents down instead of
            // swapping.
            heap.f(index, value)
        }

        /**
         * Adds value under key in the form removeValue and removeAllValues take apart: one plain
         * value in map.c, or a p0_2 once two distinct values share the key.
         */
        @JvmStatic
        fun addValue(map: o0_2, key: Any?, value: Any?) {
            // A negative result from map.i marks a new key, and its inverse is the slot to fill,
            // so -4 gives slot 3.
            val index = map.i(key)
            val isNew = index < 0
            // A null in an existing slot is handled like an empty one, and value is stored plain.
            val existing = if (isNew) null else map.c[index]
            var stored = value
            // A key keeps a single plain value until a second, non-identical value arrives; then
            // both go into a new p0_2. An existing p0_2 gets d(value) and stays in place. Adding
            // the very same instance again leaves the value unchanged.
            if (existing != null) {
                if (existing is p0_2) {
                    existing.d(value)
                    stored = existing
                } else if (existing !== value) {
                    // For example, a key holding a, followed by addValue with b where b !== a,
                    // stores a new p0_2 given a and then b.
                    val values = p0_2()
                    values.d(existing)
                    values.d(value)
                    stored = values
                } else {
                    stored = existing
                }
            }
            // A new key writes both key and value into the slot; an existing key overwrites only
            // the value.
            if (isNew) {
                // index.inv() turns the negative result back into a slot, so -1 gives slot 0.
                val slot = index.inv()
                map.b[slot] = key
                map.c[slot] = stored
                return
            }
            map.c[index] = stored
        }

        @JvmStatic
        fun newMultiValueMap(): o0_2 {
            a1.a
            // Each call returns a new o0_2 from its no-argument constructor, the map type
            // addValue, removeValue and removeAllValues work on.
            return o0_2()
        }
    }
}
