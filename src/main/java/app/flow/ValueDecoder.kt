/*
 * Turns one stored value into a runtime object, choosing the conversion by the kind fixed at
 * construction. Most kinds read a List whose slots are unpacked by position, cast, and sometimes
 * passed through one of the Savers restore functions, so a nested saved value is rebuilt before
 * the outer object is made. A slot holding false or null becomes a missing (null) part where the
 * code allows that. Other kinds wrap a single Int or Float, read rows from a SQLite statement, or
 * only check the argument's type and return Unit. The kind must match what the caller saved, or
 * the casts throw ClassCastException.
 */
package app.flow

import app.lambdas.AnnotatedText
import app.lambdas.Duration
import app.lambdas.FetchByLevelContinuation
import app.lambdas.IndexRange
import app.lambdas.LinkAnnotation
import app.lambdas.LinkStyles
import app.lambdas.Savers
import app.lambdas.Tail
import app.lambdas.TextAnnotation
import app.lambdas.TextRanges
import events.EventCollector
import geometry.OffsetValue
import graphics.ColorFactory
import graphics.ColorValue
import graphics.PaintValue
import collections.unsigned.a_2
import layout.ChannelProducer
import measure.PlacementScope
import sqlite.SqlStatement
import style.FloatValue
import style.IntValue
import style.LongValue
import style.PointValue
import style.RectValue
import style.SizeValue
import typography.ColorSpec
import unit.PackedValue

class ValueDecoder(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Steps through every result row and keeps column 0 as an Int; the result is a
                // Set, so repeated values appear once and an empty result gives an empty set.
                val stmt = p1 as SqlStatement
                val out = buildSet {
                    while (stmt.step()) {
                        add(stmt.getLong(0).toInt())
                    }
                }
                return out
            }
            1 -> {
                // Kinds 1 to 3, 6 to 9 and 15 only check the argument's type and return Unit.
                val col = p1 as EventCollector
                return Unit
            }
            2 -> {
                val col = p1 as EventCollector
                return Unit
            }
            3 -> {
                val col = p1 as EventCollector
                return Unit
            }
            4 -> {
                val prod = p1 as ChannelProducer
                throw ClassCastException()
            }
            5 -> {
                val prod = p1 as ChannelProducer
                throw ClassCastException()
            }
            6 -> {
                val col = p1 as PlacementScope
                return Unit
            }
            7 -> {
                val col = p1 as PlacementScope
                return Unit
            }
            8 -> {
                val col = p1 as PlacementScope
                return Unit
            }
            9 -> {
                val col = p1 as PlacementScope
                return Unit
            }
            10 -> {
                throw a_2.i(p1)
            }
            11 -> {
                throw a_2.i(p1)
            }
            12 -> {
                throw a_2.i(p1)
            }
            13 -> {
                throw a_2.i(p1)
            }
            14 -> {
                throw a_2.i(p1)
            }
            15 -> {
                val col = p1 as PlacementScope
                return Unit
            }
            16 -> {
                // True for any annotation except a LinkAnnotation.
                val b = p1 as TextAnnotation
                return b !is LinkAnnotation
            }
            17 -> {
                // The builder already holds "[" + start + ", "; end and ')' are then passed in
                // with it, so a range 2..5 is headed for "[2, 5)".
                val r = p1 as IndexRange
                return a_2.u(StringBuilder("[").append(r.start).append(", "), r.end, ')')
            }
            18 -> {
                // Slots are read in the order left, top, right, bottom, each through the style
                // saver; for example [false, x, null, y] gives left and right null, top restored
                // from x and bottom from y.
                val lst = p1 as List<*>
                @Suppress("UNCHECKED_CAST")
                val restore = Savers.styleSaver.restore as (Any?) -> Any?
                // A stored false stands for a missing value
                val left = lst[0]?.takeIf { it != false }?.let { restore(it) as FetchByLevelContinuation? }
                val top = lst[1]?.takeIf { it != false }?.let { restore(it) as FetchByLevelContinuation? }
                val right = lst[2]?.takeIf { it != false }?.let { restore(it) as FetchByLevelContinuation? }
                val bottom = lst[3]?.takeIf { it != false }?.let { restore(it) as FetchByLevelContinuation? }
                return LinkStyles(left, top, right, bottom)
            }
            19 -> {
                // Slot 0 must be the text String, while slot 1 holds the saved span list, or false
                // or null when there are none.
                val lst = p1 as List<*>
                @Suppress("UNCHECKED_CAST")
                val restore = Savers.listSaver.restore as (Any?) -> Any?
                val spans = lst[1]?.takeIf { it != false }?.let { restore(it) as List<*>? }
                val text = lst[0] as String
                return AnnotatedText(spans, text)
            }
            20 -> {
                val v = p1 as Int
                return SizeValue(v)
            }
            21 -> {
                // Both slots may be any Number, such as an Int or a Double, and are narrowed to
                // Float.
                val lst = p1 as List<*>
                val left = (lst[0] as Number).toFloat()
                val right = (lst[1] as Number).toFloat()
                return PointValue(left, right)
            }
            22 -> {
                val lst = p1 as List<*>
                // Both slots must be present and restore to a non-null PackedValue; a null in
                // either one throws NullPointerException at the !!.
                val restore = Savers.unitSaver.restore
                val a = lst[0]?.let { restore.invoke(it) as PackedValue? }!!.packed
                val b = lst[1]?.let { restore.invoke(it) as PackedValue? }!!.packed
                return RectValue(a, b)
            }
            23 -> {
                val i = p1 as Int
                return ColorSpec(i)
            }
            24 -> {
                val f = p1 as Float
                return FloatValue(f)
            }
            25 -> {
                val lst = p1 as List<*>
                // Two Ints, in the order left then top part, are combined by TextRanges.pack into
                // the single value held by the Duration.
                val left = lst[0] as Int
                val topPart = lst[1] as Int
                val combined = TextRanges.pack(left, topPart)
                return Duration(combined)
            }
            26 -> {
                val lst = p1 as List<*>
                // A false color slot means an unspecified color, and an Int is read as ARGB; a
                // null slot, or a null saved offset, throws at the !! below.
                val colorTmp = lst[0]?.let {
                    if (it == false) ColorValue(ColorValue.UNSPECIFIED) else ColorValue(ColorFactory.fromArgb(it as Int))
                }
                val colorVal = colorTmp!!.value
                val offTmp = lst[1]?.let { Savers.offsetSaver.restore.invoke(it) as OffsetValue? }
                val offVal = offTmp!!.packed
                // The blur radius is read last, from slot 2, and must already be a Float.
                val radius = lst[2] as Float
                return PaintValue(radius, colorVal, offVal)
            }
            27 -> {
                val i = p1 as Int
                return IntValue(i)
            }
            28 -> {
                val lst = p1 as List<*>
                // Slot 0 is the name, and slot 1 the saved link styles, or false or null when
                // there are none.
                val name = lst[0] as String
                @Suppress("UNCHECKED_CAST")
                val restore = Savers.linkStylesSaver.restore as (Any?) -> Any?
                val spec = lst[1]?.takeIf { it != false }?.let { restore(it) as LinkStyles? }
                return Tail(name, spec)
            }
            else -> {
                // Any kind above 28 wraps a plain Int.
                val i = p1 as Int
                return LongValue(i)
            }
        }
    }
}
