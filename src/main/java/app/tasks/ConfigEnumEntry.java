/*
 * A named entry that passes its string and int unchanged to enums.NamedEntry.
 */
package app.tasks;

public final class ConfigEnumEntry extends enums.NamedEntry {
    public ConfigEnumEntry(String str, int i) {
        super(str, i);
    }
}
