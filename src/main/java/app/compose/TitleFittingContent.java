package app.compose;

import app.data.query.a6_2;
import app.data.query.r1_2;

import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import app.anilist.SourceDescriptor;

import app.flow3.UiComponentsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import u2.k1_2;

/**
 * mode 0 fits a title string into its constraints. mode 1 fills r1_2 slots from a
 * SourceDescriptor.
 */
public final class TitleFittingContent implements Function3 {
    public final int mode;
    public final Object source;
    public final boolean isCompact;

    public TitleFittingContent(String title, boolean isCompact) {
        this.mode = 0;
        this.isCompact = isCompact;
        this.source = title;
    }

    public TitleFittingContent(SourceDescriptor sourceDescriptor, boolean isCompact) {
        this.mode = 1;
        this.source = sourceDescriptor;
        this.isCompact = isCompact;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 0: {
                // Mode 0 (the title fitted to its box) is out of the build: TitleFittingContentLeftOut.java holds it.
                throw new IllegalStateException("left out: TitleFittingContent mode 0");
            }
            default: {
                SourceDescriptor sourceDescriptor = (SourceDescriptor) source;
                e0.y_2 columnScope = (e0.y_2) arg1;
                f1.l0_2 composer = (f1.l0_2) arg2;
                int intValue = ((Integer) arg3).intValue();
                columnScope.getClass();
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    boolean isCompact = this.isCompact;
                    // SourceItemContent gets indices 0, 1 and 2 for the same sourceDescriptor. The
                    // next slot gets LoadMoreLambda(isCompact, 2), and the second argument stays
                    // null.
                    r1_2.a(p1.v_2.d(-535712529, new SourceItemContent(sourceDescriptor, 0), composer), null, p1.v_2.d(1796693618, new SourceItemContent(sourceDescriptor, 1), composer), p1.v_2.d(-289149197, new SourceItemContent(sourceDescriptor, 2), composer), p1.v_2.d(1919975284, new LoadMoreLambda(isCompact, 2), composer), null, 0.0f, 0.0f, composer, 224262, 454);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
