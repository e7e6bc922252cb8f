/*
 * A single Function1 whose behaviour is chosen by kind. Its working kinds format bytes as hex,
 * summarise chapter updates, encode and decode tags as three pipe-separated fields, test strings
 * for blankness and lowercase queries. Kinds 13 and 14 form a round trip: 13 writes the field form
 * that 14 parses back into a tag. Kind 8 builds a kind 9 instance to render each chapter name.
 * Many kinds, and every kind outside 0 to 28, only throw IllegalStateException.
 */
package app.tasks;

import app.anilist.AnilistMediaTag;
import app.anilist.SourceChapter;
import app.library.AppUtils;
import app.library.NewChapterUpdate;
import app.model.MainUiState;
import app.model.MainUiStates;
import app.work2.PreferenceUtils;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SelectorFunction implements Function1 {
    /**
     * Fixed at construction; kinds 0, 1, 3, 19 and above, and negative values, throw
     * IllegalStateException.
     */
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        // Fallback for the adult flag in case 14, so a third field that does not parse yields
        // false.
        boolean z = false;

        switch (kind) {
            // CompositionContext
            case 0:
                throw new IllegalStateException("library-copy branch: compose-ui leanback check over ActivityCompositionLocalMap, ComponentDefaults, CompositionDefaults (R8 names no file declares)");
            // PointerEventInfo
            case 1:
                throw new IllegalStateException("library-copy branch: compose-ui pointer filter over input.pointer.PointerEventInfo (an R8 name no file declares)");
            // Long
            case 2:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            // PointerEventInfo
            case 3:
                throw new IllegalStateException("library-copy branch: compose-ui pointer filter over input.pointer.PointerEventInfo (an R8 name no file declares)");
            // Float -> Unit
            case 4:
                ((Float) obj).floatValue();
                return Unit.INSTANCE;
            // Byte -> String
            case 5:
                byte b = ((Byte) obj).byteValue();
                // %02x gives two lowercase hex digits; a Byte of 10 gives 0a, and a negative Byte
                // is shown unsigned, so -1 gives ff.
                String s = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));

                return s;
            // MainUiState
            case 6:
                MainUiState UpdateEvent = (MainUiState) obj;
                // getClass() throws NullPointerException on a null argument; otherwise the state
                // is returned unchanged.
                UpdateEvent.getClass();
                return UpdateEvent;
            // MainUiState -> Copy
            case 7:
                MainUiState state = (MainUiState) obj;
                return MainUiStates.clearDownloadSelection(state);
            // NewChapterUpdate
            case 8:
                NewChapterUpdate NewChapterUpdate = (NewChapterUpdate) obj;
                NewChapterUpdate.getClass();
                // Takes at most the first two chapters, joined with a comma and space and rendered
                // by kind 9 as their names. A limit of -1 means joinToString never truncates, so
                // chapters A, B and C give "A, B".
                String chapters = CollectionsKt.joinToString(CollectionsKt.take(NewChapterUpdate.chapters, 2), ", ", "", "", -1, "...", new SelectorFunction(9));

                return NewChapterUpdate.mediaTitle + ": " + chapters;
            // SourceChapter
            case 9:
                SourceChapter SourceChapter = (SourceChapter) obj;
                SourceChapter.getClass();
                return SourceChapter.name;
            // Throwable
            case 10:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            // Byte -> String
            case 11:
                byte byteValue = ((Byte) obj).byteValue();
                String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));

                return hex;
            // File
            case 12:
                File file = (File) obj;
                file.getClass();
                // True only for a path that exists as a regular file.
                return file.isFile();
            // Tag
            case 13:
                AnilistMediaTag tag = (AnilistMediaTag) obj;
                tag.getClass();
                String tags = tag.name;
                String encodedTags = AppUtils.encodeBase64Url(tags);

                String category = tag.category;
                // A null category becomes an empty field, so the output always has three
                // pipe-separated parts.
                String encodedCategories = category != null ? AppUtils.encodeBase64Url(category) : null;

                if (encodedCategories == null) {
                    encodedCategories = "";
                }

                // Writes the name, the category and the adult flag in that order. For example, a
                // name with no category that is not adult gives the encoded name followed by
                // "||false".
                return CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{encodedTags, encodedCategories, String.valueOf(tag.isAdult)}), "|", "",
                        "", -1, "...", null);

            // String is in format "nameBase64|categoryBase64|true/false", deconstruct it
            case 14:
                String name = (String)obj;
                name.getClass();

                // Splits on every pipe with no limit; a part count other than three returns null.
                List dl = StringsKt.split(name, new char[]{'|'}, false, 0);

                if (dl.size() == 3) {
                    Object result1;

                    // decode each part from base64 first
                    try {
                        Result.Companion companion = Result.Companion;
                        String name0 = AppUtils.decodeBase64Url((String)dl.get(0));

                        String categoryPart = (String)dl.get(1);
                        // A blank middle field means no category, which matches the empty field
                        // written by case 13.
                        String category1 = StringsKt.isBlank(categoryPart) ? null : categoryPart;
                        String cat0 = category1 != null ? AppUtils.decodeBase64Url(category1) : null;

                        // Only the exact strings "true" and "false" parse; anything else leaves
                        // result null, and the flag stays false.
                        Boolean result = StringsKt.toBooleanStrictOrNull((String)dl.get(2));
                        boolean result2 = z;

                        if (result != null) {
                            result2 = result.booleanValue();
                        }

                        result1 = new AnilistMediaTag(name0, cat0, result2);
                    } catch (Throwable throwable) {
                        Result.Companion companion = Result.Companion;
                        result1 = ResultKt.createFailure(throwable);
                    }

                    if (!(result1 instanceof Result.Failure)) {
                        return (AnilistMediaTag) result1;
                    }
                }

                return null;
            // String -> Boolean
            case 15:
                String name0 = (String) obj;
                name0.getClass();

                // True when the string has at least one non-whitespace character.
                if (!StringsKt.isBlank(name0)) {
                    return true;
                }

                return false;
            case 16:
                String name1 = (String) obj;
                name1.getClass();
                Object result;

                try {
                    Result.Companion companion = Result.Companion;
                    // Uses the same failure capture as case 14, so input that cannot be decoded
                    // returns null instead of throwing.
                    result = AppUtils.decodeBase64Url(name1);
                } catch (Throwable throwable) {
                    Result.Companion companion = Result.Companion;
                    result = ResultKt.createFailure(throwable);
                }

                return (String)(!(result instanceof Result.Failure) ? result : null);
            case 17:
                String title = (String)obj;
                title.getClass();

                if (!StringsKt.isBlank(title)) {
                    return true;

                }

                return false;
            case 18:
                String query = (String)obj;
                query.getClass();
                Locale root = Locale.ROOT;

                // Passes Locale.ROOT to PreferenceUtils.lowercase rather than the default locale.
                return PreferenceUtils.lowercase(root, query, root);
            case 19:
                throw new IllegalStateException("library-copy branch: compose-ui node scope (node.NodeScope, an R8 name no file declares)");
            // EventCollector
            case 20:
                throw new IllegalStateException("library-copy branch: compose event collector (events.*, R8 names no file declares)");
            // EventCollector
            case 21:
                throw new IllegalStateException("library-copy branch: compose event collector (events.*, R8 names no file declares)");
            // EventCollector
            case 22:
                throw new IllegalStateException("library-copy branch: compose event collector (events.*, R8 names no file declares)");
            case 23:
                throw new IllegalStateException("library-copy branch: compose event collector (events.*, R8 names no file declares)");
            case 24:
                throw new IllegalStateException("library-copy branch: compose-animation keyframes (animation.KeyframesConfig, easing.Easings, R8 names no file declares)");
            case 25:
                throw new IllegalStateException("library-copy branch: compose event collector (events.*, R8 names no file declares)");
            case 26:
                throw new IllegalStateException("library-copy branch: compose layout scope (layout.LayoutScope, an R8 name no file declares)");
            case 27:
                throw new IllegalStateException("library-copy branch: compose text layout (app.lambdas.TextLayout, an R8 name no file declares)");
            case 28:
                throw new IllegalStateException("library-copy branch: connection request (app.flow.ConnectionRequest, an R8 name no file declares)");
            // SqlStatement
            default:
                // Any kind not matched above, including negative values, ends here and throws.
                throw new IllegalStateException("library-copy branch: sqlite statement (sql.SqlStatement, an R8 name no file declares)");
        }
    }

    /**
     * Case 8 creates kind 9 instances through this constructor to format chapter names.
     */
    public SelectorFunction(int kind) {
        this.kind = kind;
    }
}
