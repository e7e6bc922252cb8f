// First-commit members of app.library.AppUtils that can't compile, kept out of the build (listed in left-out.txt).
// They are R8-merged copies of library internals under obfuscated names no file declares: the Compose runtime's
// Operations argument setters (j1.l0_2) and anchor check (i1.b_2, f1.o_2), foundation's LazyList and
// LazyVerticalGrid layouts (v1.*, g0.*, h0.*, e0.*, a0.g1_2, y.p1_2) and Room's DBUtil transaction context
// (c5.v_2, c5.c0_2). The built AppUtils keeps each of them reduced to a throw; no app path reaches them.
package app.library

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KProperty0
import kotlinx.coroutines.CoroutineScope

abstract class AppUtils : f4.s0_2 {

    companion object {
        @JvmStatic
        fun setObjectArgument(scope: j1.l0_2, index: Int, value: Any?) {
            // The target is k minus the b of the f entry at g - 1, plus index. For example, k =
            // 10, b = 3 and index 1 write slot 8 of j. g must be at least 1, since g = 0 reads f
            // at -1.
            scope.j[scope.k - scope.f[scope.g - 1].b + index] = value
        }

        @JvmStatic
        fun setObjectArguments(scope: j1.l0_2, index: Int, value: Any?, otherIndex: Int, otherValue: Any?) {
            // One base serves both writes, so the two values land index and otherIndex past the
            // same start. When the two indexes are equal, otherValue is the one kept.
            val base = scope.k - scope.f[scope.g - 1].b
            val arguments = scope.j
            arguments[index + base] = value
            arguments[base + otherIndex] = otherValue
        }

        /**
         * Fills a three-bit slot per argument in dirty and dirty1 and decides from the slots
         * whether the body runs. In the body it reuses each cached value (item provider, semantics
         * value, coroutine scope, measure policy, scroll behavior) unless its slots or a composer
         * check call for a rebuild, then passes them to i0.r_2.a. A restart holder with the inputs
         * is stored last.
         */
        @JvmStatic
        fun LazyList(
            modifier: v1.o_2,
            state: g0.e0_2,
            contentPadding: e0.j1_2,
            isVertical: Boolean,
            flingBehavior: a0.g1_2,
            userScrollEnabled: Boolean,
            overscrollEffect: y.p1_2,
            horizontalAlignment: v1.e_2?,
            verticalArrangement: e0.h_2?,
            verticalAlignment: v1.f_2?,
            horizontalArrangement: e0.e_2?,
            content: Function1<*, *>,
            composer: f1.l0_2,
            changed: Int,
            changed1: Int,
            defaultMask: Int,
        ) {
            composer.Y(924924659)
            // A field is filled here only when the caller's bits for it are zero. It gets 4 or 2
            // depending on composer.f or composer.g for that argument.
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            // Slot n covers bits 3n+1 to 3n+3. Modifier is slot 0 (6), state 1 (0x30),
            // contentPadding 2 (0x180), the false slot 3 (0xc00), isVertical 4 (0x6000),
            // flingBehavior 5, userScrollEnabled 6 and overscrollEffect 7. Slot 8 (0x6000000) has
            // no parameter, and horizontalAlignment is slot 9 (0x30000000).
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 256 else 128)
            }
            // Slot 3 has no parameter: composer.g is asked about the constant false, and the same
            // constant is checked again in policyChanged.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(isVertical)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.f(overscrollEffect)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                // This field has no argument test and always gets its low bit. The 0xf1ffffff mask
                // below clears bits 25-27 again.
                dirty = dirty or 0x2000000
            }
            // Bit n of defaultMask belongs to slot n. 0x200 is slot 9, horizontalAlignment, and
            // 0x400, 0x800 and 0x1000 are slots 10 to 12, which continue in dirty1 as its slots 0
            // to 2.
            val alignmentDefault = defaultMask and 0x200
            var alignment = horizontalAlignment
            if (alignmentDefault != 0) {
                // A defaulted argument fills both bits of its field: 0x30000000 here, and 6, 0x30
                // or 0x180 in dirty1. Its low bit is then set, so it cannot alone force the body
                // to run.
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(horizontalAlignment)) 536870912 else 268435456)
            }
            val arrangementDefault = defaultMask and 0x400
            var arrangement = verticalArrangement
            // dirty1 starts from changed1 and holds verticalArrangement (6), verticalAlignment
            // (0x30), horizontalArrangement (0x180) and content (0xc00).
            var dirty1: Int
            if (arrangementDefault != 0) {
                dirty1 = changed1 or 6
            } else if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.f(verticalArrangement)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            val verticalAlignmentDefault = defaultMask and 0x800
            if (verticalAlignmentDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.f(verticalAlignment)) 32 else 16)
            }
            val horizontalArrangementDefault = defaultMask and 0x1000
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.f(horizontalArrangement)) 256 else 128)
            }
            // content is the one argument tested through composer.h rather than composer.f.
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.h(content)) 2048 else 1024)
            }
            // The test below compares the 2 bit of every slot, plus bit 0, against 0x12492492
            // (bits 1, 4, 7 ... 28), so a slot holding 4 or 0, or a set bit 0, makes the second
            // argument true. With changed 0 and every check answering false, dirty is exactly
            // 0x12492492 and dirty1's masked bits read 0x492, so composer.P gets false as its
            // second argument.
            val horizontalArrangementValue: e0.e_2?
            val verticalAlignmentValue: v1.f_2?
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
                composer.U()
                val maskedDirty: Int
                // When bit 0 of changed is set and composer.y() is false, the arguments are used
                // as passed. Defaulted alignment and arrangement are not reset to null.
                if ((changed and 1) != 0 && !composer.y()) {
                    // This branch and the next clear the same bits 25 to 27 and differ only in
                    // whether defaulted arguments are turned into null.
                    composer.S()
                    maskedDirty = dirty and 0xf1ffffff.toInt()
                    verticalAlignmentValue = verticalAlignment
                    horizontalArrangementValue = horizontalArrangement
                } else {
                    maskedDirty = dirty and 0xf1ffffff.toInt()
                    if (alignmentDefault != 0) {
                        alignment = null
                    }
                    if (arrangementDefault != 0) {
                        arrangement = null
                    }
                    verticalAlignmentValue = if (verticalAlignmentDefault != 0) null else verticalAlignment
                    horizontalArrangementValue = if (horizontalArrangementDefault != 0) null else horizontalArrangement
                }
                composer.q()
                // shifted moves state from bits 4-6 to 1-3. providerDirty adds content, taken from
                // dirty1's bits 10-12 down to 4-6.
                val shifted = maskedDirty shr 3
                val stateBits = shifted and 0xe
                val providerDirty = ((dirty1 shr 6) and 0x70) or stateBits
                val latestContent = f1.i_2.p(content, composer)
                // Shared rule for the rebuild checks below. A field reading 4 forces a rebuild, 2
                // or 6 skips it, and 0 defers to composer.f(state). shifted has moved the state
                // field from bits 4-6 down to bits 1-3.
                val providerChanged = ((providerDirty and 0xe) xor 6) > 4 && composer.f(state) || (providerDirty and 6) == 4
                var providerValue = composer.M()
                val empty = f1.n_2.a
                // A cached value identical to f1.n_2.a means nothing is stored yet, so the value
                // is built on the first pass whatever the bits say.
                if (providerChanged || providerValue === empty) {
                    val intervals = g0.c_2()
                    intervals.a = f1.q1_2(Int.MAX_VALUE)
                    intervals.b = f1.q1_2(Int.MAX_VALUE)
                    val policy = f1.e_2.d
                    val contentState = f1.i_2.j(policy, g0.p_2(latestContent, 0))
                    val providerState = f1.i_2.j(policy, a0.k_2(contentState, state, intervals, 3))
                    // The slot keeps a bound property reference, not the value, so every later
                    // read through itemProvider gets providerState.value as it is at that moment.
                    providerValue = providerState::value
                    composer.g0(providerValue)
                }
                val itemProvider = providerValue as KProperty0<*>
                // scrollDirty moves isVertical from bits 13-15 to 4-6, so semanticsDirty holds
                // state in bits 1-3 and isVertical in 4-6.
                val scrollDirty = maskedDirty shr 9
                val semanticsDirty = stateBits or (scrollDirty and 0x70)
                // Worked through: a field of 2 gives 2 xor 6 = 4, which is not above 4, and 2 and
                // 6 is not 4, so there is no rebuild. A field of 0 gives 6, so composer.f(state)
                // decides. The isVertical term applies the same rule scaled by 8, with 0x30 and
                // 32.
                val semanticsStateChanged =
                    if (((semanticsDirty and 0xe) xor 6) > 4 && composer.f(state) || (semanticsDirty and 6) == 4) 1 else 0
                val semanticsChanged = (
                    if (((semanticsDirty and 0x70) xor 0x30) > 32 && composer.g(isVertical) || (semanticsDirty and 0x30) == 32) 1 else 0
                    ) or semanticsStateChanged
                var semanticsValue = composer.M()
                if (semanticsChanged != 0 || semanticsValue === empty) {
                    semanticsValue = g0.e_2(state, isVertical)
                    composer.g0(semanticsValue)
                }
                val semanticState = semanticsValue as i0.y0_2
                var scopeValue = composer.M()
                // The coroutine scope has no change test: it is built only when the slot holds
                // f1.n_2.a.
                if (scopeValue === empty) {
                    scopeValue = f1.f0_2.i(EmptyCoroutineContext, composer)
                    composer.g0(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                val graphicsContext = composer.j(u2.k1_2.g) as c2.z_2
                // placementPolicy is i0.m1_2.a only when the u2.k1_2.w value is false, otherwise
                // null. Like graphicsContext, it has no dirty field and is always compared through
                // composer.f.
                val placementPolicy: i0.l1_2? = if (!(composer.j(u2.k1_2.w) as Boolean)) i0.m1_2.a else null
                // policyDirty gathers the fields the policy test reads. Bits 4-15 keep state,
                // contentPadding, the false slot and isVertical. horizontalAlignment comes from
                // bits 28-30 via scrollDirty to 19-21. dirty1's verticalAlignment and
                // horizontalArrangement move up 18 to 22-24 and 25-27, and verticalArrangement
                // moves up 27 to 28-30. Example: verticalArrangement reading 4 in dirty1 becomes
                // 0x20000000, which the last field test matches.
                val shiftedDirty1 = dirty1 shl 18
                val policyDirty = (maskedDirty and 0xfff0) or (scrollDirty and 0x380000) or
                    (shiftedDirty1 and 0x1c00000) or (shiftedDirty1 and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
                // Boolean or does not short-circuit, so every composer.d and composer.f call in
                // this chain runs on each pass, even after a term is true. Only the && inside a
                // term skips its composer check, and it does so when the field reads 2, 4 or 6.
                val policyChanged =
                    ((((policyDirty and 0x70) xor 0x30) > 32 && composer.f(state)) || (policyDirty and 0x30) == 32) or
                        ((((policyDirty and 0x380) xor 0x180) > 256 && composer.f(contentPadding)) || (policyDirty and 0x180) == 256) or
                        ((((policyDirty and 0x1c00) xor 0xc00) > 2048 && composer.g(false)) || (policyDirty and 0xc00) == 2048) or
                        ((((0xe000 and policyDirty) xor 0x6000) > 16384 && composer.g(isVertical)) || (policyDirty and 0x6000) == 16384) or
                        // composer.d(0) has no field either and is called on every pass.
                        composer.d(0) or
                        ((((policyDirty and 0x380000) xor 0x180000) > 1048576 && composer.f(alignment)) || (policyDirty and 0x180000) == 1048576) or
                        ((((policyDirty and 0x1c00000) xor 0xc00000) > 8388608 && composer.f(verticalAlignmentValue)) || (policyDirty and 0xc00000) == 8388608) or
                        ((((policyDirty and 0xe000000) xor 0x6000000) > 67108864 && composer.f(horizontalArrangementValue)) || (policyDirty and 0x6000000) == 67108864) or
                        ((((policyDirty and 0x70000000) xor 0x30000000) > 536870912 && composer.f(arrangement)) || (policyDirty and 0x30000000) == 536870912) or
                        composer.f(graphicsContext) or
                        composer.f(placementPolicy)
                var measurePolicyValue = composer.M()
                if (policyChanged || measurePolicyValue === empty) {
                    // alignment and the arrangement values here are null when defaulted and the
                    // default branch ran.
                    val measurePolicy = g0.s(
                        state,
                        isVertical,
                        contentPadding,
                        itemProvider,
                        arrangement,
                        horizontalArrangementValue,
                        coroutineScope,
                        graphicsContext,
                        placementPolicy,
                        alignment,
                        verticalAlignmentValue,
                    )
                    composer.g0(measurePolicy)
                    measurePolicyValue = measurePolicy
                }
                val measurePolicy = measurePolicyValue as i0.l0_2
                val orientation = if (isVertical) a0.l2_2.Vertical else a0.l2_2.Horizontal
                val scrollModifier: v1.o_2
                // Both branches call composer.X with their own constant and finish with
                // composer.p(false), so the X and p calls stay paired whichever way
                // userScrollEnabled goes.
                if (userScrollEnabled) {
                    composer.X(-2077147368)
                    // This uses shifted directly, so state is read from bits 1-3 by the same rule
                    // as providerChanged; composer.d(0) is then called on every enabled pass.
                    val scrollStateChanged = ((shifted and 0xe) xor 6) > 4 && composer.f(state) || (shifted and 6) == 4
                    val scrollChanged = composer.d(0) or scrollStateChanged
                    var behaviorValue = composer.M()
                    if (scrollChanged || behaviorValue === empty) {
                        behaviorValue = g0.f_2(state)
                        composer.g0(behaviorValue)
                    }
                    scrollModifier = i0.r_2.l(behaviorValue as g0.f_2, state.o, orientation)
                    composer.p(false)
                } else {
                    composer.X(-2076718545)
                    composer.p(false)
                    // v1.l.b takes the place of the built scroll modifier.
                    scrollModifier = v1.l.b
                }
                // The modifier argument is built from the inside out: modifier with state.l and
                // state.m, then i0.r_2.m, scrollModifier and state.n.i, all passed to y.m_2.n with
                // the overscroll, fling and state.g values.
                i0.r_2.a(
                    itemProvider,
                    y.m_2.n(
                        i0.r_2.m(modifier.c(state.l).c(state.m), itemProvider, semanticState, orientation, userScrollEnabled)
                            .c(scrollModifier)
                            .c(state.n.i),
                        state,
                        orientation,
                        overscrollEffect,
                        userScrollEnabled,
                        flingBehavior,
                        state.g,
                        null,
                    ),
                    state.p,
                    measurePolicy,
                    composer,
                    0,
                )
            } else {
                // A skipped pass leaves alignment and arrangement as passed and fills both values
                // from the arguments, so the restart holder gets the caller's inputs unchanged.
                composer.S()
                verticalAlignmentValue = verticalAlignment
                horizontalArrangementValue = horizontalArrangement
            }
            // The restart holder receives the original changed, changed1 and defaultMask, not the
            // computed dirty values.
            val scope = composer.r()
            if (scope != null) {
                // The holder receives alignment and arrangement as resolved: null when defaulted
                // on a pass that ran the default branch, and the passed values otherwise.
                scope.d = g0.q_2(
                    modifier,
                    state,
                    contentPadding,
                    isVertical,
                    flingBehavior,
                    userScrollEnabled,
                    overscrollEffect,
                    alignment,
                    arrangement,
                    verticalAlignmentValue,
                    horizontalArrangementValue,
                    content,
                    changed,
                    changed1,
                    defaultMask,
                )
            }
        }

        /**
         * Same pattern for a grid: a slot per argument in dirtyAll plus a separate content field,
         * and default resolution for state, padding, fling, overscroll and scrolling. A cached
         * cell value is rebuilt from columns and horizontalArrangement, and the fields are
         * repacked into one call to f6.v_2.c.
         */
        @JvmStatic
        fun LazyVerticalGrid(
            columns: h0.a_2,
            modifier: v1.o_2,
            state: h0.x_2,
            contentPadding: e0.j1_2,
            verticalArrangement: e0.h_2,
            horizontalArrangement: e0.e_2,
            flingBehavior: a0.g1_2,
            userScrollEnabled: Boolean,
            overscrollEffect: y.p1_2,
            content: Function1<*, *>,
            composer: f1.l0_2,
            changed: Int,
            defaultMask: Int,
        ) {
            composer.Y(-2072102870)
            // Slots: columns 0, modifier 1, state 2 (0x180), contentPadding 3, a constant slot 4,
            // verticalArrangement 5, horizontalArrangement 6, flingBehavior 7, userScrollEnabled 8
            // and overscrollEffect 9. defaultMask bits 4, 8 and 0x100 are slots 2, 3 and 8.
            var dirty = if ((changed and 6) == 0) (if (composer.f(columns)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            var gridState = state
            if ((changed and 0x180) == 0) {
                // With the default bit 4 set, the state field gets 128 without calling composer.f.
                dirty = dirty or (if ((defaultMask and 4) == 0 && composer.f(state)) 256 else 128)
            }
            val paddingDefault = defaultMask and 8
            var padding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 2048 else 1024)
            }
            // The 0x6000 field has no argument and is always set.
            var dirtyAll = dirty or 0x6000
            if ((changed and 0x30000) == 0) {
                dirtyAll = dirtyAll or (if (composer.f(verticalArrangement)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirtyAll = dirtyAll or (if (composer.f(horizontalArrangement)) 1048576 else 524288)
            }
            // flingBehavior is not tested: its slot gets the constant 2 (0x400000), as
            // overscrollEffect's does below (0x10000000), so neither can force the body to run.
            if ((changed and 0xc00000) == 0) {
                dirtyAll = dirtyAll or 0x400000
            }
            val scrollDefault = defaultMask and 0x100
            if (scrollDefault != 0) {
                dirtyAll = dirtyAll or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirtyAll = dirtyAll or (if (composer.g(userScrollEnabled)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirtyAll = dirtyAll or 0x10000000
            }
            // content gets its own two-bit value outside dirtyAll, 4 or 2 from composer.h.
            val contentDirty = if (composer.h(content)) 4 else 2
            var scrollEnabled = userScrollEnabled
            val overscroll: y.p1_2
            val fling: a0.g1_2
            // With changed 0 and every check false, dirtyAll is 0x12492492. Each slot's 2 bit is
            // set, including the constants in slots 4, 7 and 9, so the body runs only if
            // contentDirty is 4.
            if (composer.P(dirtyAll and 1, (dirtyAll and 0x12492493) != 306783378 || (contentDirty and 3) != 2)) {
                composer.U()
                val empty = f1.n_2.a
                val maskedDirty: Int
                if ((changed and 1) != 0 && !composer.y()) {
                    composer.S()
                    // 0x8e3fffff clears bits 22-24 and 28-30, the flingBehavior and
                    // overscrollEffect fields that were filled with constants above. The 0x380
                    // clear drops the state field when state is defaulted.
                    maskedDirty = (if ((defaultMask and 4) != 0) dirtyAll and 0x380.inv() else dirtyAll) and 0x8e3fffff.toInt()
                    fling = flingBehavior
                    overscroll = overscrollEffect
                } else {
                    // Defaults are a state from h0.y_2.a and zero padding on all sides.
                    // userScrollEnabled becomes true only when its default bit 0x100 is set.
                    if ((defaultMask and 4) != 0) {
                        // Once the state comes from h0.y_2.a, its slot is cleared from dirtyAll,
                        // so the packed fields passed on read 0 for it.
                        gridState = h0.y_2.a(composer)
                        dirtyAll = dirtyAll and 0x380.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        padding = e0.l1_2(zero, zero, zero, zero)
                    }
                    val decay = v.b1_2.a(composer)
                    val decayChanged = composer.f(decay)
                    var flingValue = composer.M()
                    // The default fling is rebuilt only when composer.f reports a change in the
                    // decay from v.b1_2.a, or when nothing is cached yet.
                    if (decayChanged || flingValue === empty) {
                        flingValue = a0.t_2(decay)
                        composer.g0(flingValue)
                    }
                    val defaultFling = flingValue as a0.t_2
                    scrollEnabled = if (scrollDefault != 0) true else scrollEnabled
                    // This branch takes fling and overscroll from the defaults with no defaultMask
                    // test. The passed flingBehavior and overscrollEffect are used only on the
                    // branch above and on a skipped pass.
                    overscroll = y.q1_2.a(composer)
                    maskedDirty = dirtyAll and 0x8e3fffff.toInt()
                    fling = defaultFling
                }
                composer.q()
                // The columns field stays at bits 1-3. The horizontalArrangement field moves from
                // bits 19-21 down to 4-6. Cells are rebuilt when either field reads 4, or reads 0
                // and composer.f reports a change.
                val slotsDirty = (maskedDirty and 0xe) or ((maskedDirty shr 15) and 0x70)
                // The second term is the first rule in negated form. Example:
                // horizontalArrangement reading 4 is 0x100000 in maskedDirty; shr 15 gives 32, so
                // (slotsDirty and 0x30) == 32 and the cells are rebuilt.
                val slotsChanged =
                    (if (((slotsDirty and 0xe) xor 6) > 4 && composer.f(columns) || (slotsDirty and 6) == 4) 1 else 0) or
                        (if ((((slotsDirty and 0x70) xor 0x30) <= 32 || !composer.f(horizontalArrangement)) && (slotsDirty and 0x30) != 32) 0 else 1)
                var slotsValue = composer.M()
                if (slotsChanged != 0 || slotsValue === empty) {
                    slotsValue = h0.c_2(a0.r2_2(8, columns, horizontalArrangement))
                    composer.g0(slotsValue)
                }
                val slots = slotsValue as h0.c_2
                val shifted = maskedDirty shr 3
                // In the first packed int, modifier moves from bits 4-6 to 1-3 and state from 7-9
                // to 4-6, while padding and the constant slot keep bits 10-15. Bits 16-17 get the
                // constant 0x30000, userScrollEnabled moves from 25-27 to 22-24, and
                // verticalArrangement moves from 16-18 to 28-30. The second int carries
                // horizontalArrangement in bits 1-3 (from 19-21) and the content field in bits
                // 4-6.
                f6.v_2.c(
                    modifier,
                    gridState,
                    slots,
                    padding,
                    fling,
                    scrollEnabled,
                    overscroll,
                    verticalArrangement,
                    horizontalArrangement,
                    content,
                    composer,
                    (shifted and 0x1c00000) or
                        ((shifted and 0xe) or 0x30000 or (shifted and 0x70) or (maskedDirty and 0x1c00) or (0xe000 and maskedDirty)) or
                        ((maskedDirty shl 12) and 0x70000000),
                    ((maskedDirty shr 18) and 0xe) or ((contentDirty shl 3) and 0x70),
                )
            } else {
                // The skipped path keeps the passed fling and overscroll, and gridState, padding
                // and scrollEnabled still hold the arguments, so the holder below gets the
                // caller's inputs.
                composer.S()
                fling = flingBehavior
                overscroll = overscrollEffect
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = h0.e_2(
                    columns,
                    modifier,
                    gridState,
                    padding,
                    verticalArrangement,
                    horizontalArrangement,
                    fling,
                    scrollEnabled,
                    overscroll,
                    content,
                    changed,
                    defaultMask,
                )
            }
        }

        /**
         * A non-null anchor comes back unchanged. A null one goes to f1.o_2.b with the message
         * Inconsistent composition, then kotlin.collections.b_2.a() is called, and null is
         * returned only if both calls return.
         */
        @JvmStatic
        fun requireComposition(anchor: i1.b_2?): i1.b_2? {
            if (anchor != null) {
                return anchor
            }
            f1.o_2.b("Inconsistent composition")
            kotlin.collections.b_2.a()
            return null
        }

        @JvmStatic
        suspend fun resolveCoroutineContext(db: c5.v_2, inTransaction: Boolean): CoroutineContext {
            // The element is looked up under the key c5.c0_2.d in the calling coroutine's context;
            // without one, transactionContext is null.
            val transactionElement = coroutineContext[c5.c0_2.d] as c5.c0_2?
            val transactionContext = transactionElement?.c
            // A transaction element in the caller's context adds its context c to the base. With
            // db.k() true and no such element, a requested transaction runs on db.b instead.
            if (db.k()) {
                if (transactionContext != null) {
                    // In plus, elements of transactionContext replace those with the same key in
                    // db.a_3's context.
                    return db.a_3.coroutineContext + transactionContext
                }
                if (inTransaction) {
                    return db.b
                }
                return db.a_3.coroutineContext
            }
            // With db.k() false, inTransaction is ignored. Adding EmptyCoroutineContext leaves the
            // base unchanged, so with no element the base comes back as it is.
            return db.a_3.coroutineContext + (transactionContext ?: EmptyCoroutineContext)
        }
    }
}
