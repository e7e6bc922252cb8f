/*
 * Pairs a tag with a work-spec id; the constructor throws NullPointerException if either is null.
 */
package app.work4;

public final class TagEntry {
    public final String tag;
    public final String workSpecId;

    public TagEntry(String tag, String workSpecId) {
        tag.getClass();
        workSpecId.getClass();
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
