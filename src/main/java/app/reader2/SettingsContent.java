/*
 * Draws parts of the settings screens from the UI state, with the part picked by an integer mode.
 * Mode 0 shows a text label for the reader's page-gap level. Mode 2 builds a box layout node and
 * fills it with the AniList account status, the redirect URI line and, when present, the last
 * library sync time. Mode 1 and any other mode throw IllegalStateException.
 */
package app.reader2;

import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;
import androidx.compose.ui.text.TextStyle;
import app.library.StringResources;
import app.model.MainUiState;
import app.onboarding.SettingsScreens;
import app.onboarding.SourceHelpers;
import androidx.compose.runtime.CompositionLocalMap;
import app.node.ComposeNode;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;
import app.layout.Arrangement;
import app.layout.BoxDefaults;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;
import app.font.ColorSpec;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import com.renvono.app.R;

import kotlin.Unit;
import collections.unsigned.a_2;
import kotlin.jvm.functions.Function2;

public final class SettingsContent implements Function2 {
    public final int mode; // 0 = page gap label, 2 = AniList account status; others delegate to SettingsScreens
    /**
     * Read during composition only; the fields used are the page-gap level, user name,
     * client-configured flag and library sync time.
     */
    public final MainUiState viewModel;

    public SettingsContent(MainUiState viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.mode) {
            case 0:
                Composer gapLabelContent = (Composer) composer;
                int mode = (Integer) flags;

                // The body runs unless shouldExecute declines for flags such as 2 (bit 1 set, bit
                // 0 clear); then skipToGroupEnd keeps the earlier output.
                if (gapLabelContent.shouldExecute(mode & 1, (mode & 3) != 2 ? true : false)) {
                    // ReaderComposables.gapLabel maps the stored gap level to display text, and
                    // the text is shown with default styling.
                    String label = ReaderComposables.gapLabel(this.viewModel.readerPageGapLevel, gapLabelContent, 0);
                    TextKt.Text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, gapLabelContent, 0, 0, 262142);
                } else {
                    gapLabelContent.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 1:
                // Mode 1 always throws.
                throw new IllegalStateException("no caller in the tree: the restart of SettingsScreens.aboutProjectLogo, which no file holds");

            case 2:
                Composer taskContent = (Composer) composer;
                int taskMode = (Integer) flags;

                if (taskContent.shouldExecute(taskMode & 1, (taskMode & 3) != 2)) {
                    MainUiState state = this.viewModel;
                    // The box uses vertical spacing of 8 between children, anchored at the top
                    // start.
                    Modifier selectionContainer = BoxDefaults.boxModifier(ModifierCompanion.companion, 14);
                    // The compound key hash, current composition locals and materialized modifier
                    // are read before the node starts, because they are written into the node just
                    // below.
                    BoxMeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Arrangement.spacedBy(8), Alignment.topStart, taskContent, 6);
                    int currentCompoundKeyHash = Long.hashCode(taskContent.compositeKeyHash);
                    CompositionLocalMap compositionContext = taskContent.getCompositionContext();
                    Modifier materializedModifier = ComposablesKt.materialize(taskContent, selectionContainer);

                    ComposeNodeHolder.Companion.getClass();
                    ComposeNode accessibilityContent = ComposeNodeSetters.constructor;
                    // A layout node is opened here; on first composition it is created from the
                    // node constructor, and on later passes the existing node is reused.
                    taskContent.startNode();

                    if (taskContent.inserting) {
                        taskContent.createNode(accessibilityContent);
                    } else {
                        taskContent.useNode();
                    }

                    // The measure policy, composition locals, key hash, initializer and modifier
                    // are written in this order on every pass; ComposerKt.set is what updates the
                    // node when a value differs.
                    ComposerKt.set(taskContent, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(taskContent, compositionContext, ComposeNodeSetters.setCompositionContext);
                    ComposerKt.set(taskContent, currentCompoundKeyHash, ComposeNodeSetters.setCompositeKeyHash);
                    ComposerKt.initialize(taskContent, ComposeNodeSetters.initialize);
                    ComposerKt.set(taskContent, materializedModifier, ComposeNodeSetters.setModifier);

                    String signedInMessage;
                    String stateName = state.userName;
                    // A null user name produces an empty replace group and leaves the message
                    // null, so the fallback below takes over; a distinct key per branch keeps the
                    // two slot layouts apart.
                    if (stateName == null) {
                        taskContent.startReplaceGroup(336540738);
                        taskContent.endReplaceGroup(false);
                        signedInMessage = null;
                    } else {
                        taskContent.startReplaceGroup(336540739);
                        Object[] formatArgs = new Object[]{stateName};
                        // The user name is inserted into the "signed in as" string resource.
                        signedInMessage = StringResources.format(R.string.settings_signed_in_as, formatArgs, taskContent);
                        taskContent.endReplaceGroup(false);
                    }

                    // Without a signed-in user the message shows whether the client is configured
                    // ("ready") or still needs setup, each with its own group key.
                    if (signedInMessage == null) {
                        int fallbackMessageKey = 336631166;
                        int fallbackMessage = R.string.settings_anilist_ready;
                        if (!state.clientConfigured) {
                            fallbackMessageKey = 336731792;
                            fallbackMessage = R.string.settings_anilist_client_setup_needed;
                        }
                        signedInMessage = a_2.n(taskContent, fallbackMessageKey, fallbackMessage, taskContent, false);
                    }

                    TextStyle bodyTextStyle = taskContent.consume(LocalAppColors.local).bodyStyle;
                    // The account line uses the body text style and the primary color.
                    TextKt.Text(signedInMessage, null, 0L, 0L, ColorSpec.primary, 0L, null, 0L, 0, false, 0, 0, null, bodyTextStyle, taskContent, 1572864, 0, 131006);

                    // The redirect URI is a fixed string inserted into its resource template and
                    // always shown, whatever the sign-in state.
                    String redirectUriMessage = StringResources.format(R.string.settings_redirect_uri, new Object[]{"renvono://auth/anilist"}, taskContent);
                    TextStyle secondaryTextStyle = taskContent.consume(LocalAppColors.local).captionStyle;
                    TextKt.Text(redirectUriMessage, null, taskContent.consume(LocalContentColor.local).secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, secondaryTextStyle, taskContent, 0, 0, 131066);

                    long librarySyncedAt = state.librarySyncedAtEpochMillis;
                    // A sync time of 0 or below counts as never synced and turns into null; for
                    // example, 0 skips the cache line entirely.
                    Number escapedId = librarySyncedAt > 0 ? librarySyncedAt : null;

                    if (escapedId == null) {
                        taskContent.startReplaceGroup(337323209);
                        taskContent.endReplaceGroup(false);
                    } else {
                        taskContent.startReplaceGroup(337323210);
                        long bytes = escapedId.longValue();
                        // The positive sync time is formatted by SourceHelpers.formatSyncTime and
                        // inserted into the library cache message.
                        Object[] cacheSizeArgs = new Object[]{SourceHelpers.formatSyncTime(bytes, taskContent)};
                        String cacheSizeMessage = StringResources.format(R.string.settings_library_cache, cacheSizeArgs, taskContent);
                        TextStyle cacheTextStyle = taskContent.consume(LocalAppColors.local).captionStyle;
                        TextKt.Text(cacheSizeMessage, null, taskContent.consume(LocalContentColor.local).secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, cacheTextStyle, taskContent, 0, 0, 131066);
                        taskContent.endReplaceGroup(false);
                    }
                    // Closes the group opened for the box node, after all of its children have
                    // been emitted.
                    taskContent.endReplaceGroup(true);
                } else {
                    taskContent.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                // Any mode other than 0, 1 or 2 always throws.
                throw new IllegalStateException("no caller in the tree: the restart of SettingsScreens.profileHeader, which no file holds");
        }
    }

    /**
     * The middle int is ignored; only the view model and the mode are kept.
     */
    public SettingsContent(MainUiState viewModel, int unused, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }
}
