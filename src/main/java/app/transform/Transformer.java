/*
 * Maps an input byte array to an output byte array, steered by an int mode.
 */
package app.transform;

public interface Transformer {
    byte[] transform(byte[] input, int mode);
}
