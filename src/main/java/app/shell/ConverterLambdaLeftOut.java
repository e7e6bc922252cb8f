// First-commit text of app.shell.ConverterLambda, kept out of the build (listed in left-out.txt). The built class keeps
// modes 0, 2-4, 24, 25 and 27 as written; modes 5-23 copy Compose animation's vector converters over renamed
// geometry and unit classes (animation.AnimationVector*, geometry.*, ui.density.*), 28 a coroutine channel check
// (node.ChannelProducer), 1 and 26 need uy.kohesive.injekt.RenvonoInjektRegistry and events.EventPayload, and the
// default mode is a download_jobs query over the sqlite driver under renamed names (sqlite.DatabaseConnection,
// SqlStatement), none of which any file declares: each is reduced to a throw there.
package app.shell;

import animation.AnimationVector1D;
import animation.AnimationVector2D;
import animation.AnimationVector4D;
import animation.ScrollOffset;

import app.CursorUtil;
import app.cache.queries.DownloadJobDao;
import app.cache.queries.DownloadJobEntity;

import events.EventPayload;

import font.compat.NoopLogger;

import geometry.Offset;
import geometry.Rect2;
import geometry.SizeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonBuilder;

import node.ChannelProducer;

import sqlite.DatabaseConnection;
import sqlite.SqlStatement;

import ui.density.ComparisonUtils;
import ui.density.DpOffset;
import ui.density.IntOffset;
import ui.density.IntSize;

import uy.kohesive.injekt.RenvonoInjektRegistry;

/**
 * One Function1 per conversion, chosen by mode. Any mode without its own case runs the
 * download_jobs query.
 */
public final class ConverterLambda implements Function1 {
    /**
     * Fixed at construction, so one instance always performs the same conversion; invoke branches
     * on it on every call.
     */
    public final int mode;

    /**
     * Any int is accepted: numbers with no case, negatives included, run the download_jobs query
     * and expect a DatabaseConnection argument.
     */
    public ConverterLambda(int mode) {
        this.mode = mode;
    }

    /**
     * Fixes mode 29, which lands in the default branch.
     */
    public ConverterLambda(DownloadJobDao dao) {
        // Mode 29 has no case of its own, so invoke treats its argument as a DatabaseConnection
        // and returns every download_jobs row.
        this.mode = 29;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Modes 0, 5, 24, 25, 26 and 27 return this Unit after casting obj, so a wrong type throws
        // ClassCastException even in modes that return nothing else.
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            // Unboxing a null Long throws NullPointerException, here and in mode 24.
            case 0:
                ((Long) obj).longValue();
                return unit;
            case 1:
                // Mode 1 returns whatever RenvonoInjektRegistry.a gives for the builder.
                return RenvonoInjektRegistry.a((JsonBuilder) obj);
            case 2:
                // Gives two lowercase hex digits, with negative bytes shown unsigned. For example,
                // 10 gives "0a" and -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 3:
                // Kotlin's trim drops leading and trailing characters for which isWhitespace is
                // true, so "  a b \n" gives "a b".
                return StringsKt.trim((String) obj).toString();
            case 4:
                // True only when the string has a non-whitespace character, so empty or all-space
                // input gives false.
                return Boolean.valueOf(!StringsKt.isBlank((String) obj));
            case 5:
                ScrollOffset scrollOffset = (ScrollOffset) obj;
                return unit;
            case 6:
                // Modes 6 and 7 wrap a Float or an Int in a one-component vector; modes 8 and 23
                // read it back as an Int or a Float.
                return new AnimationVector1D((Float) obj);
            case 7:
                return new AnimationVector1D(((Integer) obj).intValue());
            case 8:
                // The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
                return Integer.valueOf((int) ((AnimationVector1D) obj).a);
            case 9:
                // Modes 9 and 10 convert between AnimationVector1D and ComparisonUtils in opposite
                // directions, one field each.
                return new AnimationVector1D(((ComparisonUtils) obj).c);
            case 10:
                return new ComparisonUtils(((AnimationVector1D) obj).a);
            // Two floats are packed into one long: the first in the high 32 bits, the second in the low 32 bits.
            case 11:
                // Unpacking mirrors mode 12: the signed shift by 32 brings the high half down and
                // the int cast keeps the low half, so 0x3F80000040000000 gives the vector (1.0,
                // 2.0). Modes 13 and 15 unpack sizes and offsets the same way.
                long dpOffset = ((DpOffset) obj).a;
                return new AnimationVector2D(Float.intBitsToFloat((int) (dpOffset >> 32)), Float.intBitsToFloat((int) (dpOffset & 4294967295L)));
            case 12:
                // floatToRawIntBits keeps the exact bits. The mask stops a negative low int from
                // sign-extending over the high half. For example, (1.0, 2.0) packs to
                // 0x3F80000040000000.
                long packedDpOffset = ((long) Float.floatToRawIntBits(((AnimationVector2D) obj).a) << 32) | (Float.floatToRawIntBits(((AnimationVector2D) obj).b) & 4294967295L);
                return new DpOffset(packedDpOffset);
            case 13:
                long size = ((SizeUtils) obj).a;
                return new AnimationVector2D(Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L)));
            // Modes 14 and 16 pack a vector back into SizeUtils and Offset exactly as mode 12 does
            // for DpOffset.
            case 14:
                long packedSize = ((long) Float.floatToRawIntBits(((AnimationVector2D) obj).a) << 32) | (Float.floatToRawIntBits(((AnimationVector2D) obj).b) & 4294967295L);
                return new SizeUtils(packedSize);
            case 15:
                long offset = ((Offset) obj).a;
                return new AnimationVector2D(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 4294967295L)));
            case 16:
                long packedOffset = ((long) Float.floatToRawIntBits(((AnimationVector2D) obj).a) << 32) | (Float.floatToRawIntBits(((AnimationVector2D) obj).b) & 4294967295L);
                return new Offset(packedOffset);
            case 17:
                long intOffset = ((IntOffset) obj).a;
                // For ints, the high half comes from the sign-preserving shift and the low half
                // from the int cast of the masked value, so a packed 0x00000005FFFFFFFD gives (5,
                // -3); mode 19 unpacks IntSize the same way.
                return new AnimationVector2D((int) (intOffset >> 32), (int) (intOffset & 4294967295L));
            case 18:
                // Rounds to nearest with halves going up: 2.5 gives 3 and -2.5 gives -2. The low
                // half is masked like the float cases.
                long packedIntOffset = ((long) Math.round(((AnimationVector2D) obj).a) << 32) | (Math.round(((AnimationVector2D) obj).b) & 4294967295L);
                // Math.round on a float returns an int that saturates at Integer.MAX_VALUE or
                // Integer.MIN_VALUE and gives 0 for NaN, so each half always fits its 32 bits.
                return new IntOffset(packedIntOffset);
            case 19:
                long intSize = ((IntSize) obj).a;
                return new AnimationVector2D((int) (intSize >> 32), (int) (4294967295L & intSize));
            case 20:
                int width = Math.round(((AnimationVector2D) obj).a);
                // Negative sizes clamp to 0. For example, (-3.4, 7.6) gives width 0 and height 8.
                if (width < 0) {
                    width = 0;
                }
                int roundedHeight = Math.round(((AnimationVector2D) obj).b);
                long height = 0;
                if (roundedHeight >= 0) {
                    height = roundedHeight;
                }
                // Width goes in the high half and the masked height in the low half, so (4.5, 2.4)
                // rounds to 5 and 2 and packs as 0x0000000500000002.
                return new IntSize((height & 4294967295L) | ((long) width << 32));
            case 21:
                Rect2 rect2 = (Rect2) obj;
                // Modes 21 and 22 copy the four fields in the same order both ways, so a Rect2
                // converted to a vector and back keeps its values.
                return new AnimationVector4D(rect2.a, rect2.b, rect2.c, rect2.d);
            case 22:
                AnimationVector4D vector = (AnimationVector4D) obj;
                return new Rect2(vector.a, vector.b, vector.c, vector.d);
            case 23:
                return Float.valueOf(((AnimationVector1D) obj).a);
            case 24:
                ((Long) obj).longValue();
                return unit;
            case 25:
                List list = (List) obj;
                return unit;
            case 26:
                EventPayload payload = (EventPayload) obj;
                return unit;
            case 27:
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                // getClass() on a null builder throws NullPointerException before either setting
                // is changed; the default mode makes the same check on the connection.
                jsonBuilder.getClass();
                // Unknown keys in input are skipped, and null values are left out of output.
                jsonBuilder.setIgnoreUnknownKeys(true);
                jsonBuilder.setExplicitNulls(false);
                return unit;
            case 28:
                ChannelProducer producer = (ChannelProducer) obj;
                // Always true, whatever the producer.
                return Boolean.TRUE;
            default:
                DatabaseConnection databaseConnection = (DatabaseConnection) obj;
                databaseConnection.getClass();
                // Unlike SwitchFunction kind 19, this query has no state filter and no ORDER BY,
                // so it returns jobs in every state, in whatever order SQLite yields them.
                String query = "SELECT * FROM download_jobs";
                SqlStatement statement = databaseConnection.prepare(query);
                try {
                    // Column indices are looked up once, before stepping through rows.
                    int idIndex = CursorUtil.p(statement, "id");
                    int mediaIdIndex = CursorUtil.p(statement, "mediaId");
                    int sourceIdIndex = CursorUtil.p(statement, "sourceId");
                    int mangaUrlIndex = CursorUtil.p(statement, "mangaUrl");
                    int chapterUrlIndex = CursorUtil.p(statement, "chapterUrl");
                    int chapterNameIndex = CursorUtil.p(statement, "chapterName");
                    int stateIndex = CursorUtil.p(statement, "state");
                    int pageCountIndex = CursorUtil.p(statement, "pageCount");
                    int completedPagesIndex = CursorUtil.p(statement, "completedPages");
                    int retryCountIndex = CursorUtil.p(statement, "retryCount");
                    int createdAtIndex = CursorUtil.p(statement, "createdAtEpochMillis");
                    int updatedAtIndex = CursorUtil.p(statement, "updatedAtEpochMillis");
                    ArrayList arrayList = new ArrayList();
                    // The loop ends when step() returns false, so an empty table gives an empty
                    // list, never null.
                    while (statement.step()) {
                        // Integer columns cast to int keep only the low 32 bits.
                        arrayList.add(new DownloadJobEntity(statement.getText(idIndex), (int) statement.getLong(mediaIdIndex), statement.getLong(sourceIdIndex), statement.getText(mangaUrlIndex), statement.getText(chapterUrlIndex), statement.getText(chapterNameIndex), NoopLogger.parseDownloadState(statement.getText(stateIndex)), (int) statement.getLong(pageCountIndex), (int) statement.getLong(completedPagesIndex), (int) statement.getLong(retryCountIndex), statement.getLong(createdAtIndex), statement.getLong(updatedAtIndex)));
                    }
                    return arrayList;
                } finally {
                    // close runs on every exit, including a failure in a column lookup or a row
                    // read, and the original exception still propagates afterwards.
                    statement.close();
                }
        }
    }
}
