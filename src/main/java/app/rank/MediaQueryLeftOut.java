/*
 * First-commit case of app.rank.MediaQuery (a merged Room query group) that can't compile, kept out of the build
 * (listed in left-out.txt), inside the member it belongs to. Kind 0 reads a CollectMatchesState, an R8-merged
 * library class no file declares, and no app path builds that kind. The built class keeps it reduced to a throw.
 */
package app.rank;

import kotlin.jvm.functions.Function1;

/**
 * invoke branches on this.kind and hands this.$databaseId to the chosen case.
 */
public final class MediaQuery implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        // Each query closes its statement in its own finally block, so the statement is released
        // before an exception reaches the handler below.
        try {
            int kind = this.kind;
            // Both fields are read once before the switch, so the case sees the values held on
            // entry.
            int databaseId = this.$databaseId;
            switch (kind) {
                // databaseId is subtracted as a plain int, so index 2 with databaseId 5 gives -3.
                case 0:
                    // Kind 0 expects a CollectMatchesState instead of a connection and returns
                    // index minus databaseId as a boxed Integer. For example, index 7 with
                    // databaseId 3 gives 4. Passing the wrong argument type for any kind throws
                    // ClassCastException, which is rethrown unchanged.
                    return ((CollectMatchesState) obj).index - databaseId;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from prepare or step leave invoke without being wrapped, even
            // though invoke declares none.
            throw sneakyThrow(thrown);
        }
    }
}
