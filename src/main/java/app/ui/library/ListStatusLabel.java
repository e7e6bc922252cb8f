/*
 * Row content that labels a list status, chosen by mode. Mode 0 shows the status icon, a 10-wide
 * spacer and the status text filling the remaining width; LibraryBatchSheet builds it this way for
 * each chip. Any other mode allows a null status, in which case it drops the icon and spacer and
 * shows a placeholder text instead. That mode always ends with an expand icon.
 */
package app.ui.library;

import app.anilist.ListStatus;
import app.compose.MediaDetailUi;
import app.core.Composer;
import c1.f1_2;
import app.data.query.TextKt;
import app.download.model.DataConverter;
import app.library.AppUtils;

import com.renvono.app.R;

import app.layout.BoxDefaults;
import app.layout.ColumnScope;
import app.layout.SizeKt;

import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import kotlin.Unit;
import collections.unsigned.a_2;
import kotlin.jvm.functions.Function3;

public final class ListStatusLabel implements Function3 {
    public final ListStatus status;

    /**
     * 0 selects the chip label; every other value selects the label that tolerates a null status.
     */
    public final int mode;

    public ListStatusLabel(ListStatus status, int mode) {
        this.mode = mode;
        this.status = status;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object selected, Object data, Object verbosechanges) {
        ColumnScope scope = (ColumnScope) selected;
        Composer composer = (Composer) data;

        switch (this.mode) {
        case 0:
            {
                int intValue = ((Integer) verbosechanges).intValue();
                scope.getClass();
                int force = intValue;
                // When bits 1 and 2 of the flags are both clear, the code records whether the
                // scope changed: 4 if it did, 2 if not. For example, flags 0 with an unchanged
                // scope become 2, and (2 & 0x13) is 2, not 18, so the second argument to
                // shouldExecute is true.
                if ((intValue & 6) == 0) {
                    if (composer.changed(scope)) {
                        force = intValue | 4;
                    } else {
                        force = intValue | 2;
                    }
                }
                if (!composer.shouldExecute(force & 1, (force & 0x13) != 18)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                ModifierCompanion modifier = ModifierCompanion.companion;
                Modifier styleModifier = SizeKt.size(modifier, 18);
                long color = 0;
                // The status icon is passed with an 18-wide size modifier and a color of 0.
                f1_2.b(
                    MediaDetailUi.getStatusIcon(this.status), null, styleModifier, color, composer, 432, 8);
                Modifier widthModifier = SizeKt.width(modifier, 10);
                BoxDefaults.Spacer(composer, widthModifier);
                // Weight 1 with fill true lets the label take the width left after the icon and
                // spacer.
                Modifier weight = scope.weight(1.0f, true);
                String statusLabel = DataConverter.statusLabel(this.status, composer);
                TextKt.Text(statusLabel, weight, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x3FFFC);
                return Unit.INSTANCE;
            }
        default:
            {
                int intValue = ((Integer) verbosechanges).intValue();
                scope.getClass();
                int force = intValue;
                if ((intValue & 6) == 0) {
                    if (composer.changed(scope)) {
                        force = intValue | 4;
                    } else {
                        force = intValue | 2;
                    }
                }
                if (!composer.shouldExecute(force & 1, (force & 0x13) != 18)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }

                ModifierCompanion modifier = ModifierCompanion.companion;
                String label;
                Modifier styleModifier;
                long color = 0;
                ColumnScope scope2 = scope;
                // Each null check opens a group with its own key in both branches, so the present
                // and absent cases stay in separate groups.
                if (this.status == null) {
                    composer.startGroup(82596659);
                    composer.endGroup(false);
                } else {
                    composer.startGroup(82356409);
                    styleModifier = SizeKt.size(modifier, 18);
                    f1_2.b(
                        MediaDetailUi.getStatusIcon(this.status), null, styleModifier, color, composer, 432, 8);
                    Modifier widthModifier = SizeKt.width(modifier, 8);
                    BoxDefaults.Spacer(composer, widthModifier);
                    composer.endGroup(false);
                }
                // label stays null when there is no status, which selects the placeholder below.
                if (this.status == null) {
                    composer.startGroup(82641701);
                    composer.endGroup(false);
                    label = null;
                } else {
                    composer.startGroup(-1382807460);
                    String statusLabel = DataConverter.statusLabel(this.status, composer);
                    label = statusLabel;
                    composer.endGroup(false);
                }
                String label2 = label;
                // With no status the text comes from a_2.n with R.string.detail_choose_status;
                // otherwise the status label is used and only an empty group is opened.
                if (label2 == null) {
                    String placeholder = a_2.n(composer, -1382806884, R.string.detail_choose_status, composer, false);
                    label2 = placeholder;
                } else {
                    composer.startGroup(-1382807721);
                    composer.endGroup(false);
                }
                Modifier weight = scope2.weight(1.0f, true);
                String detailsLabel = label2;
                TextKt.Text(detailsLabel, weight, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x3FFFC);
                // The trailing expand icon is emitted whether or not a status is set.
                f1_2.b(AppUtils.expandMoreIcon(), null, null, 0L, composer, 48, 12);
                return Unit.INSTANCE;
            }
        }
    }
}
