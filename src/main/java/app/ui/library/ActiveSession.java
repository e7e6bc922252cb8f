/*
 * Gives three composable slots of RecommendationsLambdas other names. Each static field holds the
 * same reference as its slot, copied once when this class is initialized.
 */
package app.ui.library;

import app.sources.ComposableLambda;

/**
 * Button and field contents of the library's sheets under the name they read: the tags sheet's Clear (TagsContent), the
 * custom-list sheet's name label and Cancel (CustomListItem); the slots of RecommendationsLambdas that draw them.
 */
public final class ActiveSession {
    /**
     * The constructor is private, so no instance is made and the class serves only its static
     * fields.
     */
    private ActiveSession() {
    }

    public static final ComposableLambda secondaryButtonContent = RecommendationsLambdas.lambdaSlot9;
    public static final ComposableLambda nameFieldLabel = RecommendationsLambdas.lambdaSlot3;
    public static final ComposableLambda backButtonContent = RecommendationsLambdas.lambdaSlot4;
}
