/*
 * A Compose content lambda with two modes, chosen by the constructor. Mode 0 fits a title into the
 * b()/a() extent of its scope argument. It keeps a text measurer and a MangaTitleLayout in
 * composer slots and splits the uppercased title into words. It then tries font sizes downward one
 * unit at a time until the wrapped lines fit both width and height. Below the minimum size it
 * builds a truncated, ellipsized layout at the minimum size instead, and the lines joined with
 * newlines go to a6_2.b. Mode 1 hands keyed SourceItemContent and LoadMoreLambda wrappers for a
 * SourceDescriptor to r1_2.a.
 */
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

public final class TitleFittingContent implements Function3 {
    public final int mode;
    /**
     * Holds the title String in mode 0 and the SourceDescriptor in mode 1; invoke casts it back
     * according to mode.
     */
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
                String title = (String) source;
                e0.u_2 constraintsScope = (e0.u_2) arg1;
                f1.l0_2 composer = (f1.l0_2) arg2;
                int intValue = ((Integer) arg3).intValue();
                constraintsScope.getClass();
                // Bits 1–2 are filled from composer.f(constraintsScope) only when they are clear:
                // 4 if it returns true, 2 if false.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(constraintsScope) ? 4 : 2;
                }
                if (composer.P(intValue & 1, (intValue & 19) != 18)) {
                    ProvidableCompositionLocal localDensity = k1_2.h;
                    q3.c_2 density = q3.c_2.of(composer.j(localDensity));
                    androidx.compose.ui.text.font.FontFamily.Resolver fontFamilyResolver = (androidx.compose.ui.text.font.FontFamily.Resolver) composer.j(k1_2.k);
                    q3.c_2 measureDensity = q3.c_2.of(composer.j(localDensity));
                    androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.j(k1_2.n);
                    // The measurer is rebuilt when any of the composer.f/composer.d checks (font
                    // resolver, density, layout direction ordinal, constant 8) returns true, or
                    // when composer.M() returns f1.n_2.a. Otherwise the instance stored earlier
                    // through composer.g0 is reused.
                    boolean measurerChanged = composer.f(fontFamilyResolver) | composer.f(measureDensity) | composer.d(layoutDirection.ordinal()) | composer.d(8);
                    Object measurerValue = composer.M();
                    Object empty = f1.n_2.a;
                    if (measurerChanged || measurerValue == empty) {
                        measurerValue = new e3.n0_2(fontFamilyResolver, measureDensity, layoutDirection);
                        composer.g0(measurerValue);
                    }
                    e3.n0_2 textMeasurer = (e3.n0_2) measurerValue;
                    boolean isCompact = this.isCompact;
                    // Compact titles start at 82, may shrink to 16, use at most 5 lines and have
                    // no vertical padding. Others start at 104, stop at 22, allow 6 lines and
                    // reserve 7 units of padding converted through density.b0.
                    float fontSize = isCompact ? 82.0f : 104.0f;
                    float minFontSize = isCompact ? 16.0f : 22.0f;
                    int maxLines = isCompact ? 5 : 6;
                    // maxWidth and maxHeight are the b() and a() values converted through
                    // density.b0, and every width and height test below compares against them.
                    float maxWidth = density.b0(constraintsScope.b());
                    float maxHeight = density.b0(constraintsScope.a());
                    float verticalPadding = density.b0(isCompact ? (float) 0 : 7);
                    float width = constraintsScope.b();
                    float height = constraintsScope.a();
                    float fontScale = density.X();
                    // The layout is recomputed only when one of the f/g/c checks on title,
                    // isCompact, raw b()/a() and density.X() returns true, or when no layout is
                    // stored yet. The same M()/g0 pairing as for the measurer keeps it between
                    // calls.
                    boolean layoutChanged = composer.f(title) | composer.g(isCompact) | composer.c(width) | composer.c(height) | composer.c(fontScale);
                    Object layoutValue = composer.M();
                    if (layoutChanged || layoutValue == empty) {
                        // The title is uppercased with Locale.ROOT, trimmed and split on
                        // whitespace runs, and blank pieces are dropped; for example, "  one
                        // piece " becomes [ONE, PIECE].
                        String upper = title.toUpperCase(Locale.ROOT);
                        upper.getClass();
                        String trimmed = StringsKt.trim(upper).toString();
                        Iterable parts = new Regex("\\s+").split(trimmed, 0);
                        ArrayList arrayList = new ArrayList();
                        List words = arrayList;
                        for (Object part : parts) {
                            if (!StringsKt.isBlank((String) part)) {
                                arrayList.add(part);
                            }
                        }
                        // A blank or empty title leaves no words, so the whole uppercased title
                        // becomes the single word; words therefore always holds at least one
                        // entry.
                        if (arrayList.isEmpty()) {
                            String upper2 = title.toUpperCase(Locale.ROOT);
                            upper2.getClass();
                            words = CollectionsKt.listOf(upper2);
                        }
                        // Shrink the font until the wrapped title fits; at the minimum size, truncate with an ellipsis
                        while (true) {
                            String line = "";
                            // Each pass tries one size, and a failed pass lowers fontSize by 1 and
                            // retries. A non-compact title tries at most 83 sizes (104 down to 22)
                            // and a compact one at most 67 before truncation.
                            if (fontSize >= minFontSize) {
                                androidx.compose.ui.text.TextStyle style = UiComponentsKt.DefaultTextStyle(fontSize);
                                List lines;
                                balanced: {
                                    // Two words that each fit go on one line apiece
                                    if (words.size() == 2) {
                                        allFit: {
                                            if (!words.isEmpty()) {
                                                Iterator iterator = words.iterator();
                                                while (iterator.hasNext()) {
                                                    if (!(MediaDetailUi.measureTextWidth((String) iterator.next(), style, textMeasurer) <= maxWidth)) {
                                                        lines = null;
                                                        break allFit;
                                                    }
                                                }
                                            }
                                            lines = words;
                                        }
                                        if (lines != null) {
                                            break balanced;
                                        }
                                    }
                                    // Greedy wrap: each word is appended to the current line while
                                    // the joined text measures within maxWidth; otherwise the line
                                    // is pushed and the word starts a new one. With "A B" fitting
                                    // but "A B C" not, [A, B, C] becomes ["A B", "C"].
                                    ArrayList wrapped = new ArrayList();
                                    lines = wrapped;
                                    Iterator iterator = words.iterator();
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            String word = (String) iterator.next();
                                            String candidate = StringsKt.isBlank(line) ? word : line + " " + word;
                                            if (MediaDetailUi.measureTextWidth(candidate, style, textMeasurer) <= maxWidth) {
                                                line = candidate;
                                                continue;
                                            }
                                            // The size fails (lines becomes null) when a word
                                            // alone is wider than maxWidth. It also fails when a
                                            // line is pushed while words remain and that push
                                            // brings the count to maxLines.
                                            if (!StringsKt.isBlank(line) && !(MediaDetailUi.measureTextWidth(word, style, textMeasurer) > maxWidth)) {
                                                wrapped.add(line);
                                                if (wrapped.size() != maxLines) {
                                                    line = word;
                                                    continue;
                                                }
                                            }
                                        } else {
                                            // After the last word the pending line is pushed, and
                                            // the size fails if the line count then exceeds
                                            // maxLines.
                                            if (!StringsKt.isBlank(line)) {
                                                wrapped.add(line);
                                            }
                                            if (wrapped.size() <= maxLines) {
                                                break;
                                            }
                                        }
                                        lines = null;
                                        break;
                                    }
                                }
                                if (lines != null) {
                                    String joined = String.join("\n", lines);
                                    // The lower 32 bits of the measured size hold the height
                                    if ((int) (e3.n0_2.a(textMeasurer, new e3.g_2(joined), style, lines.size()).c & 4294967295L) + verticalPadding <= maxHeight) {
                                        layoutValue = new MangaTitleLayout(fontSize, lines);
                                        break;
                                    }
                                }
                                fontSize -= 1.0f;
                                continue;
                            }
                            // This is reached only once fontSize has dropped below minFontSize;
                            // the layout is then built at minFontSize and may cut words.
                            androidx.compose.ui.text.TextStyle minStyle = UiComponentsKt.DefaultTextStyle(minFontSize);
                            List fittedLines;
                            truncated: {
                                if (!words.isEmpty()) {
                                    ArrayList fitted = new ArrayList();
                                    fittedLines = fitted;
                                    int index = 0;
                                    // Each outer pass fills one line starting at index. The pass
                                    // that fills the last permitted line ends the loop through
                                    // break truncated, so at most maxLines lines are built.
                                    while (index < words.size() && fitted.size() < maxLines) {
                                        boolean isLastLine = fitted.size() == maxLines - 1;
                                        String current = "";
                                        int lookahead = index;
                                        while (lookahead < words.size()) {
                                            String candidate = StringsKt.isBlank(current) ? (String) words.get(lookahead) : current + " " + words.get(lookahead);
                                            boolean hasMoreWords = lookahead < CollectionsKt.getLastIndex(words);
                                            // On the last permitted line, a candidate that still
                                            // has words after it is measured with withEllipsis
                                            // applied. For example, with maxLines 5 and four lines
                                            // filled, "X Y" followed by more words is measured in
                                            // its ellipsized form.
                                            if (MediaDetailUi.measureTextWidth(isLastLine && hasMoreWords ? MediaDetailUi.withEllipsis(candidate) : candidate, minStyle, textMeasurer) > maxWidth) {
                                                break;
                                            }
                                            lookahead++;
                                            current = candidate;
                                        }
                                        // If not even the first word fits, that word is cut by
                                        // ellipsizeToWidth and consumed on its own, so index
                                        // advances on every pass.
                                        if (StringsKt.isBlank(current)) {
                                            fitted.add(MediaDetailUi.ellipsizeToWidth((String) words.get(index), maxWidth, minStyle, textMeasurer));
                                            index++;
                                        } else {
                                            boolean wordsLeft = lookahead < words.size();
                                            // When words remain after the last permitted line,
                                            // that line goes through ellipsizeToWidth, and the
                                            // remaining words are not placed.
                                            if (isLastLine && wordsLeft) {
                                                current = MediaDetailUi.ellipsizeToWidth(current, maxWidth, minStyle, textMeasurer);
                                            }
                                            fitted.add(current);
                                            index = lookahead;
                                        }
                                        if (isLastLine) {
                                            break truncated;
                                        }
                                    }
                                    if (fitted.isEmpty()) {
                                        fittedLines = CollectionsKt.listOf("");
                                    }
                                } else {
                                    fittedLines = CollectionsKt.listOf("");
                                }
                            }
                            layoutValue = new MangaTitleLayout(minFontSize, fittedLines);
                            break;
                        }
                        // Both the fitted and the truncated layouts reach this single g0 call, so
                        // either one is reused until a tracked input changes.
                        composer.g0(layoutValue);
                    }
                    MangaTitleLayout mangaTitleLayout = (MangaTitleLayout) layoutValue;
                    // The style is rebuilt from the stored font size on each call, and the line
                    // count passed to a6_2.b equals the number of lines in the layout.
                    androidx.compose.ui.text.TextStyle titleStyle = UiComponentsKt.DefaultTextStyle(mangaTitleLayout.fontSize);
                    String joinedLines = String.join("\n", mangaTitleLayout.lines);
                    a6_2.b(joinedLines, x1_2.c, MediaDetailUi.titleTextColor(composer), 0L, null, 0L, null, 0L, 1, false, mangaTitleLayout.lines.size(), 0, null, titleStyle, composer, 48, 3456, 102392);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                SourceDescriptor sourceDescriptor = (SourceDescriptor) source;
                e0.y_2 columnScope = (e0.y_2) arg1;
                f1.l0_2 composer = (f1.l0_2) arg2;
                int intValue = ((Integer) arg3).intValue();
                columnScope.getClass();
                // With no composer.f check on the column scope, the flag test uses the 17/16 pair:
                // intValue 16 gives false and 17 gives true.
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    boolean isCompact = this.isCompact;
                    // Three SourceItemContent wrappers share the descriptor and differ only in
                    // mode (0, 1 or 2), each with its own p1.v_2.d key. The fourth wrapper is a
                    // LoadMoreLambda carrying isCompact with mode 2, and the second slot is null.
                    r1_2.a(p1.v_2.d(-535712529, new SourceItemContent(sourceDescriptor, 0), composer), null, p1.v_2.d(1796693618, new SourceItemContent(sourceDescriptor, 1), composer), p1.v_2.d(-289149197, new SourceItemContent(sourceDescriptor, 2), composer), p1.v_2.d(1919975284, new LoadMoreLambda(isCompact, 2), composer), null, 0.0f, 0.0f, composer, 224262, 454);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
