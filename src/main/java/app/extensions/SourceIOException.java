/*
 * An IOException carrying a message and an underlying cause.
 */
package app.extensions;

import java.io.IOException;

public final class SourceIOException extends IOException {
   public SourceIOException(String message, Throwable cause) {
      super(message, cause);
   }
}
