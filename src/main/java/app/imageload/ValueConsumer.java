/*
 * A single-method callback that receives one EnqueueWorkContinuation.
 */
package app.imageload;

public interface ValueConsumer {
    void accept(EnqueueWorkContinuation continuation);
}
