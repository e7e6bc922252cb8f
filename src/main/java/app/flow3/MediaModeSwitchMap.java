/*
 * Builds int tables once, at class load, that turn enum ordinals into dense case numbers used by
 * switches.
 */
package app.flow3;

import app.anilist.ListStatus;
import app.library.BackupSettings;

// Ordinal lookup tables for switches over BackupSettings and ListStatus.
public abstract class MediaModeSwitchMap {
    public static final int[] $SwitchMap$app$library$BackupSettings;

    static {
        int[] modeMap = new int[BackupSettings.values().length];
        try {
            // Only ordinal 4 of BackupSettings gets case 1; every other ordinal stays 0, which no
            // case label matches.
            modeMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$library$BackupSettings = modeMap;
        int[] statusMap = new int[ListStatus.values().length];
        try {
            // ListStatus ordinals map to cases 1 to 7, except that ordinals 3 and 4 are swapped:
            // ordinal 4 gives case 4 and ordinal 3 gives case 5.
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[6] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
