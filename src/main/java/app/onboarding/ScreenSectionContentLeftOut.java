/*
 * First-commit case of app.onboarding.ScreenSectionContent (a merged lambda group) that can't compile, kept out of
 * the build (listed in left-out.txt), inside the member it belongs to. The default case reads foundation's
 * UpdateEntry value, a library copy whose class no file declares. The built class keeps it reduced to a throw.
 */
package app.onboarding;

import app.foundation.UpdateEntry;
import kotlin.jvm.functions.Function2;

/**
 * invoke switches on screen, but only the default label is present. Every screen value therefore
 * returns the current value held by the UpdateEntry passed second, and that value becomes the
 * result instead of Unit.
 */
public final class ScreenSectionContent implements Function2 {

    @Override
    public final Object invoke(Object changed, Object changed2) {
        int screen = this.screen;
        // z is never set, so each skip test reduces to whether the low two bits of the flags
        // differ from 2.
        boolean z = false;
        // A second argument that is not an UpdateEntry throws ClassCastException. A null one
        // passes the cast and then throws NullPointerException at the field read.
        switch (screen) {
            default:
                {
                    // The default case ignores the first argument and expects the second to be an
                    // UpdateEntry. It returns that entry's current value instead of Unit.
                    return ((UpdateEntry) changed2).value.get();
                }
        }
    }
}
