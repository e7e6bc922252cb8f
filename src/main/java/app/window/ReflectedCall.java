/*
 * Bundles a reflective Method with the receiver and the single argument to call it with; it only
 * stores them and calls nothing.
 */
package app.window;

import java.lang.reflect.Method;

public final class ReflectedCall {

    public final Method method;

    public final Object receiver;

    public final Object argument;

    public ReflectedCall(Method method, Object receiver, Object argument) {
        this.method = method;
        this.receiver = receiver;
        this.argument = argument;
    }
}
