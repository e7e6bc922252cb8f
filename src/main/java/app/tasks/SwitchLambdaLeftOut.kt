// First-commit kinds of app.tasks.SwitchLambda that can't compile, kept out of the build (listed in left-out.txt), inside
// the member they belong to. Library copies (kinds 0, 4, 5, 7-13, 25-27: drag slop consumers, BoxWithConstraints, lazy
// list and grid internals, remember observers, CombinedContext, q0.*/s0.* content) over R8 names no file declares; app
// kinds no file in the tree builds (1-3, 14, 17, 22, 23, 28, the else kind) over names no file holds, and kinds 15 and 24,
// built only by the left-out SettingsScreenLambda mode 0 and ScaffoldSlotContent. The built class keeps them reduced to throws.
package app.tasks

import app.compose.DerivedValueLambda
import app.library.ExtendedColors
import app.library.ThemeSpec
import app.shell.MainUiKt
import app.ui.content.OptionContentLambda
import app.ui.content.OptionSelectAction
import kotlin.text.StringsKt

/**
 * Dispatches on selector to one of many two-argument bodies. first and second hold the values
 * captured at construction, and param1 and param2 are the call arguments, usually a composer and
 * an int of bits. Each branch casts these to the types it expects, so a selector paired with the
 * wrong captured values fails with ClassCastException.
 */
class SwitchLambda {
    /**
     * Returns the value of the chosen branch's last expression. Most branches end in a call or
     * assignment that yields Unit, while selectors 5 and 8 return the result of their final call.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        val modifierCompanion = androidx.compose.ui.Modifier.Companion
        // emptyMarker is compared by identity with composer.M() to tell an unfilled slot from a
        // stored value. Selectors 9, 15 and 25 share this check.
        val emptyMarker = f1.n_2.a
        // Any selector with no branch of its own reaches the else branch at the end.
        return when (selector) {
            0 -> run {
                val ref = first as Ref.FloatRef
                val newSlop = second as DeltaConsumer
                val deltaXSum = param1 as Float
                // it is read before the write below, so the subtraction and the add-back use the
                // same old total.
                val it = ref.element
                // ref holds the running total consumed so far. Example: ref 2 and deltaXSum 10
                // call consume(8). If 5 is consumed, ref becomes 7, so the next call offers only
                // the part not yet taken.
                ref.element = newSlop.consume(deltaXSum - it) + it
            }
            1 -> run {
                val src = first as AppLanguage
                val device = second as androidx.compose.runtime.internal.ComposableLambda
                val function = param1 as f1.l0_2
                // Forwards the captured language and content with the composer. The value from
                // f1.i_2.t(49) goes in unchanged as the last argument, as in selectors 3 and 27.
                StringResources.ProvideLanguage(src, device, function, f1.i_2.t(49))
            }
            2 -> run {
                val theme = first as ThemeSpec
                val parent = second as androidx.compose.runtime.internal.ComposableLambda
                val remember = param1 as f1.l0_2
                val key1 = param2 as Int
                // Only the low two bits of key1 reach P. When P returns false, S is called and no
                // locals are provided.
                if (remember.P(key1 and 1, (key1 and 3) != 2)) {
                    // Both slots are filled below at indices 0 and 1 before the array is passed
                    // on, so no null entry reaches f1.i_2.b.
                    val values = arrayOfNulls<f1.c2_2>(2)
                    val colorScheme = theme.colorScheme
                    val themeColors = theme.themeColors
                    val sharedColor = colorScheme.q
                    // colorScheme.q fills both the third and the ninth ExtendedColors slot, so
                    // those two always match.
                    val resources = ResourceHolder(
                        ExtendedColors(
                            themeColors.primaryColor, themeColors.secondaryColor, sharedColor, colorScheme.a,
                            colorScheme.f, colorScheme.g, colorScheme.s, colorScheme.p, sharedColor, colorScheme.c,
                            colorScheme.d, colorScheme.A
                        )
                    )
                    // Index 0 carries the theme colors and index 1 the holder built from them.
                    // Both go to f1.i_2.b in this order.
                    values[0] = ThemeLocals.localThemeColors.a(themeColors)
                    values[1] = ThemeLocals.localResources.a(resources)
                    // The provided values wrap parent, and the composer and 8 are passed alongside
                    // them.
                    f1.i_2.b(values, parent, remember, 8)
                } else {
                    // On the false path S is called in place of any content. Every branch that
                    // tests the bits follows this same pattern.
                    remember.S()
                }
            }
            3 -> run {
                val library = first as ThemeMode
                val function0 = second as androidx.compose.runtime.internal.ComposableLambda
                val composer = param1 as f1.l0_2
                // Forwards the captured theme mode and content to ThemeLocals.ProvideTheme with
                // the same t(49) argument as selector 1.
                ThemeLocals.ProvideTheme(library, function0, composer, f1.i_2.t(49))
            }
            4 -> run {
                val text = first as androidx.compose.ui.text.TextStyle
                val scopeInitializer = second as Function2<*, *, *>
                val composer = param1 as f1.l0_2
                // Forwards the captured text style and scope initializer to c1.a6_2.a, with t(1)
                // as the last argument.
                c1.a6_2.a(text, scopeInitializer, composer, f1.i_2.t(1))
            }
            5 -> run {
                val contentColor = first as androidx.compose.ui.layout.MeasurePolicy
                val content = second as androidx.compose.runtime.internal.ComposableLambda
                val currentIndex = param1 as r2.z1_2
                val childCount = param2 as q3.a_2
                // boxScope pairs the measuring scope currentIndex with the raw constraints value
                // childCount.a.
                val boxScope = e0.u_2(currentIndex, childCount.a)
                val unit = Unit
                // Selector 6 reads first as androidx.compose.runtime.internal.ComposableLambda and second as e0.u_2, so content and boxScope
                // must stay in this order.
                val childContent = SwitchLambda(6, content, boxScope)
                // The child content is wrapped in a ComposableLambda under a fixed key and
                // subcomposed through currentIndex.j with Unit as the slot id. The resulting
                // children and the same constraints then go to contentColor.d, whose result is
                // this branch's value.
                contentColor.d(currentIndex, currentIndex.j(unit, androidx.compose.runtime.internal.ComposableLambda(-431986394, childContent, true)), childCount.a)
            }
            7 -> run {
                val state = first as p1.w_2
                val tag = second as i1.l
                // param1 is the int passed to f1.m0_2.e with the tag. param2 is tested by type
                // below rather than cast.
                val event = param1 as Int
                // The types are checked in this order. An f1.q2_2, or any type not matched, is
                // left untouched. For q0_2 and e2_2, the tag and event are passed to f1.m0_2.e
                // before the value is handed on.
                if (param2 is f1.j_2) {
                    state.f.b(param2)
                } else if (param2 !is f1.q2_2) {
                    if (param2 is f1.q0_2) {
                        f1.m0_2.e(tag, event, param2)
                        state.e(param2)
                    } else if (param2 is f1.e2_2) {
                        f1.m0_2.e(tag, event, param2)
                        // For f1.e2_2 only c() is called on the value, and state is not involved.
                        param2.c()
                    }
                }
                Unit
            }
            8 -> run {
                // targetConfig is the column count, read from the captured h0.a_2.
                val targetConfig = (first as h0.a_2).a
                val aspectRatio = second as e0.e_2
                // density is obtained from param1 through q3.c_2.of and is used both to convert
                // the spacing and to place the cells.
                val density = q3.c_2.of(param1)
                val constraints = param2 as q3.a_2
                // Per the message, Int.MAX_VALUE means the width has no upper bound. This is
                // reported through d0.b_2.a before the split is computed from that same value.
                if (q3.a_2.h(constraints.a) == Int.MAX_VALUE) {
                    d0.b_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = q3.a_2.h(constraints.a)
                // spacings is the gap between columns in pixels, converted by density.o0 from
                // aspectRatio.a().
                val spacings = density.o0(aspectRatio.a())
                // Splits the width evenly; the first columns take one extra pixel each for the remainder.
                val cellSpace = (width - (targetConfig - 1) * spacings)
                // Example: width 100, 3 columns and spacing 4 give cellSpace 100 - 2*4 = 92,
                // baseSize 30 and remainder 2, so the widths are 31, 31, 30. With the two gaps
                // they add back up to 100. targetConfig must be at least 1, because 0 throws
                // ArithmeticException here.
                val baseSize = cellSpace / targetConfig
                val remainder = cellSpace % targetConfig
                // widths has exactly targetConfig entries. Only indices below remainder get the
                // extra pixel.
                val widths = IntArray(targetConfig) { index ->
                    (if (index < remainder) 1 else 0) + baseSize
                }
                // positions starts zeroed and is filled in place by aspectRatio.c from the total
                // width, the widths and the Ltr direction.
                val positions = IntArray(widths.size)
                aspectRatio.c(density, width, widths, androidx.compose.ui.unit.LayoutDirection.Ltr, positions)
                // Both arrays go to w0.l with 23, and that call's result is the branch's value.
                w0.l(23, widths, positions)
            }
            9 -> run {
                val lazyListState = first as i0.f0_2
                val lazyListState2 = second as i0.e0_2
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    // The provider is taken fresh from lazyListState.b on each call, so the bounds
                    // check below uses the current item count.
                    val snapshotProvider = lazyListState.b.invoke() as i0.h0_2
                    // lazyListState2.c is the index remembered from an earlier call, and
                    // lazyListState2.a is the item key.
                    var actualIndex = lazyListState2.c
                    val key = lazyListState2.a
                    // The cached index is stale when the item moved; look it up again by key.
                    if (actualIndex >= snapshotProvider.a() || snapshotProvider.b(actualIndex) != key) {
                        actualIndex = snapshotProvider.d(key)
                        // -1 means the key was not found. The cached index then keeps its old
                        // value and no item content is emitted below.
                        if (actualIndex != -1) {
                            // Writing the found index back lets the next call skip the search
                            // while the item stays in place.
                            lazyListState2.c = actualIndex
                        }
                    }
                    if (actualIndex != -1) {
                        // Each X opens with its own key and is matched by p(false) on both paths,
                        // so the two outcomes stay balanced.
                        composer.X(-1664741271)
                        // Emits the item at actualIndex with its key, using lazyListState.a as the
                        // second argument.
                        i0.r_2.d(snapshotProvider, lazyListState.a, actualIndex, lazyListState2.a, composer, 0)
                        composer.p(false)
                    } else {
                        composer.X(-1664505826)
                        composer.p(false)
                    }
                    // Current(17, ...) is rebuilt only when lazyListState2 changed or the slot was
                    // empty. Otherwise the stored instance is reused for the f1.f0_2.b call keyed
                    // on the item key.
                    val changed = composer.h(lazyListState2)
                    // M reads the value remembered in the current slot, and g0 stores a
                    // replacement.
                    var disposable = composer.M()
                    if (changed || disposable === emptyMarker) {
                        disposable = Current(17, lazyListState2)
                        composer.g0(disposable)
                    }
                    // f1.f0_2.b is keyed on the item key and receives the remembered Current(17,
                    // lazyListState2) as a function.
                    f1.f0_2.b(key, disposable as Function1<*, *>, composer)
                } else {
                    composer.S()
                }
            }
            10 -> run {
                val scope = first as i0.f0_2
                val scaleInfo = second as i0.l0_2
                val density = param1 as r2.z1_2
                val constraints = param2 as q3.a_2
                // scaleInfo.a receives a scope built from the captured i0.f0_2 and the measuring
                // scope, together with the raw constraints value.
                scaleInfo.a(i0.m0_2(scope, density), constraints.a)
            }
            11 -> run {
                val state = first as androidx.compose.runtime.internal.ComposableLambda
                val tag = second as i0.d1_2
                val function0 = param1 as f1.l0_2
                val bits = param2 as Int
                if (function0.P(bits and 1, (bits and 3) != 2)) {
                    // The captured content is invoked with the tag, the composer and 0 only when P
                    // allows it.
                    state.invoke(tag, function0, 0)
                } else {
                    function0.S()
                }
            }
            12 -> run {
                val ref = first as Ref.FloatRef
                val newSlop = second as DeltaConsumerHolder
                val deltaXSum = param1 as Float
                val it = deltaXSum - ref.element
                // The cast happens on every call, so a holder whose consumer is not a
                // DeltaConsumer fails at the next delta.
                val callback = newSlop.consumer as DeltaConsumer
                val consumed = callback.consume(it)
                // This keeps the same running total as selector 0. The consumer is read from the
                // holder on every call, so replacing it there takes effect at the next delta.
                ref.element += consumed
            }
            13 -> run {
                // The context array, the index counter and the current element are handed to
                // CombinedContext.a. The Unit accumulator is cast but carries no value.
                CombinedContext.a(
                    first as Array<CoroutineContext>,
                    second as Ref.IntRef,
                    param1 as Unit,
                    param2 as CoroutineContext.Element
                )
            }
            14 -> run {
                val state = first as androidx.compose.runtime.internal.ComposableLambda
                val displayState = second as MainUiState
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    val defaultArrangement = e0.i_2.a
                    val verticalArrangement = FilterItems.sectionSpacing
                    val arrangementCompatKt = e0.i_2.g(verticalArrangement)
                    val horizontal = v1.b_2.m
                    // primary is the measure policy from e0.v_2.a for the outer node, built from
                    // the section spacing and the alignment v1.b_2.m. It is stored below under
                    // t2.h_2.f.
                    val primary = e0.v_2.a(arrangementCompatKt, horizontal, composer, 6)
                    // locus is the hash of composer.T and is written into the outer node under
                    // t2.h_2.g.
                    val locus = java.lang.Long.hashCode(composer.T)
                    val adopted = composer.l()
                    val content = v1.a_2.c(composer, modifierCompanion)
                    val applier = t2.h_2.b
                    // Each a0 opens a node that stays open until one of the three p(true) calls at
                    // the end. Two more nodes open further down, nested inside this one, so adding
                    // or removing a level needs a matching p(true).
                    composer.a0()
                    // When composer.S is true a new node is created through applier. Otherwise the
                    // existing node is reused by j0.
                    if (composer.S) {
                        composer.k(applier)
                    } else {
                        composer.j0()
                    }
                    // The node's policy, composition locals, hash, n call and modifier are written
                    // in this order, and the two nested nodes repeat the same sequence.
                    f1.i_2.q(composer, primary, t2.h_2.f)
                    f1.i_2.q(composer, adopted, t2.h_2.e)
                    f1.i_2.q(composer, locus, t2.h_2.g)
                    f1.i_2.n(composer, t2.h_2.h)
                    f1.i_2.q(composer, content, t2.h_2.d)
                    // The captured content is emitted first inside the outer node, above the row
                    // that holds the heading and summary.
                    state.invoke(composer, 0)
                    // The second node's policy comes from e0.r1_2.a with a spacing of 12 and
                    // alignment v1.b_2.k.
                    val flowRow = e0.r1_2.a(e0.i_2.g(12), v1.b_2.k, composer, 54)
                    val compositeId = java.lang.Long.hashCode(composer.T)
                    val adoptedOwner = composer.l()
                    val modifier = v1.a_2.c(composer, modifierCompanion)
                    composer.a0()
                    if (composer.S) {
                        composer.k(applier)
                    } else {
                        composer.j0()
                    }
                    f1.i_2.q(composer, flowRow, t2.h_2.f)
                    f1.i_2.q(composer, adoptedOwner, t2.h_2.e)
                    w1.a_2.f(compositeId, composer, t2.h_2.g, composer, t2.h_2.h)
                    f1.i_2.q(composer, modifier, t2.h_2.d)
                    // The test is on the constant 1.0f, so f0.a_2.a is never reached here.
                    if (!(1.0f > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // This weight element becomes the innermost node's modifier through v1.a_2.c,
                    // and that node holds the heading and the summary.
                    val scrollBarColors = androidx.compose.foundation.layout.LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val colors = e0.v_2.a(e0.i_2.c, horizontal, composer, 0)
                    val childLayout = java.lang.Long.hashCode(composer.T)
                    val divider = composer.l()
                    val builder = v1.a_2.c(composer, scrollBarColors)
                    composer.a0()
                    if (composer.S) {
                        composer.k(applier)
                    } else {
                        composer.j0()
                    }
                    f1.i_2.q(composer, colors, t2.h_2.f)
                    f1.i_2.q(composer, divider, t2.h_2.e)
                    w1.a_2.f(childLayout, composer, t2.h_2.g, composer, t2.h_2.h)
                    f1.i_2.q(composer, builder, t2.h_2.d)
                    val status = displayState.author
                    val params = displayState.searchQuery
                    // Each of the three paths below sets both groupKey and headingRes before they
                    // are used.
                    val groupKey: Int
                    val headingRes: Int
                    // An author takes precedence. With an author set, the heading reads as author
                    // results even when a query is typed. A blank query without an author falls
                    // back to the plain browse heading.
                    if (status != null) {
                        groupKey = -192168472
                        headingRes = R.string.browse_author_results
                    } else if (params.isBlank()) {
                        groupKey = -192165217
                        headingRes = R.string.browse_manga
                    } else {
                        groupKey = -192162968
                        headingRes = R.string.browse_search_results
                    }
                    // The heading string is resolved from headingRes inside a group keyed by
                    // groupKey, so each path keeps its own group.
                    val heading = collections.unsigned.a_2.n(composer, groupKey, headingRes, composer, false)
                    val source = ThemeLocals.localResources
                    // The heading style and color both come from the ResourceHolder provided under
                    // ThemeLocals.localResources.
                    val headingStyle = (composer.j(source) as ResourceHolder).typography.title
                    c1.a6_2.b(heading, null, (composer.j(source) as ResourceHolder).colors.title, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 0, 0, 131066)
                    // One-line summary of the active search filters.
                    val summary = ArrayList<String>()
                    // summaryList aliases summary, so entries added later still appear when it is
                    // read below.
                    val summaryList: List<String> = summary
                    // tagIds and genres are read once here and used only for the entries added
                    // below.
                    val tagIds = displayState.tags
                    val genres = displayState.browseGenres
                    val trimmed = params.trim()
                    // A query of only whitespace adds no entry. Otherwise the trimmed text is what
                    // gets shown.
                    val searchText = if (trimmed.isBlank()) null else trimmed
                    if (searchText == null) {
                        composer.X(308878090)
                        composer.p(false)
                    } else {
                        composer.X(308878091)
                        summary.add(StringResources.formattedStringResource(R.string.browse_summary_search, arrayOf<Any>(searchText), composer))
                        composer.p(false)
                    }
                    val author = displayState.author
                    if (author == null) {
                        composer.X(308984234)
                        composer.p(false)
                    } else {
                        composer.X(308984235)
                        summary.add(StringResources.formattedStringResource(R.string.browse_summary_author, arrayOf<Any>(author), composer))
                        composer.p(false)
                    }
                    // Genres are sorted before labelling, so the entry does not depend on
                    // selection order. For example, {"Drama", "Action"} yields the Action label,
                    // then the Drama label, joined with ", ".
                    if (!genres.isEmpty()) {
                        composer.X(309108669)
                        val joinedGenres = ArrayList<String>()
                        // sorted returns a new list, so the genres held by displayState keep their
                        // own order.
                        val data = genres.sorted().iterator()
                        while (data.hasNext()) {
                            val text = data.next()
                            joinedGenres.add(FilterItems.genreLabel(text, composer))
                        }
                        summary.add(joinedGenres.joinToString(", "))
                        composer.p(false)
                    } else {
                        composer.X(309321050)
                        composer.p(false)
                    }
                    if (!tagIds.isEmpty()) {
                        // Tags are sorted and joined as stored, with no label lookup. Unlike the
                        // other entries, they open no X group.
                        summary.add(tagIds.sorted().joinToString(", "))
                    }
                    // Format, status and country each add one label entry, resolved through
                    // FilterItems.optionLabel against its own option list.
                    val formatKey = displayState.browseFormat
                    // For format, status and country, the single p(false) after each if/else
                    // closes whichever X was opened.
                    if (formatKey == null) {
                        composer.X(309439624)
                    } else {
                        composer.X(309439625)
                        summary.add(FilterItems.optionLabel(FilterItems.formatOptions, formatKey, composer))
                    }
                    composer.p(false)
                    val statusKey = displayState.status
                    if (statusKey == null) {
                        composer.X(309522952)
                    } else {
                        composer.X(309522953)
                        summary.add(FilterItems.optionLabel(FilterItems.statusOptions, statusKey, composer))
                    }
                    composer.p(false)
                    val countryKey = displayState.browseCountry
                    if (countryKey == null) {
                        composer.X(309605319)
                    } else {
                        composer.X(309605320)
                        summary.add(FilterItems.optionLabel(FilterItems.countryOptions, countryKey, composer))
                    }
                    composer.p(false)
                    val selectedYear = displayState.browseYear
                    if (selectedYear != null) {
                        // The year is converted with toInt before toString, so the entry holds the
                        // integer form. It opens no X group.
                        summary.add(selectedYear.toInt().toString())
                    }
                    val options = StringResources.stringResource(R.string.browse_sort_search_match, composer)
                    // The current sort key is resolved through sortOptions, so the comparison
                    // below is between two display strings.
                    val actual = FilterItems.optionLabel(FilterItems.sortOptions, displayState.sort, composer)
                    // Sorting is listed only when its label differs from the search-match label.
                    // That comparison is on the resolved strings, so the default order adds no
                    // entry.
                    if (actual != options) {
                        composer.X(309905090)
                        summary.add(StringResources.formattedStringResource(R.string.browse_summary_sort, arrayOf<Any>(actual), composer))
                        composer.p(false)
                    } else {
                        composer.X(309989658)
                        composer.p(false)
                    }
                    // This group surrounds only the choice of list. A non-empty summary is shown
                    // through summaryList, which is the same list.
                    composer.X(1811115627)
                    // With no filters at all, the default text is shown alone. Otherwise the
                    // entries are joined with " / ", so a query plus one genre gives two parts.
                    val summaryToShow = if (summary.isEmpty()) listOf(StringResources.stringResource(R.string.browse_summary_default, composer)) else summaryList
                    composer.p(false)
                    val final = summaryToShow.joinToString(" / ")
                    val summaryStyle = (composer.j(c1.h6_2.a) as androidx.compose.material3.Typography).labelMedium
                    // The summary is drawn with labelMedium and a color from c1.n0_2.s applied to
                    // the value of c1.o0_2.a.
                    c1.a6_2.b(final, null, c1.n0_2.s(composer.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 2, false, 1, 0, null, summaryStyle, composer, 0, 24960, 110586)
                    // These close the three nodes opened above, innermost first.
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.S()
                }
            }
            15 -> run {
                val browseSort = first as String
                val category = second as Function1<*, *>
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    for (possible in MainUiKt.selectableOptions) {
                        // A chip is selected when browseSort equals the option's key, and at most
                        // one option matches unless keys repeat.
                        val areEqual = browseSort == possible.key
                        // onClick is rebuilt only when category or the option changes, or when the
                        // slot is empty. Otherwise the stored action is reused.
                        val changed = composer.f(category) or composer.f(possible)
                        var onClick = composer.M()
                        if (changed || onClick === emptyMarker) {
                            // The action is built from the captured callback, the option and 1, so
                            // a click hands that option to category.
                            onClick = OptionSelectAction(category, possible, 1)
                            composer.g0(onClick)
                        }
                        // Each option gives one chip, with its content from
                        // OptionContentLambda(possible, 2) wrapped under a fixed key.
                        UiComponentsKt.SelectableChip(areEqual, onClick as Function0<*>, null, false, p1.v_2.d(-1443607227, OptionContentLambda(possible, 2), composer), composer, 24576, 44)
                    }
                } else {
                    composer.S()
                }
            }
            17 -> run {
                val status = first as ListStatus
                val modifier = second as androidx.compose.ui.Modifier
                val composer = param1 as f1.l0_2
                // Forwards the captured status and modifier to UiComponentsKt.ListStatusBadge,
                // with t(1) as the last argument.
                UiComponentsKt.ListStatusBadge(status, modifier, composer, f1.i_2.t(1))
            }
            22 -> run {
                val value = first as AnilistMedia
                val onListStatusChange = second as Function0<*>
                val composer = param1 as f1.l0_2
                // Forwards the captured media and callback to MediaDetailUi.MediaCard, with t(1)
                // as the last argument.
                MediaDetailUi.MediaCard(value, onListStatusChange, composer, f1.i_2.t(1))
            }
            23 -> run {
                val status = first as ListStatus
                val onProgressChange = second as Function1<*, *>
                val composer = param1 as f1.l0_2
                // Forwards the captured status and callback to MediaDetailUi.ListStatusPicker,
                // with t(1) as the last argument.
                MediaDetailUi.ListStatusPicker(status, onProgressChange, composer, f1.i_2.t(1))
            }
            24 -> run {
                val result = first as SourceSearchResult
                val sourceTitle = second as String
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    // Only the manga's title and coverUrl are used, and the cover is sized through
                    // e0.x1_2.l with 48 and 68.
                    val manga = result.manga
                    val title = manga.title
                    // A null manga title falls back to sourceTitle.
                    MediaDetailUi.CoverImage(title ?: sourceTitle, manga.coverUrl, e0.x1_2.l(modifierCompanion, 48, 68), null, null, 0.0f, composer, 384, 56)
                } else {
                    composer.S()
                }
            }
            25 -> run {
                val tag = first as u0.e_2
                val category = second as q0.g_2
                val composer = param1 as f1.l0_2
                val bits = param2 as Int
                if (composer.P(bits and 1, (bits and 3) != 2)) {
                    val changed = composer.f(tag)
                    // The holder stored in the slot is reused as long as the tag stays the same.
                    var derived = composer.M()
                    if (changed || derived === emptyMarker) {
                        // The derived holder is rebuilt only for a new tag. Its value is read on
                        // every call.
                        derived = f1.i_2.k(DerivedValueLambda(5, tag))
                        composer.g0(derived)
                    }
                    // The value is read from the holder on every call, so a change in the derived
                    // value reaches s0.l.a without rebuilding the holder.
                    s0.l.a(category, (derived as f1.a3_2).value as q0.c_2, composer, 0)
                } else {
                    composer.S()
                }
            }
            26 -> run {
                val tag = first as q0.g_2
                val c = second as q0.c_2
                val composer = param1 as f1.l0_2
                // Calls s0.l.a directly with an already computed q0.c_2, unlike selector 25, which
                // derives it.
                s0.l.a(tag, c, composer, f1.i_2.t(1))
            }
            27 -> run {
                val text = first as s0.q_2
                val expanded = second as Drawable
                val composer = param1 as f1.l0_2
                // Passes the captured drawable to text.a with the t(49) argument.
                text.a(expanded, composer, f1.i_2.t(49))
            }
            28 -> run {
                val fullFileName = first as String
                val canonicalName = second as List<*>
                val composer = param1 as f1.l0_2
                // Forwards the captured name and list to SettingsScreens.NamedListSection, with
                // t(1) as the last argument.
                SettingsScreens.NamedListSection(fullFileName, canonicalName, composer, f1.i_2.t(1))
            }
            else -> run {
                val content = first as BackupContent
                val category = second as Function1<*, *>
                val composer = param1 as f1.l0_2
                // Forwards the captured backup content and callback to
                // SettingsScreens.BackupContentSection, with t(1) as the last argument.
                SettingsScreens.BackupContentSection(content, category, composer, f1.i_2.t(1))
            }
        }
    }
}
