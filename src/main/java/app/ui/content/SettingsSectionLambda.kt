@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import app.anilist.AnilistTitleLanguage
import app.anilist.RatingFormat
import app.anilist.ReaderMode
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

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Shared defaults for the column layouts built in sections 11 and 12; the other sections
        // ignore them.
        val alignment = Alignment2.start
        val modifier = Modifier.none
        // Marks a slot that has never held a value, so the first composition always builds the
        // click callback.
        val empty = ComposerMarkers.empty
        // Kinds 0, 1, 8, 10 and 13–16 emit chips only, so a caller must place them inside an
        // option group. Kinds 11 and 12 build whole columns and embed kinds 13, 14 and 15
        // themselves. Any kind not listed, including negative ones, falls through to the main
        // settings.
        when (kind) {
            8 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (0..3).forEach { index ->
                        val selected = model.indexSetting == index
                        // `index` is a plain Int, so `changedInt` is used instead of `changed`.
                        val invalid = composer.changedInstance(navigator) or composer.changedInt(index)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = IndexedCallback(navigator, index, 0)
                            composer.updateRememberedValue(onClick)
                        }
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
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Column node.
                    val paddedModifier = Paddings.padding(modifier, 14f)
                    val measurePolicy = ColumnLayout.measurePolicy(ArrangementHelper.spacedBy(10f), alignment, composer, 6)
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
                    ComposeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposeUpdater.set(composer, locals, NodeSetters.setLocals)
                    ComposeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
                    ComposeUpdater.applyUpdate(composer, NodeSetters.applyKeyHash)
                    ComposeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    // Embeds the app-language chips as kind 15, followed by the note below.
                    UiComponentsKt.LambdaSlot(
                        ComposerHelpers.composableLambda(
                            1260608282,
                            SettingsSectionLambda(model, navigator, 15),
                            composer,
                        ),
                        composer,
                        6,
                    )
                    val appliedText = StringResources.getString(
                        com.renvono.app.R.string.settings_language_applied,
                        composer,
                    )
                    val descriptionStyle = (composer.consume(TypographyLocals.local) as AppColors).descriptionStyle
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
                    // Closes the column opened at the top of kind 12.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // These chips always use `false` for the fourth argument, unlike kinds 13 and
                    // 14, so locking the model does not affect them.
                    AppLanguage.entries.forEach { language ->
                        val selected = model.appLanguage == language
                        val invalid = composer.changedInstance(navigator) or composer.changedInt(language.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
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

            16 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val pagedSelected = model.readerMode == ReaderMode.PAGED
                    // Each of the two reader-mode chips keeps its own slot. The callbacks differ
                    // only in the number passed with the navigator.
                    val pagedInvalid = composer.changedInstance(navigator)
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

            // Kinds 0-7, 9-11, 13, 14 and the default are out of the build: SettingsSectionLambdaLeftOut.kt holds them.
            else -> throw IllegalStateException("left out: SettingsSectionLambda kind $kind")
        }
    }
}
