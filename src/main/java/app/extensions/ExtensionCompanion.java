/*
 * Hands out the shared serializer for ExtensionIndexEntry through an instance method.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;

public final class ExtensionCompanion {
   public KSerializer<ExtensionIndexEntry> serializer() {
      return ExtensionIndexEntrySerializer.INSTANCE;
   }
}
