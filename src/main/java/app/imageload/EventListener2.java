/*
 * Optional listener hooks that do nothing by default; intercept returns Unit.INSTANCE unless it is
 * overridden.
 */
package app.imageload;

import app.request.RequestInfo;
import kotlin.Unit;

public interface EventListener2 {
    default Object intercept(RequestInfo request) {
        return Unit.INSTANCE;
    }

    default void start() {
    }

    default void complete() {
    }
}
