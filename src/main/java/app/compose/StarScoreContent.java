/*
 * A Compose content lambda with two modes, chosen by the constructor's mode argument. Mode 0
 * passes one star icon to f1_2.b with a formatted content description; the star is filled when
 * score is at most maxScore and outlined otherwise. Any other mode formats score and maxScore into
 * the matched-count string and passes the result to a6_2.b.
 */
package app.compose;

import app.data.query.a6_2;
import c1.f1_2;

import app.library.StringResources;

import app.util.AppUtils;

import app.download.model.DataConverter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StarScoreContent implements Function2 {
    public final int mode;
    public final int score;
    public final int maxScore;

    /**
     * Unlike the sibling lambdas, the mode is passed in directly: 0 selects the star, and every
     * other value selects the count text.
     */
    public StarScoreContent(int score, int maxScore, int mode) {
        this.mode = mode;
        this.score = score;
        this.maxScore = maxScore;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.ui.graphics.vector.ImageVector imageVector;
        int mode = this.mode;
        int maxScore = this.maxScore;
        int score = this.score;
        switch (mode) {
            case 0: {
                f1.l0_2 composer = (f1.l0_2) arg1;
                int intValue = ((Integer) arg2).intValue();
                // The second argument to composer.P is (intValue & 3) != 2, so intValue 2 gives
                // false, while 0 or 1 give true.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // For example, score 3 with maxScore 5 gets the filled star, and score 6 with
                    // maxScore 5 gets the border icon.
                    if (score <= maxScore) {
                        // Filled star icon, built once and cached
                        if (DataConverter.starIcon == null) {
                            // The finished vector is kept in the static DataConverter.starIcon. It
                            // is built on the first filled star, and later calls reuse that same
                            // ImageVector while the field stays set.
                            h2.e_2 builder = new h2.e_2("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            List emptyPathData = h2.i0_2.a;
                            c2.s0_2 fill = new c2.s0_2(c2.u_2.b);
                            a0.a_2 path = new a0.a_2(23, (byte) 0);
                            path.w(12.0f, 17.27f);
                            path.u(18.18f, 21.0f);
                            path.v(-1.64f, -7.03f);
                            path.u(22.0f, 9.24f);
                            path.v(-7.19f, -0.61f);
                            path.u(12.0f, 2.0f);
                            path.u(9.19f, 8.63f);
                            path.u(2.0f, 9.24f);
                            path.v(5.46f, 4.73f);
                            path.u(5.82f, 21.0f);
                            path.l();
                            // The path commands go to the builder together with the solid fill,
                            // and builder.b() then produces the vector.
                            h2.e_2.a(builder, (ArrayList) path.b, fill);
                            imageVector = builder.b();
                            DataConverter.starIcon = imageVector;
                        } else {
                            imageVector = DataConverter.starIcon;
                        }
                    } else {
                        imageVector = AppUtils.starBorderIcon();
                    }
                    // The content description formats only score, not maxScore, into
                    // detail_star_score_cd.
                    f1_2.b(imageVector, StringResources.formatStringResource(com.renvono.app.R.string.detail_star_score_cd, new Object[]{Integer.valueOf(score)}, composer), null, c1.n0_2.a(composer.j(c1.o0_2.a)), composer, 0, 4);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                f1.l0_2 composer = (f1.l0_2) arg1;
                int intValue = ((Integer) arg2).intValue();
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Both values are formatted into backup_matched_count, score first and
                    // maxScore second.
                    a6_2.b(StringResources.formatStringResource(com.renvono.app.R.string.backup_matched_count, new Object[]{Integer.valueOf(score), Integer.valueOf(maxScore)}, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
