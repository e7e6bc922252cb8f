package kotlin.collections.unsigned;

import app.library.StringResources;

/** R8-merged statics under an obfuscated name: n is stringResource inside its own replace group. */
public final class a_2 {
    private a_2() {
    }

    public static String n(androidx.compose.runtime.Composer composer, int key, int id, androidx.compose.runtime.Composer resources, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = StringResources.stringResource(id, resources);
        composer.endReplaceGroup();
        return text;
    }
}
