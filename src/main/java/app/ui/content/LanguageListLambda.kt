/*
 * Renders chip rows for language and tag selection as a composable body, with kind choosing what
 * is drawn. Kind 0 walks AnilistMediaTag items and marks a chip selected when its name is in
 * model.browseTags. Kind 1 emits a padded column with a muted caption and nests a copy of this
 * class over the same items. Any other kind, which is the nested copy's kind 2, walks language
 * codes and marks a chip selected when the code is in model.sourceLanguages or is "all". Each
 * chip's click handler is cached in the composer and rebuilt only when its inputs change or on
 * first composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.content

import app.actions.SelectionToggleLambda
import app.anilist.AnilistMediaTag
import app.compose.LanguageToggleLambda
import app.core.Composer
import app.core.ComposerEmpty
import app.core.ComposerKt
import app.flow3.ModeSwitchContent
import app.flow3.UiComponents as UiComponentsKt
import app.sources.ComposableLambdas
import app.layout.ColumnLayout
import app.layout.PaddingModifiers
import app.layout.Spacing
import app.library.MainViewModel
import app.library.StringResources
import app.data.query.ContentColors as ColorPalette
import app.data.query.LocalContentColor as LocalColors
import app.data.query.LocalAppColors as LocalTypeStyles
import app.data.query.TextKt as Texts
import app.ui.content.TextLambda as SourceTagContent
import app.data.query.AppColors as TypeStyles
import app.model.MainUiState
import app.ui.Alignment
import app.ui.ModifierCompanion as ModifierBuilders
import app.ui.ModifierMaterializer
import app.node.NodeSetters
import com.renvono.app.R
import kotlin.jvm.functions.Function2

/**
 * All kinds share these arguments. Items must hold AnilistMediaTag for kind 0 and String for every
 * other kind, because kind 1 hands the same list to a kind 2 copy.
 */
class LanguageListLambda(
    val kind: Int,
    val viewModel: MainViewModel,
    val items: List<*>,
    val model: MainUiState,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(currentComposer: Composer, changedFlags: Int) {
        val composer = currentComposer
        val bits = changedFlags
        val empty = ComposerEmpty.marker
        when (kind) {
            0 -> {
                // Bit 0x1 of the flags goes in as the first argument. The second is false only
                // when the low two bits equal 0x2: flags 2 gives (0, false), while flags 0 gives
                // (0, true). When shouldExecute returns false, the whole group is skipped.
                if (composer.shouldExecute(bits and 0x1, (bits and 0x3) != 0x2)) {
                    for (tag in items as List<AnilistMediaTag>) {
                        val contains = model.browseTags.contains(tag.name)
                        val changedKey = composer.changedInstance(viewModel) or composer.changedInstance(tag) or
                            composer.changedInstance(model)
                        // The stored handler is replaced when viewModel, tag or model is a
                        // different instance from the last pass, or when the slot still holds the
                        // empty marker.
                        var onClick = composer.rememberedValue()
                        if (changedKey || onClick === empty) {
                            onClick = SelectionToggleLambda(viewModel, tag, model, 9)
                            composer.updateRememberedValue(onClick)
                        }
                        // The chip label is the SourceTagContent for this tag, remembered under a
                        // fixed key so the same lambda object is kept between passes.
                        UiComponentsKt.SelectableChip(
                            contains,
                            onClick as (() -> Unit),
                            null,
                            false,
                            ComposableLambdas.remember(1584501999, SourceTagContent(tag, 0), composer),
                            composer,
                            24576,
                            44,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            1 -> {
                if (composer.shouldExecute(bits and 0x1, (bits and 0x3) != 0x2)) {
                    // The column gets 14 of padding and places its children 10 apart, aligned to
                    // the start.
                    val mods = PaddingModifiers.padding(ModifierBuilders.empty, 14)
                    val groupBuilder = ColumnLayout.measurePolicy(Spacing.spacedBy(10), Alignment.start, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val modded = ModifierMaterializer.materialize(composer, mods)
                    val factory = NodeSetters.factory
                    // The node is created on first insertion and reused afterwards. The update
                    // calls then set its measure policy, locals, key hash and modifier before any
                    // child is emitted, and endGroup(true) below closes it.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.updateNode(composer, groupBuilder, NodeSetters.setMeasurePolicy)
                    ComposerKt.updateNode(composer, localMap, NodeSetters.setLocalMap)
                    ComposerKt.updateNode(composer, keyHash, NodeSetters.setKeyHash)
                    ComposerKt.updateKeyHash(composer, NodeSetters.applyKeyHash)
                    ComposerKt.updateNode(composer, modded, NodeSetters.setModifier)
                    val description = StringResources.stringResource(R.string.settings_source_languages_desc, composer)
                    val captionStyle = (composer.consume(LocalTypeStyles.key) as TypeStyles).captionStyle
                    Texts.text(
                        description, null, (composer.consume(LocalColors.key) as ColorPalette).mutedText, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 131066,
                    )
                    // The chips come from a kind 2 copy built with the same viewModel, items and
                    // model, so the list given to kind 1 has to be language codes.
                    UiComponentsKt.LambdaSlot(
                        ComposableLambdas.remember(-220009405, LanguageListLambda(2, viewModel, items, model), composer),
                        composer,
                        6,
                    )
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                if (composer.shouldExecute(bits and 0x1, (bits and 0x3) != 0x2)) {
                    for (langCode in items as List<String>) {
                        // "all" is always shown selected and gets false as the chip's fourth
                        // argument, unlike the other codes. For items ["all", "en"] with
                        // sourceLanguages empty, "all" is selected and "en" is not.
                        val isAll = langCode == "all"
                        val selected = model.sourceLanguages.contains(langCode) || isAll
                        // isAll and langCode are compared by value, and viewModel and model by
                        // instance. A change in any of them rebuilds the cached
                        // LanguageToggleLambda.
                        val changedKey = composer.changedBoolean(isAll) or composer.changedInstance(viewModel) or
                            composer.changed(langCode) or composer.changedInstance(model)
                        var onClick = composer.rememberedValue()
                        if (changedKey || onClick === empty) {
                            onClick = LanguageToggleLambda(isAll, viewModel, langCode, model)
                            composer.updateRememberedValue(onClick)
                        }
                        UiComponentsKt.SelectableChip(
                            selected,
                            onClick as (() -> Unit),
                            null,
                            !isAll,
                            ComposableLambdas.remember(-1210185850, ModeSwitchContent(isAll, langCode, 2), composer),
                            composer,
                            24576,
                            36,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
