/*
 * Hands out the single ExtensionIndexSourceSerializer instance as the serializer for
 * ExtensionIndexSource values.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class ExtensionIndexSourceCompanion {
   public KSerializer<ExtensionIndexSource> serializer() {
      return ExtensionIndexSourceSerializer.INSTANCE;
   }
}
