/*
 * First-commit mode 0 of app.flow3.ResumeButtonContent that can't compile, kept out of the build (listed in
 * left-out.txt), inside the member it belongs to. It lays out a media entry from ReferrerState and Search slots
 * through c1.r1_2, which no file declares, and no file builds this mode (its constructor has no caller). The built
 * class keeps it reduced to a throw.
 */
package app.flow3;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ResumeButtonContent implements Function3 {

    @Override
    public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
        int mode = this.mode;
        Object second = this.second;
        boolean showTitle = this.showTitle;
        boolean highlighted = this.highlighted;
        Object first = this.first;
        switch (mode) {
            case 0:
                AnilistMedia anilistMedia = (AnilistMedia) first;
                ListStatus listStatus = (ListStatus) second;
                e0.y_2 scope = (e0.y_2) receiverArg;
                l0_2 composer = (l0_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                scope.getClass();
                // Mode 0 uses mask 17, so rendering is skipped only when bits 0 and 4 together
                // read exactly 16.
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    // The two ReferrerState lambdas differ only in their trailing 0 or 1. Search
                    // receives both flags. Each wrapper carries its own fixed key.
                    c1.r1_2.a(p1.v_2.d(190776423, new ReferrerState(anilistMedia, 0), composer), null, p1.v_2.d(559488234, new ReferrerState(anilistMedia, 1), composer), p1.v_2.d(682392171, new Search(anilistMedia, listStatus, highlighted, showTitle), composer), null, null, 0.0f, 0.0f, composer, 27654, 486);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
        }
    }
}
