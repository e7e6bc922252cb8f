/*
 * Holds six shared ComposableLambda instances that the static initializer builds once, at class
 * load, so every caller reads the same objects through the public fields. Four of them wrap a
 * ScreenContentLambda and two wrap a MultiLambda.
 */
package app.ui.content;

import app.data.query.ScreenContentLambda;
import app.lambdas.MultiLambda;
import app.sources.ComposableLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambda screenContent3;
    public static final ComposableLambda screenContent4;
    public static final ComposableLambda screenContent5;
    public static final ComposableLambda screenContent6;
    public static final ComposableLambda multiContent27;
    public static final ComposableLambda multiContent28;

    static {
        // Each wrapper gets a fixed integer key, the wrapped lambda and false.
        // SettingsOptionsContent uses screenContent3 and screenContent6 as chip button content.
        screenContent3 = new ComposableLambda(739929222, new ScreenContentLambda(3), false);
        screenContent4 = new ComposableLambda(-2117496881, new ScreenContentLambda(4), false);
        screenContent5 = new ComposableLambda(1499914556, new ScreenContentLambda(5), false);
        screenContent6 = new ComposableLambda(1438829437, new ScreenContentLambda(6), false);
        multiContent27 = new ComposableLambda(-219684142, new MultiLambda(27), false);
        multiContent28 = new ComposableLambda(-411934519, new MultiLambda(28), false);
    }
}
