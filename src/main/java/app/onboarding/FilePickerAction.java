/*
 * Wraps a d.l launcher so a click can start it with one of four fixed arguments chosen by kind:
 * null, a MIME list for JSON or XML, a timestamped settings file name, or a MIME list for JSON
 * only.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilePickerAction implements Function0 {
    public final int kind;
    public final d.l launcher;

    public FilePickerAction(d.l launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.launcher.a(null);
                return Unit.INSTANCE;
            case 1:
                // The wildcard type comes last, after the specific JSON and XML types, so any file
                // type can still be chosen.
                String[] strArr = {"application/json", "text/xml", "application/xml", "*/*"};
                this.launcher.a(strArr);
                return Unit.INSTANCE;
            case 2:
                // The current time in milliseconds makes each export name unique, giving a name of
                // the form renvono_settings_<millis>.json.
                String strConcat = "renvono_settings_" + System.currentTimeMillis() + ".json";
                this.launcher.a(strConcat);
                return Unit.INSTANCE;
            // Kinds 3 and above, and negative kinds, all receive the JSON list.
            default:
                String[] strArr2 = {"application/json", "text/json", "*/*"};
                this.launcher.a(strArr2);
                return Unit.INSTANCE;
        }
    }
}
