/*
 * Adapts one Function1 class to many unrelated one-argument callbacks, using the integer mode to
 * pick the behaviour on each call. Some modes only cast their argument and return Unit. Others
 * return a hex string for a byte, a trimmed string, or whether a string is non-blank, and one
 * configures a JsonBuilder. Every remaining mode, including any number outside 0 to 28, throws
 * IllegalStateException.
 */
package app.shell;

import app.cache.queries.DownloadJobDao;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonBuilder;

public final class ConverterLambda implements Function1 {
    public final int mode;

    public ConverterLambda(int mode) {
        this.mode = mode;
    }

    /**
     * The DAO argument is ignored; the mode is fixed at 29, which reaches the default branch, so
     * invoke throws.
     */
    public ConverterLambda(DownloadJobDao dao) {
        this.mode = 29;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ((Long) obj).longValue();
                return unit;
            case 1:
                throw new IllegalStateException("no caller in the tree: Injekt registry JSON configuration (RenvonoInjektRegistry)");
            case 2:
                // Formats the byte as two lowercase hex digits: 10 gives "0a", and -1 gives "ff"
                // because %x treats a negative Byte as the value plus 256.
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 3:
                return StringsKt.trim((String) obj).toString();
            case 4:
                // Returns true only if the string has a non-whitespace character, so "" and "   "
                // both give false.
                return Boolean.valueOf(!StringsKt.isBlank((String) obj));
            case 5:
                throw new IllegalStateException("library-copy branch: scroll offset no-op");
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                throw new IllegalStateException("library-copy branch: Compose animation vector converter");
            case 24:
                ((Long) obj).longValue();
                return unit;
            case 25:
                List list = (List) obj;
                return unit;
            case 26:
                throw new IllegalStateException("no caller in the tree: event payload no-op (events.EventPayload)");
            case 27:
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                jsonBuilder.getClass();
                // Makes decoding skip JSON keys the target class lacks, and makes encoding leave
                // out properties whose value is null.
                jsonBuilder.setIgnoreUnknownKeys(true);
                jsonBuilder.setExplicitNulls(false);
                return unit;
            case 28:
                throw new IllegalStateException("library-copy branch: coroutine channel producer check");
            default:
                throw new IllegalStateException("no caller in the tree: download_jobs query over the renamed sqlite driver (sqlite.DatabaseConnection, SqlStatement)");
        }
    }
}
