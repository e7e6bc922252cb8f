/*
 * Holds no state besides kind, and each kind either draws one fixed icon or text label or produces
 * a key string. Composable kinds take a Composer and a changed-flags int, and they either render
 * or call skipToGroupEnd. Kinds 5 and 13 always call their composable with the flags forced to 1.
 * Kinds 3, 22 and 23 throw IllegalStateException when invoked. The default kind is not composable:
 * it takes an index and a WebtoonReaderPageItem and returns a string key.
 */
package app.flow3;

import app.anilist.ReaderMode;
import app.anilist.ReaderPage;
import app.constants.AnilistConstants;
import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.AppColors;
import c1.f1_2;
import app.data.query.LocalAppColors;
import app.data.query.TextKt;
import app.download.model.DataConverter;
import app.downloads.DownloadIcons;
import app.graphics.Color;
import app.icons.ReaderIcons;
import app.layout.Arrangement;
import app.layout.BoxKt;
import app.layout.PaddingKt;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import app.library.StringResources;
import androidx.compose.ui.layout.MeasurePolicy;
import app.node.ComposeNodeSetters;
import kotlin.jvm.functions.Function0;
import app.reader2.WebtoonReaderPageItem;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import app.ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import app.ui.library.LibraryComposablesKt;
import app.work4.ChapterUtils;

import com.renvono.app.R;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatelessLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases; anything else, including
     * negatives, takes the key-building default.
     */
    public final int kind;

    public StatelessLambda(int i) {
        // Any int is accepted, and no range check is made here.
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Shared across branches; kind 15 uses it both as the box's modifier and as the base for
        // the icon's size modifier.
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        // z starts false on every call, and each composable branch sets it to true unless the low
        // two flag bits equal 2.
        boolean z = false;
        switch (this.kind) {
            case 0: {
                // Composable kinds cast the first argument to Composer and the second to Number;
                // passing other types throws ClassCastException.
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                // Flags 2 (binary 10) leave z false, so shouldRender gets (0, false). Flags 0, 1
                // or 3 set z; for example, flags 3 give (1, true).
                if ((changed & 3) != 2) {
                    z = true;
                }
                // When shouldRender is false, the icon is not drawn and skipToGroupEnd runs
                // instead.
                if (composer.shouldRender(changed & 1, z)) {
                    // Pairs the close icon with the localized common_clear string. Kind 4 reuses
                    // the same icon with common_close instead.
                    f1_2.b(DataConverter.getCloseIcon(), StringResources.stringResource(R.string.common_clear, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Uses the same flag test as kind 0; only the icon and the localized string
                    // differ.
                    f1_2.b(DataConverter.getSearchIcon(), StringResources.stringResource(R.string.common_search, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Renders the localized common_clear_filters text. Across the TextKt.Text
                    // calls in this class, only the string differs; every other argument is
                    // identical.
                    TextKt.Text(StringResources.stringResource(R.string.common_clear_filters, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3:
                // Kind 3 cannot render; invoking it always throws IllegalStateException.
                throw new IllegalStateException("no caller in the tree: its row content UiComponentsKt.rowContent is nowhere");
            case 4: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    f1_2.b(DataConverter.getCloseIcon(), StringResources.stringResource(R.string.common_close, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // The flags argument must still be a Number, though its value is dropped.
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                // Ignores the incoming flags and calls LoadingIndicator with
                // updateChangedFlags(1), so this branch does no shouldRender check of its own.
                UiComponentsKt.LoadingIndicator(composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Kinds 6 to 9 each pair one download action icon with its label: pause,
                    // resume, retry and remove. Kinds 16 and 17 draw the same resume and retry
                    // pairs as kinds 7 and 8.
                    f1_2.b(DataConverter.getPauseIcon(), StringResources.stringResource(R.string.downloads_pause_download, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    f1_2.b(ChapterUtils.getPlayArrowIcon(), StringResources.stringResource(R.string.downloads_resume_download, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    f1_2.b(AnilistConstants.getReplayIcon(), StringResources.stringResource(R.string.downloads_retry_download, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    f1_2.b(ChapterUtils.getDeleteIcon(), StringResources.stringResource(R.string.downloads_remove_download, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Kinds 10, 11 and 12 all render the same library_batch_list_name text.
                    TextKt.Text(StringResources.stringResource(R.string.library_batch_list_name, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    TextKt.Text(StringResources.stringResource(R.string.library_batch_list_name, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    TextKt.Text(StringResources.stringResource(R.string.library_batch_list_name, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                // Like kind 5, this forces the flags to updateChangedFlags(1). LibraryDivider
                // takes the flags before the composer.
                LibraryComposablesKt.LibraryDivider(ComposerKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Pairs the download icon with the common_download label, using the same flag
                    // test as the other icon kinds.
                    f1_2.b(DownloadIcons.getDownloadIcon(), StringResources.stringResource(R.string.common_download, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Builds a centered box node and places a check icon of size 20, labelled
                    // common_downloaded, inside it.
                    MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(Alignment.center, false);
                    // Long.hashCode folds the 64-bit compound key to an int by XORing its halves;
                    // a key of 2^32 + 1 gives 0.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionContext = composer.getCompositionContext();
                    // The box's own modifier is the empty modifier materialized against this
                    // composer.
                    Modifier materialize = ComposablesKt.materialize(composer, modifier);
                    Function0 factory = ComposeNodeSetters.constructor;
                    // The node is started before any setter runs. It is created from the factory
                    // while inserting; otherwise it is reused.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The setters run in a fixed order: measure policy, composition context, key
                    // hash, init block, modifier.
                    ComposerKt.set(composer, boxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer, compositionContext, ComposeNodeSetters.setCompositionContext);
                    ComposerKt.set(composer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
                    ComposerKt.init(composer, ComposeNodeSetters.initBlock);
                    ComposerKt.set(composer, materialize, ComposeNodeSetters.setModifier);
                    // The icon is emitted before endNode, so it is nested inside the box. Its
                    // modifier is the size-20 modifier, not the box's materialized one.
                    f1_2.b(AnilistConstants.getCheckIcon(), StringResources.stringResource(R.string.common_downloaded, composer), SizeKt.size(modifier, 20), 0, composer, 384, 8);
                    composer.endNode(true);
                } else {
                    // When skipping, no node is started or ended here.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    f1_2.b(ChapterUtils.getPlayArrowIcon(), StringResources.stringResource(R.string.downloads_resume_download, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    f1_2.b(AnilistConstants.getReplayIcon(), StringResources.stringResource(R.string.downloads_retry_download, composer), null, 0, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Kinds 18 to 21 each render one localized label: progress, notes, new list
                    // and source search title.
                    TextKt.Text(StringResources.stringResource(R.string.common_progress, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_notes, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    TextKt.Text(StringResources.stringResource(R.string.detail_new_list, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    TextKt.Text(StringResources.stringResource(R.string.source_search_title, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22:
                // Kinds 22 and 23 always throw IllegalStateException.
                throw new IllegalStateException("library-copy branch: runtime-saveable SaveableStateHolder's saver (save)");
            case 23:
                throw new IllegalStateException("library-copy branch: runtime-saveable SaveableStateHolder's saver (restore)");
            case 24: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Unlike the other icon calls, this one passes Color.unspecified in the fourth
                    // position, together with 3072 and 4.
                    f1_2.b(ReaderIcons.getCloseIcon(), StringResources.stringResource(R.string.reader_close, composer), null, Color.unspecified, composer, 3072, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // The label text comes from DataConverter.readerModeLabel for PAGED; kind 26
                    // does the same for WEBTOON.
                    TextKt.Text(DataConverter.readerModeLabel(ReaderMode.PAGED, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    TextKt.Text(DataConverter.readerModeLabel(ReaderMode.WEBTOON, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    TextKt.Text(StringResources.stringResource(R.string.reader_reset_zoom, composer), null, 0, 0, null, 0, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    // Draws the same close icon, with the same label and arguments, as kind 24.
                    f1_2.b(ReaderIcons.getCloseIcon(), StringResources.stringResource(R.string.reader_close, composer), null, Color.unspecified, composer, 3072, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ((Number) first).intValue();
                WebtoonReaderPageItem item = (WebtoonReaderPageItem) second;
                String chapterId = item.chapter.id;
                ReaderPage page = item.page;
                // Joins the chapter id, page index and image URL with colons; for example, chapter
                // id c7, index 3 and image URL u give c7:3:u. A null chapter or page throws
                // NullPointerException, while a null id or URL appears as the text null.
                return chapterId + ":" + page.index + ":" + page.imageUrl;
            }
        }
    }

    /**
     * The first parameter is ignored and only kind is stored, so this constructor behaves the same
     * as the one-argument constructor.
     */
    public StatelessLambda(int ignored, int kind) {
        this.kind = kind;
    }
}
