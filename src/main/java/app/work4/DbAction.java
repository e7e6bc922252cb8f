/*
 * Runs one SQLite statement or draws one icon, chosen by kind using the stored long and payload.
 * Kinds 0 and 1 set a workspec row's schedule-request or last-enqueue time, kind 2 deletes one
 * manga's source chapters, and kind 3 reads them back by chapter number, highest first. Any
 * throwable is rethrown unchanged through sneakyThrow so checked errors pass the Function1
 * signature.
 */
package app.work4;

import app.cache.queries.SourceChapterEntity;
import app.CursorUtil;
import androidx.compose.runtime.State;
import androidx.room.util.SQLiteConnectionUtil;
import app.shell.MainUiKt;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import geometry.SizeUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// kind selects the statement to run, or the icon drawing step for the default case
public final class DbAction implements Function1 {
    public final int kind;
    /**
     * Bound as the first parameter in kinds 0 to 3; passed unchanged to each line call when
     * drawing.
     */
    public final long longValue;
    /**
     * A String id or manga URL for kinds 0 to 3, and a State holding a Number for drawing.
     */
    public final Object payload;

    public DbAction(int kind, long longValue, Object payload) {
        this.kind = kind;
        this.longValue = longValue;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    SQLiteConnection conn = (SQLiteConnection) obj;
                    final long requestedAt = this.longValue;
                    final String workId = (String) this.payload;
                    // Throws NullPointerException for a null connection before anything is
                    // prepared; the other cases repeat this check.
                    conn.getClass();
                    SQLiteStatement prepare = conn.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                    try {
                        // Parameters are 1-based: the time fills schedule_requested_at and the id
                        // fills the WHERE clause.
                        prepare.bindLong(1, requestedAt);
                        prepare.bindText(2, workId);
                        prepare.step();
                        // Returns the count of rows this update changed, 0 if no workspec has that
                        // id; WorkDao.setScheduleRequestedAt unboxes it as a Number.
                        return SQLiteConnectionUtil.getTotalChangedRows(conn);
                    } finally {
                        // Releases the statement even when binding or stepping throws.
                        prepare.close();
                    }
                case 1:
                    SQLiteConnection conn2 = (SQLiteConnection) obj;
                    final long enqueueTime = this.longValue;
                    final String workId2 = (String) this.payload;
                    conn2.getClass();
                    SQLiteStatement prepare2 = conn2.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                    try {
                        prepare2.bindLong(1, enqueueTime);
                        prepare2.bindText(2, workId2);
                        prepare2.step();
                        return Unit.INSTANCE;
                    } finally {
                        prepare2.close();
                    }
                case 2:
                    SQLiteConnection conn3 = (SQLiteConnection) obj;
                    final long sourceId = this.longValue;
                    final String mangaUrl = (String) this.payload;
                    conn3.getClass();
                    SQLiteStatement prepare3 = conn3.prepare("DELETE FROM source_chapters WHERE sourceId = ? AND mangaUrl = ?");
                    try {
                        prepare3.bindLong(1, sourceId);
                        prepare3.bindText(2, mangaUrl);
                        prepare3.step();
                        return Unit.INSTANCE;
                    } finally {
                        prepare3.close();
                    }
                case 3:
                    SQLiteConnection conn4 = (SQLiteConnection) obj;
                    final long sourceId2 = this.longValue;
                    final String mangaUrl2 = (String) this.payload;
                    conn4.getClass();
                    SQLiteStatement prepare4 = conn4.prepare("SELECT * FROM source_chapters WHERE sourceId = ? AND mangaUrl = ? ORDER BY chapterNumber DESC");
                    try {
                        prepare4.bindLong(1, sourceId2);
                        prepare4.bindText(2, mangaUrl2);
                        // Column positions are looked up by name once, before stepping, so the
                        // loop reads by index whatever order SELECT * yields.
                        int indexOfColumn = CursorUtil.columnIndex(prepare4, "sourceId");
                        int indexOfColumn2 = CursorUtil.columnIndex(prepare4, "mangaUrl");
                        int indexOfColumn3 = CursorUtil.columnIndex(prepare4, "chapterUrl");
                        int indexOfColumn4 = CursorUtil.columnIndex(prepare4, "name");
                        int indexOfColumn5 = CursorUtil.columnIndex(prepare4, "chapterNumber");
                        int indexOfColumn6 = CursorUtil.columnIndex(prepare4, "scanlator");
                        int indexOfColumn7 = CursorUtil.columnIndex(prepare4, "uploadedAtEpochMillis");
                        int indexOfColumn8 = CursorUtil.columnIndex(prepare4, "fetchedAtEpochMillis");
                        ArrayList arrayList = new ArrayList();
                        // Each step moves to the next row and returns false after the last, so no
                        // matches yields an empty list.
                        while (prepare4.step()) {
                            long rowSourceId = prepare4.getLong(indexOfColumn);
                            String rowMangaUrl = prepare4.getText(indexOfColumn2);
                            String chapterUrl = prepare4.getText(indexOfColumn3);
                            String name = prepare4.getText(indexOfColumn4);
                            // The stored double is narrowed to float, so 12.5 stays exact while
                            // 12.1 becomes the nearest float.
                            float chapterNumber = (float) prepare4.getDouble(indexOfColumn5);
                            // scanlator and uploadedAt are the nullable columns and are tested
                            // with isNull before reading; the rest are read directly.
                            String scanlator = prepare4.isNull(indexOfColumn6) ? null : prepare4.getText(indexOfColumn6);
                            Long uploadedAt = prepare4.isNull(indexOfColumn7) ? null : Long.valueOf(prepare4.getLong(indexOfColumn7));
                            long fetchedAt = prepare4.getLong(indexOfColumn8);
                            arrayList.add(new SourceChapterEntity(rowSourceId, rowMangaUrl, chapterUrl, name, chapterNumber, scanlator, uploadedAt, fetchedAt));
                        }
                        return arrayList;
                    } finally {
                        prepare4.close();
                    }
                default:
                    // v, the state's Number value, scales slant and fade by 1 - v: at 0 the lines
                    // are fully slanted, and at 1 slant is 0 and the middle line is skipped.
                    State themeMode = (State) this.payload;
                    e2.d_2 drawScope = new e2.d_2((androidx.compose.ui.graphics.drawscope.DrawScope) obj);
                    drawScope.getClass();
                    float strokeWidth = drawScope.b0(2);
                    long origin = drawScope.q0();
                    // With a 100-unit smaller side, halfLength is 36 and corner 32, and slant is
                    // 22 at v = 0 or 11 at v = 0.5.
                    float halfLength = SizeUtils.minSide(drawScope.d()) * 0.36f;
                    float slant = SizeUtils.minSide(drawScope.d()) * 0.22f * (1.0f - ((Number) themeMode.getValue()).floatValue());
                    float corner = SizeUtils.minSide(drawScope.d()) * 0.32f;
                    float fade = 1.0f - ((Number) themeMode.getValue()).floatValue();
                    // The first line's ends pass to lerpOffset as (-halfLength, -slant) with
                    // (-corner, -corner) and (halfLength, -slant) with (corner, corner), relative
                    // to origin.
                    long lerpOffset = MainUiKt.lerpOffset(themeMode, MainUiKt.addOffset(-halfLength, -slant, origin), MainUiKt.addOffset(-corner, -corner, origin));
                    long lerpOffset2 = MainUiKt.lerpOffset(themeMode, MainUiKt.addOffset(halfLength, -slant, origin), MainUiKt.addOffset(corner, corner, origin));
                    e2.d_2.E0(drawScope, this.longValue, lerpOffset, lerpOffset2, strokeWidth, 1, 480);
                    // the middle line fades out as the value approaches 1
                    if (fade > 0.01f) {
                        // Skipped once fade is 0.01 or less, e.g. v = 0.995 gives 0.005 and only
                        // two lines are drawn.
                        e2.d_2.E0(drawScope, c2.u_2.b(fade, this.longValue), MainUiKt.addOffset(-halfLength, 0.0f, origin), MainUiKt.addOffset(halfLength, 0.0f, origin), strokeWidth, 1, 480);
                    }
                    // The third line mirrors the first below the middle, its ends paired with the
                    // opposite diagonal (-corner, corner) and (corner, -corner).
                    e2.d_2.E0(drawScope, this.longValue, MainUiKt.lerpOffset(themeMode, MainUiKt.addOffset(-halfLength, slant, origin), MainUiKt.addOffset(-corner, corner, origin)), MainUiKt.lerpOffset(themeMode, MainUiKt.addOffset(halfLength, slant, origin), MainUiKt.addOffset(corner, -corner, origin)), strokeWidth, 1, 480);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // The original throwable, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is converted; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
