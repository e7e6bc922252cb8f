/*
 * Supplies content tied to deleting a download entry. Kind 0 passes the delete icon, and a
 * description formatted from downloads_delete_cd with the title and subtitle, to f1_2.b. Kind 1
 * forwards both strings to OnboardingKt.pageHeader.
 */
package app.onboarding;

import app.work4.ChapterUtils;
import app.library.StringResources;

import c1.f1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteDownloadDialog implements Function2 {
    // 0 draws the delete icon, any other value re-enters the composable
    public final int kind;
    public final String title;
    public final String subtitle;

    /**
     * marker is not stored; this overload only sets kind 1.
     */
    public DeleteDownloadDialog(int marker, String title, String subtitle) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        int currentKind = this.kind;
        String subtitleText = this.subtitle;
        String titleText = this.title;
        switch (currentKind) {
            case 0:
                int changed = (Integer) obj2;
                // Same bit test as the other composables: a false result from P skips the icon and
                // only S is called.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    f1_2.b(ChapterUtils.getDeleteIcon(),
                            StringResources.getFormattedString(com.renvono.app.R.string.downloads_delete_cd, new Object[]{titleText, subtitleText}, composer), null,
                            0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                OnboardingKt.pageHeader(titleText, subtitleText, composer, f1.i_2.t(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0. MediaEntryContent builds this with its own title and subtitle, so the formatted
     * description names that entry.
     */
    public DeleteDownloadDialog(String title, String subtitle) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
    }
}
