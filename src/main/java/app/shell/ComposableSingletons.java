/*
 * Holds two shared ComposableLambda instances, each built once with a fixed key, its own content
 * object and the flag false.
 */
package app.shell;

import app.reader2.ContentSlots;
import app.onboarding.ScreenSectionContent;
import app.sources.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = new ComposableLambda(1627493855, new ContentSlots(26), false);
    public static final ComposableLambda lambda2 = new ComposableLambda(-943124921, new ScreenSectionContent(12), false);

}
