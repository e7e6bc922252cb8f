/*
 * Draws one settings section into a Composer, with the section chosen by `kind`; any kind not
 * handled in the `when` throws IllegalStateException. Every branch first asks the composer whether
 * to run, and skips to the group end otherwise. Choice sections loop over a range or enum,
 * remember one click callback per chip, and draw a SelectableChip whose selected state comes from
 * `model`. Container kinds 12 and 11 emit column nodes and nest new instances of this class with
 * other kinds (12 nests 15; 11 nests 13 and 14). Every node's setup must finish before its
 * children are drawn, and each node is closed with `end(true)`.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import app.anilist.AnilistTitleLanguage
import app.anilist.RatingFormat
import app.anilist.ReaderMode
import app.compose.SortOptionLambda
import app.compose.nodes.KeyHashUpdater as NodeUpdates
import app.core.ComposeUpdater
import app.core.Composer
import app.core.ComposerMarkers
import app.data.query.AppColors
import app.data.query.ContentColors
import app.data.query.ContentColors as ContentColorsValues
import app.data.query.TextKt
import app.data.query.LocalAppColors as TypographyLocals
import app.flow3.UiComponents as UiComponentsKt
import app.font.ColorSpec
import app.layout.ArrangementHelper
import app.layout.ColumnLayout
import app.layout.Paddings
import app.library.AppLanguage
import app.library.LibraryMode
import app.library.ReaderViewModel
import app.library.StringResources
import app.ui.content.ToolbarContent
import app.model.MainUiState
import app.node.NodeSetters
import app.onboarding.ContentRenderer
import app.onboarding.IndexedCallback
import app.onboarding.SettingsScreens
import app.reader2.SelectOptionAction
import app.sources.ComposerHelpers
import app.theme.styleables.Alignment2
import app.theme.styleables.Modifier
import app.ui.ModifierMaterializer
import app.ui.library.LibraryComposablesKt

/**
 * Sub-composable lambda for settings and content.
 */
class SettingsSectionLambda(
    val model: MainUiState,
    val navigator: ReaderViewModel,
    val kind: Int,
) : (Composer, Int) -> Unit {

    // The extra argument is ignored; the last one selects the section.
    constructor(
        model: MainUiState,
        navigator: ReaderViewModel,
        ignored: Int,
        kind: Int,
    ) : this(model, navigator, kind)

    /** The section drawn in the caller's composition (DetailScreenContent's reading settings, the languages page). */
    @androidx.compose.runtime.Composable
    operator fun invoke() = invoke(Composer.wrap(androidx.compose.runtime.currentComposer), 0)

    /**
     * Runs the section picked by `kind`, reading and updating remembered slots through `composer`
     * and deciding from `changed` whether the body runs at all.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The start alignment and the empty modifier are shared by every column node built below.
        val alignment = Alignment2.start
        val modifier = Modifier.none
        // Marker that `rememberedValue` returns for a slot that has never been written, for
        // example on the first composition.
        val empty = ComposerMarkers.empty
        // Kinds 12 and 11 lay out containers, and the other handled kinds draw rows of chips.
        when (kind) {
            8 -> {
                // The low bit of `changed` and a test of whether its low two bits differ from 2 go
                // to `shouldExecute`. For example, changed = 6 gives `6 and 1 = 0` and `6 and 3 =
                // 2`, so the second argument is false.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (0..3).forEach { index ->
                        val selected = model.indexSetting == index
                        // `or` is used rather than `||`, so both change checks run on every
                        // iteration even when the first already returns true.
                        val invalid = composer.changedInstance(navigator) or composer.changedInt(index)
                        // The slot is read before the decision, so the stored callback is reused
                        // when neither the navigator nor the index has changed.
                        var onClick = composer.rememberedValue()
                        // The callback is rebuilt when a key changed or the slot is still empty.
                        // With an unchanged navigator and index 2 on recomposition, the stored
                        // IndexedCallback is kept.
                        if (invalid || onClick === empty) {
                            onClick = IndexedCallback(navigator, index, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        // There is one chip for each index from 0 to 3, and it is selected when
                        // `model.indexSetting` equals that index. An indexSetting of 2 selects the
                        // third chip, and a value outside 0..3 selects none.
                        UiComponentsKt.SelectableChip(
                            selected,
                            onClick as () -> Unit,
                            null,
                            false,
                            ComposerHelpers.composableLambda(1261707106, IntTextLambda(index, 2, 0.toByte()), composer),
                            composer,
                            24576,
                            44,
                        )
                    }
                } else {
                    // When the composer says nothing needs to run, the whole group is skipped and
                    // its previous output is kept.
                    composer.skipToGroupEnd()
                }
            }

            // This is a padded column with 10f spacing that holds the language chips (kind 15)
            // followed by a muted note.
            12 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Column node.
                    val paddedModifier = Paddings.padding(modifier, 14f)
                    // The spacing and the start alignment decide how the column stacks its
                    // children. The policy is computed before the node is opened so that it can be
                    // set on that node.
                    val measurePolicy = ColumnLayout.measurePolicy(ArrangementHelper.spacedBy(10f), alignment, composer, 6)
                    // The compound key hash is captured while the composer still sits at this
                    // column's position, and it is then stored on the node.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    // The padded modifier is resolved against the current composer before the node
                    // starts.
                    val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
                    val factory = NodeSetters.factory
                    // The node must be opened before its properties are set. Without the matching
                    // `end(true)` later on, every following sibling would become a child of this
                    // node.
                    composer.startReusableNode()
                    // While inserting, a fresh node is made from the factory. On recomposition,
                    // the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals and key hash are set before `applyKeyHash` runs,
                    // so the apply step sees the new hash. The modifier comes last.
                    ComposeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposeUpdater.set(composer, locals, NodeSetters.setLocals)
                    ComposeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUpdater.applyUpdate(composer, NodeSetters.applyKeyHash)
                    ComposeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    // This nests a new instance with kind 15, so the language chips are composed
                    // as this column's first child.
                    UiComponentsKt.LambdaSlot(
                        ComposerHelpers.composableLambda(
                            1260608282,
                            SettingsSectionLambda(model, navigator, 15),
                            composer,
                        ),
                        composer,
                        6,
                    )
                    // The string is looked up through the composer and placed under the chips.
                    val appliedText = StringResources.getString(
                        com.renvono.app.R.string.settings_language_applied,
                        composer,
                    )
                    // The value read from the typography local is cast to AppColors. Any other
                    // type there would fail here with ClassCastException.
                    val descriptionStyle = (composer.consume(TypographyLocals.local) as AppColors).descriptionStyle
                    // The note uses the muted content color and the description style. All other
                    // text parameters are left at zero or null.
                    TextKt.text(
                        appliedText,
                        null,
                        (composer.consume(ContentColors.local) as ContentColorsValues).mutedColor,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        descriptionStyle,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    // Closes the column node opened by `startReusableNode` above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Draws one chip per AppLanguage entry, and the chip is selected when it matches
            // `model.appLanguage`.
            15 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The callback key is the entry's ordinal, so a slot holding the callback for
                    // one language is rebuilt if a different language reaches that position.
                    AppLanguage.entries.forEach { language ->
                        val selected = model.appLanguage == language
                        val invalid = composer.changedInstance(navigator) or composer.changedInt(language.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The stored action captures the navigator and this language entry.
                            onClick = SelectOptionAction(6, navigator, language)
                            composer.updateRememberedValue(onClick)
                        }
                        UiComponentsKt.SelectableChip(
                            selected,
                            onClick as () -> Unit,
                            null,
                            false,
                            ComposerHelpers.composableLambda(-2036022875, ContentRenderer(1, language), composer),
                            composer,
                            24576,
                            44,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Draws two fixed chips for the reader mode. A readerMode other than PAGED or WEBTOON
            // leaves both chips unselected.
            16 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val pagedSelected = model.readerMode == ReaderMode.PAGED
                    // Only the navigator is checked here, because the callback does not depend on
                    // a loop value.
                    val pagedInvalid = composer.changedInstance(navigator)
                    // Each `rememberedValue` read is paired with the update right after it. The
                    // paged read must stay ahead of the webtoon read, or each chip would pick up
                    // the other's callback.
                    var onPagedClick = composer.rememberedValue()
                    if (pagedInvalid || onPagedClick === empty) {
                        onPagedClick = ToolbarContent(navigator, 11)
                        composer.updateRememberedValue(onPagedClick)
                    }
                    UiComponentsKt.SelectableChip(
                        pagedSelected,
                        onPagedClick as () -> Unit,
                        null,
                        false,
                        SettingsScreens.pagedLabel,
                        composer,
                        24576,
                        44,
                    )
                    // The webtoon chip follows the same pattern as the paged chip, using its own
                    // slot and a different ToolbarContent argument.
                    val webtoonSelected = model.readerMode == ReaderMode.WEBTOON
                    val webtoonInvalid = composer.changedInstance(navigator)
                    var onWebtoonClick = composer.rememberedValue()
                    if (webtoonInvalid || onWebtoonClick === empty) {
                        onWebtoonClick = ToolbarContent(navigator, 12)
                        composer.updateRememberedValue(onWebtoonClick)
                    }
                    UiComponentsKt.SelectableChip(
                        webtoonSelected,
                        onWebtoonClick as () -> Unit,
                        null,
                        false,
                        SettingsScreens.webtoonLabel,
                        composer,
                        24576,
                        44,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Draws the local and AniList library chips. Both chips are disabled while
            // `model.locked` is true.
            10 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val libraryMode = model.libraryMode
                    // `locked` is inverted into `enabled` further down and passed to both chips.
                    val disabled = model.locked
                    val localLibraryEnabled = libraryMode == LibraryMode.LOCAL
                    val localInvalid = composer.changedInstance(navigator)
                    var onLocalClick = composer.rememberedValue()
                    if (localInvalid || onLocalClick === empty) {
                        onLocalClick = ToolbarContent(navigator, 13)
                        composer.updateRememberedValue(onLocalClick)
                    }
                    val enabled = !disabled
                    UiComponentsKt.SelectableChip(
                        localLibraryEnabled,
                        onLocalClick as () -> Unit,
                        null,
                        enabled,
                        SettingsScreens.localLabel,
                        composer,
                        24576,
                        36,
                    )

                    // This reads `model.libraryMode` again instead of the `libraryMode` local, but
                    // the value is the same in both places.
                    val anilistEnabled = model.libraryMode == LibraryMode.ANILIST
                    val anilistInvalid = composer.changedInstance(navigator)
                    var onAnilistClick = composer.rememberedValue()
                    if (anilistInvalid || onAnilistClick === empty) {
                        onAnilistClick = ToolbarContent(navigator, 14)
                        composer.updateRememberedValue(onAnilistClick)
                    }
                    UiComponentsKt.SelectableChip(
                        anilistEnabled,
                        onAnilistClick as () -> Unit,
                        null,
                        enabled,
                        SettingsScreens.anilistLabel,
                        composer,
                        24576,
                        36,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // This is an outer padded column with 12f spacing. It holds a description, two inner
            // columns for title language and rating format, and an optional hint.
            11 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Outer column node.
                    val paddedModifier = Paddings.padding(modifier, 14f)
                    val measurePolicy = ColumnLayout.measurePolicy(ArrangementHelper.spacedBy(12f), alignment, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The node setters are kept in locals here, because the two inner columns
                    // below reuse them along with `factory`.
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    ComposeUpdater.set(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    ComposeUpdater.set(composer, locals, setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    ComposeUpdater.set(composer, keyHash, setKeyHash)
                    val applyKeyHash = NodeSetters.applyKeyHash
                    ComposeUpdater.applyUpdate(composer, applyKeyHash)
                    val setModifier = NodeSetters.setModifier
                    ComposeUpdater.set(composer, materialized, setModifier)

                    // Any library mode other than LOCAL shows the AniList description.
                    val title = if (model.libraryMode == LibraryMode.LOCAL) {
                        StringResources.getString(
                            com.renvono.app.R.string.settings_library_preferences_desc,
                            composer,
                        )
                    } else {
                        StringResources.getString(
                            com.renvono.app.R.string.settings_anilist_preferences_desc,
                            composer,
                        )
                    }
                    // The typography local and the colors local are kept here and consumed again
                    // for each text below.
                    val typographyLocal = TypographyLocals.local
                    val descriptionStyle = (composer.consume(typographyLocal) as AppColors).descriptionStyle
                    val colorsLocal = ContentColors.local
                    TextKt.text(
                        title,
                        null,
                        (composer.consume(colorsLocal) as ContentColorsValues).mutedColor,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        descriptionStyle,
                        composer,
                        0,
                        0,
                        131066,
                    )

                    // Title language column node.
                    val spacing = 8f
                    // The inner column uses 8f spacing and the plain modifier, so it adds no
                    // padding inside the outer column's padding.
                    val languagePolicy = ColumnLayout.measurePolicy(ArrangementHelper.spacedBy(spacing), alignment, composer, 6)
                    val languageKeyHash = composer.compoundKeyHash.hashCode()
                    val languageLocals = composer.currentLocals()
                    // This uses the unpadded `modifier`, unlike the outer column's
                    // `paddedModifier`.
                    val languageModifier = ModifierMaterializer.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(composer, languagePolicy, setMeasurePolicy)
                    ComposeUpdater.set(composer, languageLocals, setLocals)
                    // A single helper call covers both setting the key hash and applying it, where
                    // the outer column used two separate calls.
                    NodeUpdates.updateKeyHash(languageKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    ComposeUpdater.set(composer, languageModifier, setModifier)
                    val languageTitle = StringResources.getString(
                        com.renvono.app.R.string.settings_title_language,
                        composer,
                    )
                    val labelStyle = (composer.consume(typographyLocal) as AppColors).labelStyle
                    val emphasis = ColorSpec.emphasis
                    // The label uses `emphasis` and the label style instead of the muted color
                    // used for the descriptions.
                    TextKt.text(
                        languageTitle,
                        null,
                        0L,
                        0L,
                        emphasis,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composer,
                        1572864,
                        0,
                        131006,
                    )
                    // Kind 13 draws the title-language chips as the second child of this inner
                    // column.
                    UiComponentsKt.LambdaSlot(
                        ComposerHelpers.composableLambda(
                            1351150791,
                            SettingsSectionLambda(model, navigator, 13),
                            composer,
                        ),
                        composer,
                        6,
                    )
                    // The title-language column is closed before the rating column opens, which
                    // makes the two columns siblings rather than nested.
                    composer.end(true)

                    // Rating format column node.
                    val ratingPolicy = ColumnLayout.measurePolicy(ArrangementHelper.spacedBy(spacing), alignment, composer, 6)
                    // The rating column takes its own key hash, since the composer's position has
                    // moved past the first inner column.
                    val ratingKeyHash = composer.compoundKeyHash.hashCode()
                    val ratingLocals = composer.currentLocals()
                    val ratingModifier = ModifierMaterializer.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(composer, ratingPolicy, setMeasurePolicy)
                    ComposeUpdater.set(composer, ratingLocals, setLocals)
                    NodeUpdates.updateKeyHash(ratingKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    ComposeUpdater.set(composer, ratingModifier, setModifier)
                    // The label's string and style are looked up inline, with the same emphasis
                    // and style as the title-language label.
                    TextKt.text(
                        StringResources.getString(
                            com.renvono.app.R.string.settings_rating_format,
                            composer,
                        ),
                        null,
                        0L,
                        0L,
                        emphasis,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(typographyLocal) as AppColors).labelStyle,
                        composer,
                        1572864,
                        0,
                        131006,
                    )
                    // Kind 14 draws the rating-format chips inside this column.
                    UiComponentsKt.LambdaSlot(
                        ComposerHelpers.composableLambda(
                            268051966,
                            SettingsSectionLambda(model, navigator, 14),
                            composer,
                        ),
                        composer,
                        6,
                    )
                    // Closes the rating-format column, so the hint below is placed in the outer
                    // column.
                    composer.end(true)

                    // The hint appears only in ANILIST mode without a login. That is the same case
                    // in which kinds 13 and 14 disable their chips, unless `model.locked` disables
                    // them anyway.
                    if (model.libraryMode == LibraryMode.ANILIST && !model.loggedIn) {
                        // Each branch opens a replace group with its own key, so switching between
                        // showing and hiding the hint replaces that group's content.
                        composer.startReplaceGroup(-173570973)
                        val connectHint = StringResources.getString(
                            com.renvono.app.R.string.settings_connect_anilist_before_account_preferences,
                            composer,
                        )
                        val hintStyle = (composer.consume(typographyLocal) as AppColors).descriptionStyle
                        TextKt.text(
                            connectHint,
                            null,
                            (composer.consume(colorsLocal) as ContentColorsValues).mutedColor,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            hintStyle,
                            composer,
                            0,
                            0,
                            131066,
                        )
                        // Closes the hint group. The `false` matches a replace group rather than a
                        // node.
                        composer.end(false)
                    } else {
                        // This opens an empty group with the other key and closes it right away,
                        // so both branches leave one group at this position.
                        composer.startReplaceGroup(-173290764)
                        composer.end(false)
                    }
                    // Closes the outer column opened at the start of this kind.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Draws one chip per AnilistTitleLanguage entry and stores the chosen entry through
            // SelectOptionAction.
            13 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Each entry's ordinal is part of the invalidation check, so every chip gets
                    // its own remembered callback.
                    AnilistTitleLanguage.entries.forEach { mode ->
                        val selected = model.anilistTitleLanguage == mode
                        val invalid = composer.changedInstance(navigator) or composer.changedInt(mode.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = SelectOptionAction(9, navigator, mode)
                            composer.updateRememberedValue(onClick)
                        }
                        // A chip is enabled when the mode is LOCAL or the user is logged in, and
                        // the model is not locked. For example, ANILIST without a login is
                        // disabled, LOCAL and unlocked is enabled, and anything locked is
                        // disabled.
                        UiComponentsKt.SelectableChip(
                            selected,
                            onClick as () -> Unit,
                            null,
                            (
                                model.libraryMode == LibraryMode.LOCAL ||
                                    model.loggedIn
                                ) &&
                                !model.locked,
                            ComposerHelpers.composableLambda(892619973, ContentRenderer(2, mode), composer),
                            composer,
                            24576,
                            36,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Draws one chip per RatingFormat entry, and the chip is selected when it equals
            // `model.scoreFormat`.
            14 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    RatingFormat.entries.forEach { ratingFormat ->
                        val selected = model.scoreFormat == ratingFormat
                        // Like the other enum sections, the key is the navigator plus the entry's
                        // ordinal.
                        val invalid = composer.changedInstance(navigator) or composer.changedInt(ratingFormat.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = SelectOptionAction(7, navigator, ratingFormat)
                            composer.updateRememberedValue(onClick)
                        }
                        // Uses the same enabled rule as kind 13, so the rating and title-language
                        // chips are always enabled or disabled together.
                        UiComponentsKt.SelectableChip(
                            selected,
                            onClick as () -> Unit,
                            null,
                            (
                                model.libraryMode == LibraryMode.LOCAL ||
                                    model.loggedIn
                                ) &&
                                !model.locked,
                            ComposerHelpers.composableLambda(-570308029, SortOptionLambda(ratingFormat, 2), composer),
                            composer,
                            24576,
                            36,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }


            // Kinds 0-7, 9 and the default are out of the build: SettingsSectionLambdaLeftOut.kt holds them.
            else -> throw IllegalStateException("left out: SettingsSectionLambda kind $kind")
        }
    }
}
