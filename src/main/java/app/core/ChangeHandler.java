package app.core;

public interface ChangeHandler {
    void reset();

    void onEvent(Object adapter);

    /**
     * May return null; RecompositionState turns that into IGNORED.
     */
    DispatchResult handle(RecompositionState request, Object adapter);
}
