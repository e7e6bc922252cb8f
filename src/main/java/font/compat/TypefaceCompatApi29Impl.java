/*
 * Holds font, crypto, geometry, text-editing and title-matching helpers behind one object that is
 * also a FontProvider. Typeface creation goes from createTypeface to buildFontFamily for each
 * entry array, then to findBestFont and styleDistance to choose the base style. An IOException
 * skips a single font, while any other exception aborts the whole typeface, which then comes back
 * as null. The only instance state is apiLevel, fixed at construction and used by
 * getCryptoInstance to pick a JCA factory. rankResults builds query strings from a media record,
 * normalizes them and each source title with normalizeName, scores every pair, keeps results
 * scoring at least 0.35 and sorts them.
 */
package font.compat;

import app.anilist.AnilistMedia;
import app.anilist.AnilistTitle;
import app.anilist.DownloadState;
import app.anilist.SourceDescriptor;
import app.anilist.SourceManga;
import app.anilist.SourceSearchResult;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.cache.queries.CacheQueryAction;
import app.cache.queries.CallbackFunction;
import app.extensions.TitleMatchScore;
import app.tree.SpanAdapter;
import work.FontEntry;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import loader.ChapterLambda;
import loader.LoadPageContinuation;

import provider.FontProvider;
import provider.FontRequest;
import provider.FontResult;

import editor.BatchEditor;
import providerimpl.FontResultImpl;

import nodes.NodeHolder;

/**
 * Of the overridden request hooks, createFont wraps request fields in a new result,
 * onFontRequestFinished does nothing and isCustomFontRequest answers false.
 */
public class TypefaceCompatApi29Impl implements ChapterLambda, FontProvider {
    private static final String TAG = "TypefaceCompatApi29Impl";

    public static TypefaceCompatApi29Impl instance;

    /**
     * Selects the factory in getCryptoInstance: values 15 to 20 map to specific JCA classes, and
     * every other value, including the default 14, falls through to Signature.
     */
    public final int apiLevel;

    /**
     * Level 14 has no case of its own, so getCryptoInstance on this instance returns a Signature.
     */
    public TypefaceCompatApi29Impl() {
        apiLevel = 14;
        new ConcurrentHashMap<>();
    }

    public TypefaceCompatApi29Impl(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    @Override
    public FontResult createFont(FontRequest request) {
        // Copies the request's context, name, callback and two recovery flags into a new
        // FontResultImpl; nothing is cached, so each call yields a fresh result.
        return new FontResultImpl(request.context, request.name, request.callback, request.useNoBackupDirectory, request.allowDataLossOnRecovery);
    }

    @Override
    public void onFontRequestFinished(LoadPageContinuation request, boolean isCustomFontRequest) {}

    @Override
    public boolean isCustomFontRequest(LoadPageContinuation request) {
        // Every request is answered as not custom, whatever its contents.
        return false;
    }

    public Object getCryptoInstance(String algorithm, Provider provider)
            throws NoSuchAlgorithmException, NoSuchPaddingException {

        // Each case uses the provider-less getInstance when provider is null, so the default
        // provider order applies; otherwise only the given provider is searched. An unknown
        // algorithm raises NoSuchAlgorithmException, and an unavailable Cipher padding raises
        // NoSuchPaddingException; both go to the caller.
        switch (apiLevel) {
            case 20:
                return provider == null
                        ? MessageDigest.getInstance(algorithm)
                        : MessageDigest.getInstance(algorithm, provider);

            case 19:
                return provider == null
                        ? Mac.getInstance(algorithm)
                        : Mac.getInstance(algorithm, provider);

            case 18:
                return provider == null
                        ? KeyPairGenerator.getInstance(algorithm)
                        : KeyPairGenerator.getInstance(algorithm, provider);

            case 17:
                return provider == null
                        ? KeyFactory.getInstance(algorithm)
                        : KeyFactory.getInstance(algorithm, provider);

            case 16:
                return provider == null
                        ? KeyAgreement.getInstance(algorithm)
                        : KeyAgreement.getInstance(algorithm, provider);

            case 15:
                return provider == null
                        ? Cipher.getInstance(algorithm)
                        : Cipher.getInstance(algorithm, provider);

            default:
                return provider == null
                        ? Signature.getInstance(algorithm)
                        : Signature.getInstance(algorithm, provider);
        }
    }

    public Typeface createTypeface(Context context, List families, int style)
            {
        // The resolver is fetched once and shared by every family, so each FontEntry uri is opened
        // through the same content resolver.
        final ContentResolver resolver = context.getContentResolver();
        // Any exception in this block ends in the log below and a null return. That includes
        // IndexOutOfBoundsException for an empty list and the UnsupportedOperationException from a
        // systemfont entry.
        try {
            final FontFamily primary = buildFontFamily((FontEntry[]) families.get(0), resolver);
            // Without a usable primary family there is nothing to build on; the fallback families
            // are not tried as a replacement.
            if (primary == null) {
                return null;
            }
            final Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(primary);
            // Fallback families keep list order. A family whose entries all failed to load comes
            // back null and is skipped instead of aborting the typeface.
            for (int i = 1; i < families.size(); i++) {
                final FontFamily fallback = buildFontFamily((FontEntry[]) families.get(i), resolver);
                if (fallback != null) {
                    builder.addCustomFallback(fallback);
                }
            }
            // The base style is that of the primary family's font closest to the requested style.
            // For example, BOLD against fonts of weight 400 and 600 picks 600, at distance 1
            // against 3.
            Font baseFont = findBestFont(primary, style);
            return builder
                    .setStyle(baseFont.getStyle())
                    .build();
        } catch (Exception e) {
            Log.w(TAG, "Font load failed", e);
        }
        return null;
    }

    public FontFamily buildFontFamily(FontEntry[] entries, ContentResolver resolver) {
        FontFamily.Builder builder = null;
        // Entries are tried in order and the first font that loads seeds the builder, so entry
        // order decides the family's first font.
        for (FontEntry entry : entries) {
            Font font = null;
            try {
                // A systemfont uri goes through getSystemFont, which always throws here. That
                // exception is not an IOException, so it leaves this method unhandled.
                if (Objects.equals(entry.uri.getScheme(), "systemfont")) {
                    font = getSystemFont(entry);
                } else {
                    Uri uri = entry.uri;
                    String variationSettings = entry.variationSettings;
                    // Try-with-resources closes the descriptor once the font is built; a null
                    // descriptor leaves font null, so the entry is skipped.
                    try (ParcelFileDescriptor fd = resolver.openFileDescriptor(uri, "", null)) {
                        if (fd != null) {
                            Font.Builder ttfBuilder = new Font.Builder(fd)
                                    .setWeight(entry.weight)
                                    .setSlant(entry.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                                    .setTtcIndex(entry.ttcIndex);
                            // Variation settings are applied only when present, so a null or empty
                            // value leaves the font's own defaults.
                            if (!TextUtils.isEmpty(variationSettings)) {
                                ttfBuilder.setFontVariationSettings(variationSettings);
                            }
                            font = ttfBuilder.build();
                        }
                    }
                }
            } catch (IOException e) {
                // An I/O failure costs only this entry, and the loop goes on with the next one.
                Log.w(TAG, "Font load failed", e);
            }
            if (font == null) {
                continue;
            }
            if (builder == null) {
                builder = new FontFamily.Builder(font);
            } else {
                builder.addFont(font);
            }
        }
        // Null when no entry produced a font; createTypeface treats that as failure for the
        // primary family and skips it for a fallback.
        return builder == null ? null : builder.build();
    }

    public Font getSystemFont(FontEntry entry) {
        // Always throws in this class, so systemfont entries cannot be loaded through it.
        throw new UnsupportedOperationException(
                "Getting font from Typeface is not supported before API31");
    }

    public void getDisplayBounds(View view, Rect rect) {
        // The rectangle starts at the origin and spans the whole display in pixels, taken from the
        // view's resources rather than from the view's own size or position.
        DisplayMetrics display = view.getResources().getDisplayMetrics();
        rect.set(0, 0, display.widthPixels, display.heightPixels);
    }

    public static Font findBestFont(final FontFamily family, final int style) {
        // Only the BOLD and ITALIC bits of style are read; BOLD maps to weight 700, otherwise the
        // weight is 400.
        final boolean isBold = (style & Typeface.BOLD) != 0;
        final boolean isItalic = (style & Typeface.ITALIC) != 0;
        final int desiredWeight = isBold ? 700 : 400;
        final FontStyle desired = new FontStyle(desiredWeight, isItalic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);

        // Font 0 is the starting choice, so the family must hold at least one font. A later font
        // replaces it only at a strictly smaller distance, so ties keep the lower index.
        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(desired, bestFont.getStyle());

        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            int score = styleDistance(desired, candidate.getStyle());
            if (score < bestScore) {
                bestScore = score;
                bestFont = candidate;
            }
        }
        return bestFont;
    }

    public static int styleDistance(FontStyle desired, FontStyle candidate) {
        final int weightDiff = Math.abs(desired.getWeight() - candidate.getWeight());
        final int slantPenalty = (desired.getSlant() == candidate.getSlant()) ? 0 : 2;
        // Weight differences count in whole hundreds by integer division (150 gives 1, 99 gives
        // 0), and a slant mismatch adds 2, the same as 200 weight units. For example, desired 700
        // italic against 400 upright gives 3 + 2 = 5.
        return weightDiff / 100 + slantPenalty;
    }

    // Looks up |value| in a sorted table and interpolates linearly between neighbours, keeping the sign.
    public static final float interpolateLookup(float value, float[] fromValues, float[] toValues) {
        // The sign is stripped for the lookup and multiplied back at the end, so the table needs
        // only non-negative keys and negative inputs mirror positive ones.
        float magnitude = Math.abs(value);
        float sign = Math.signum(value);
        // fromValues must be sorted ascending for binarySearch; an exact hit returns the matching
        // toValues entry with the sign restored.
        int index = Arrays.binarySearch(fromValues, magnitude);
        if (index >= 0) {
            return sign * toValues[index];
        }
        // On a miss, binarySearch returns minus the insertion point minus one. After the
        // increment, negating gives the insertion point as upper, and lower is the entry just
        // below it. For example, fromValues {1, 2, 4} with magnitude 3 returns -3, giving upper 2
        // and lower 1.
        index++;
        int upper = -index;
        int lower = upper - 1;
        // Past the last key the result is extrapolated along the line through the origin and the
        // last point: with {1, 2, 4} mapped to {10, 30, 50}, value 8 gives 50 / 4 * 8 = 100. An
        // empty table also reaches this branch and throws ArrayIndexOutOfBoundsException.
        if (lower >= fromValues.length - 1) {
            float lastFrom = fromValues[fromValues.length - 1];
            float lastTo = toValues[fromValues.length - 1];
            // A last key of zero would make the ratio divide by zero, so the result is 0 instead.
            if (lastFrom == 0.0F) {
                return 0.0F;
            }
            return lastTo / lastFrom * value;
        }
        float toUpper;
        float fromUpper;
        float fromLower;
        float toLower;
        // Below the first key the segment runs from (0, 0) to the first point; for example,
        // magnitude 0.5 with first point (1, 10) gives 5.
        if (lower == -1) {
            fromUpper = fromValues[0];
            toUpper = toValues[0];
            fromLower = 0.0F;
            toLower = 0.0F;
        } else {
            fromLower = fromValues[lower];
            fromUpper = fromValues[upper];
            toLower = toValues[lower];
            toUpper = toValues[upper];
        }
        // Equal neighbouring keys give fraction 0 instead of a division by zero, and the clamp
        // keeps the result on the segment. With lower (2, 30), upper (4, 50) and value -3, the
        // fraction is 0.5 and the result is -40.
        float fraction = fromLower == fromUpper ? 0.0F : (magnitude - fromLower) / (fromUpper - fromLower);
        return ((toUpper - toLower) * Math.max(0.0F, Math.min(1.0F, fraction)) + toLower) * sign;
    }

    public static DownloadState downloadStateOf(String name) {
        // Enum.valueOf needs an exact constant name: any other name throws
        // IllegalArgumentException, and null throws NullPointerException.
        return DownloadState.valueOf(name);
    }

    public static Path linePath(float startX, float startY, float endX, float endY) {
        // Each call allocates a new Path holding one straight segment, so changing it does not
        // affect paths returned to other callers.
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    // Deletes text around a collapsed selection; the range is widened to cover every SpanAdapter span it touches.
    // Returns false when there is nothing such to delete, so the caller can fall back to the default handling.
    public static boolean deleteSurroundingText(BatchEditor editor, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Null text or a negative length returns false without deleting anything.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled; a missing selection (-1) or a real range also
            // returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // In code-point mode a surrogate pair counts as one unit, and an unpaired
                // surrogate on the walked path makes the whole call return false.
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    int length = editable.length();
                    findStart: {
                        if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                            // Walking backwards, a low surrogate sets waitingForHigh, and the next
                            // char must be its high surrogate for the pair to count once. A high
                            // surrogate met first, or running off index 0 while waiting, is
                            // invalid. Example: in text a, H, L, b (H and L a surrogate pair) with
                            // the cursor at 3 and beforeLength 1, chars 2 and 1 form the pair, so
                            // the start becomes 1.
                            invalidStart: while (true) {
                                boolean waitingForHigh = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break findStart;
                                    }
                                    // Running off the start with code points still owed clamps to
                                    // 0 instead of failing, as the char-count branch does.
                                    if (--selectionStart < 0) {
                                        if (waitingForHigh) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char current = editable.charAt(selectionStart);
                                    if (waitingForHigh) {
                                        if (!Character.isHighSurrogate(current)) {
                                            break invalidStart;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(current)) {
                                        break invalidStart;
                                    }
                                    waitingForHigh = true;
                                }
                            }
                        }
                        // Reached only through an invalid surrogate sequence or a cursor outside
                        // the text; -1 marks the start as unusable.
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd: {
                        // The forward walk mirrors the backward one. A high surrogate is stepped
                        // over and must be followed by a low surrogate, a lone low surrogate is
                        // invalid, and reaching the end while waiting for the low half is invalid.
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean waitingForLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // All requested code points are used up, so the range ends
                                        // at the current position.
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (waitingForLow) {
                                            break invalidEnd;
                                        }
                                        // The text ended with code points still owed; end keeps
                                        // the text length, so deletion stops at the end.
                                        break findEnd;
                                    }
                                    char current = editable.charAt(selectionEnd);
                                    if (waitingForLow) {
                                        if (!Character.isLowSurrogate(current)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(current)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    waitingForLow = true;
                                }
                            }
                        }
                        // Marks the end as unusable, like the start's -1 above.
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char-count mode only clamps both ends into the range 0 to length and ignores
                    // surrogates.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only SpanAdapter spans matter. When getSpans reports none for the range, nothing
                // is deleted and false is returned, even for a non-empty range.
                SpanAdapter[] spans = editable.getSpans(selectionStart, end, SpanAdapter.class);
                if (spans != null && spans.length > 0) {
                    for (SpanAdapter span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to the union with every reported span, so partly covered
                        // spans are removed whole. For example, deleting 1 char before index 5
                        // with a span on 2 to 6 deletes 2 to 6.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The clamps keep the widened bounds inside the text before the delete.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // The deletion is wrapped between beginBatchEdit and endBatchEdit so the
                    // editor receives it as one change.
                    editor.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    editor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    public static String normalizeName(String input) {
        // NFKD maps compatibility characters to their plain forms and splits accented letters into
        // a base letter plus combining marks before the later replacements run.
        String normalized = Normalizer.normalize(input, Normalizer.Form.NFKD);
        normalized = new Regex("").replace(normalized, "");
        // Lowercasing with Locale.ROOT gives the same result whatever the device locale.
        normalized = normalized.toLowerCase(Locale.ROOT);
        normalized = StringsKt.N(normalized, "&", " and ");
        normalized = new Regex("").replace(normalized, "");
        normalized = StringsKt.trim(new Regex("").replace(normalized, " ")).toString();
        normalized = new Regex("").replace(normalized, " ");
        return normalized;
    }

    public static List toCharList(final String str) {
        // Blank input, whitespace only included, yields an empty list without calling StringsKt.Q.
        if (StringsKt.isBlank(str)) {
            return CollectionsKt.emptyList();
        }
        return StringsKt.Q(str, new String[]{""});
    }

    public static String joinList(final List list) {
        return CollectionsKt.o(list, "", null, null, null, 62);
    }

    public static Set toWordSet(final String str) {
        // Items from StringsKt.R are kept only when non-blank, and the set drops duplicates.
        Iterable words = StringsKt.R(new char[]{}, 0, 6, str);
        ArrayList nonBlankWords = new ArrayList<>();
        for (Object word : words) {
            if (!StringsKt.isBlank((String) word)) {
                nonBlankWords.add(word);
            }
        }
        return CollectionsKt.toSet(nonBlankWords);
    }

    public static String joinWords(final String str) {
        Iterable words = StringsKt.R(new char[]{}, 0, 6, str);
        ArrayList nonBlankWords = new ArrayList<>();
        for (Object word : words) {
            if (!StringsKt.isBlank((String) word)) {
                nonBlankWords.add(word);
            }
        }
        // Returns null unless there are at least two non-blank items, and also when the joined
        // text is shorter than two characters.
        if (nonBlankWords.size() < 2) {
            return null;
        }
        final String joined = CollectionsKt.o(nonBlankWords,
                "", null, null, new CacheQueryAction(20), 30);
        return joined.length() < 2 ? null : joined;
    }

    public List rankResults(
            final AnilistMedia media,
            final SourceDescriptor source,
            final ArrayList mangaEntries,
            final long cachedAt,
            final List searchQueries
    ) {
        Set<String> queries;
        // With no explicit queries the media's own titles are used. userPreferred is always added,
        // romaji, english and native only when non-null, plus every synonym, and the set drops
        // exact duplicates.
        if (searchQueries.isEmpty()) {
            Set<String> titleSet = SetsKt.createSetBuilder();
            AnilistTitle titles = media.title;
            titleSet.add(titles.userPreferred);
            String romaji = titles.romaji;
            if (romaji != null) titleSet.add(romaji);
            String english = titles.english;
            if (english != null) titleSet.add(english);
            String nativeTitle = titles.nativeName;
            if (nativeTitle != null) titleSet.add(nativeTitle);
            titleSet.addAll(media.synonyms);
            queries = SetsKt.build(titleSet);
        } else {
            // Explicit queries replace the media titles entirely; duplicates are dropped.
            queries = CollectionsKt.toSet(searchQueries);
        }

        // Normalization can map different queries to the same string, so duplicates can reappear
        // in this list.
        List<String> normalizedQueries = new ArrayList<>(CollectionsKt.j(queries));
        for (String query : queries) {
            normalizedQueries.add(normalizeName(query));
        }

        // Queries that normalize to blank are dropped so they are never scored against titles.
        List<String> cleanQueries = new ArrayList<>();
        for (String query : normalizedQueries) {
            if (!StringsKt.isBlank(query)) {
                cleanQueries.add(query);
            }
        }

        List<SourceSearchResult> results = new ArrayList<>(CollectionsKt.j(mangaEntries));
        for (SourceManga entry : (ArrayList<SourceManga>) mangaEntries) {
            String normalizedTitle = normalizeName(entry.title);

            // The sequence is lazy, so each query is scored against the title only when the loop
            // below pulls it.
            Iterator scoreIterator = SequencesKt.map(
                    CollectionsKt.asSequence(cleanQueries),
                    new CallbackFunction(14, this, normalizedTitle)
            ).iterator();

            // Keeps the highest score; the strict comparison means the earliest query wins a tie.
            TitleMatchScore bestMatch = null;
            if (scoreIterator.hasNext()) {
                bestMatch = (TitleMatchScore) scoreIterator.next();
                if (scoreIterator.hasNext()) {
                    double bestScore = bestMatch.score;
                    do {
                        TitleMatchScore candidate = (TitleMatchScore) scoreIterator.next();
                        double candidateScore = candidate.score;
                        if (Double.compare(bestScore, candidateScore) < 0) {
                            bestMatch = candidate;
                            bestScore = candidateScore;
                        }
                    } while (scoreIterator.hasNext());
                }
            }

            // With no usable queries the entry gets a zero score and no match flags. The 0.35
            // threshold below then removes it, even after the 0.03 language bonus.
            TitleMatchScore match = bestMatch != null ? bestMatch : new TitleMatchScore(0.0, false, false, false, 31);
            boolean isExact = match.exact;
            double score = match.score;

            // When this check on source.lang holds, 0.03 is added with a cap of 1.0 (0.98 becomes
            // 1.0), and the reasons get "preferred language".
            boolean isDefaultLang = StringsKt.v(source.lang, "");
            if (isDefaultLang) {
                score = Math.min(1.0, score + 0.03);
            }

            List reasons = CollectionsKt.createListBuilder();
            if (isExact) reasons.add("exact title");
            // "title contains" is reported only when the match is not exact, so the two reasons
            // never appear together.
            if (!isExact && match.contains) reasons.add("title contains");
            if (match.acronym) reasons.add("acronym");
            if (match.sharedWords) reasons.add("shared words");
            if (isDefaultLang) reasons.add("preferred language");

            results.add(new SourceSearchResult(media.id, source, entry, score, CollectionsKt.build(reasons), cachedAt));
        }

        List<SourceSearchResult> filtered = new ArrayList<>();
        for (SourceSearchResult result : results) {
            // Results scoring below 0.35 after the bonus are dropped; for example, 0.33 + 0.03 =
            // 0.36 survives.
            if (result.score >= 0.35) {
                filtered.add(result);
            }
        }

        // The final order comes from the NodeHolder(8) comparator applied to the filtered list.
        return CollectionsKt.sortedWith(filtered, new NodeHolder(8));
    }
}
