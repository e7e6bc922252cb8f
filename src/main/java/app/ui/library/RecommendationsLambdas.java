/*
 * Creates eleven ComposableLambda instances once, in a static initializer, each wrapping a
 * ScreenContentLambda or FlowContentLambda chosen by an integer argument. Seven of them are then
 * exposed under readable alias fields, and slots 0, 3, 4 and 9 get no alias.
 */
package app.ui.library;

import app.data.query.ScreenContentLambda;
import app.flow3.FlowContentLambda;
import app.sources.ComposableLambda;

/**
 * Declared abstract and holding only static members, so it serves as a holder of shared instances.
 */
public abstract class RecommendationsLambdas {
    public static final ComposableLambda lambdaSlot0;
    public static final ComposableLambda lambdaSlot1;
    public static final ComposableLambda lambdaSlot10;
    public static final ComposableLambda lambdaSlot2;
    public static final ComposableLambda lambdaSlot3;
    public static final ComposableLambda lambdaSlot4;
    public static final ComposableLambda lambdaSlot5;
    public static final ComposableLambda lambdaSlot6;
    public static final ComposableLambda lambdaSlot7;
    public static final ComposableLambda lambdaSlot8;
    public static final ComposableLambda lambdaSlot9;

    static {
        // The static block comes before the alias fields in the source, so it runs first and each
        // alias reads a slot that is already set; moving the aliases above it would leave them
        // null. The number in a slot's name does not match its inner argument: slot 2 wraps
        // ScreenContentLambda(13) and slot 9 wraps ScreenContentLambda(11).
        lambdaSlot0 = new ComposableLambda(1508737231, new ScreenContentLambda(10), false);
        lambdaSlot1 = new ComposableLambda(-1680161408, new FlowContentLambda(10), false);
        lambdaSlot2 = new ComposableLambda(1007438023, new ScreenContentLambda(13), false);
        lambdaSlot3 = new ComposableLambda(1222537615, new FlowContentLambda(11), false);
        lambdaSlot4 = new ComposableLambda(-615337949, new ScreenContentLambda(14), false);
        lambdaSlot5 = new ComposableLambda(109174088, new FlowContentLambda(12), false);
        lambdaSlot6 = new ComposableLambda(-1258260795, new ScreenContentLambda(15), false);
        lambdaSlot7 = new ComposableLambda(-1053488324, new ScreenContentLambda(16), false);
        lambdaSlot8 = new ComposableLambda(808228943, new ScreenContentLambda(17), false);
        lambdaSlot9 = new ComposableLambda(43904871, new ScreenContentLambda(11), false);
        lambdaSlot10 = new ComposableLambda(-1031470702, new ScreenContentLambda(12), false);
    }

    // The names the library's sheets read (ActionDialogContent), the slots in the order those sheets draw them.
    public static final ComposableLambda shareNameLabel = lambdaSlot1;
    public static final ComposableLambda shareCancelLabel = lambdaSlot2;
    public static final ComposableLambda listNameLabel = lambdaSlot5;
    public static final ComposableLambda selectAllLabel = lambdaSlot6;
    public static final ComposableLambda selectNoneLabel = lambdaSlot7;
    public static final ComposableLambda importCancelLabel = lambdaSlot8;
    // The genre sheet's Clear (settings.ComposeLambda case 1).
    public static final ComposableLambda label = lambdaSlot10;
}
