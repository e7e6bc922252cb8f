/*
 * Converts ExtensionIndexSource values to and from any kotlinx.serialization format as a
 * three-element structure: a required string name, then an optional nullable lang string and an
 * optional nullable Long id. One descriptor, built once in the static block, is shared by
 * childSerializers, deserialize and serialize, so element indexes 0, 1 and 2 must mean the same
 * field in all of them. Decoding builds a presence bitmask alongside the values and hands it to
 * the ExtensionIndexSource constructor. Encoding skips null optional elements unless the format
 * asks for defaults.
 */
package app.extensions;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ExtensionIndexSourceSerializer implements GeneratedSerializer {
   public static final ExtensionIndexSourceSerializer INSTANCE = new ExtensionIndexSourceSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The last argument, 3, is the element count. The boolean in each addElement marks whether
      // that element may be absent from input, so name is the one required element.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.renvono.core.extensions.ExtensionIndexSource", INSTANCE, 3);
      serialDescriptor.addElement("name", false);
      serialDescriptor.addElement("lang", true);
      serialDescriptor.addElement("id", true);
      descriptor = serialDescriptor;
   }

   /**
    * The order matches the descriptor indexes, and lang and id are wrapped as nullable so a null
    * can be written and read.
    */
   public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
   }

   public Object deserialize(Decoder decoder) {
      int mask = 0;
      SerialDescriptor serialDescriptor = descriptor;
      int reading = 1;
      CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
      // Formats that decode sequentially deliver every element in index order, so all three are
      // read directly without the index loop.
      boolean sequential = composite.decodeSequentially();
      String name;
      String lang;
      Long id;
      int fieldsPresent;
      if (sequential) {
         String decodedName = composite.decodeStringElement(serialDescriptor, 0);
         lang = composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
         id = composite.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, null);
         name = decodedName;
         // 7 sets the bits for name (1), lang (2) and id (4), because sequential decoding always
         // reads all three.
         fieldsPresent = 7;
      } else {
         lang = null;
         id = null;
         name = null;

         while(reading != 0) {
            // -1 means there are no more elements; any index other than 0, 1 or 2 is rejected with
            // UnknownFieldException.
            int index = composite.decodeElementIndex(serialDescriptor);
            if (index != -1) {
               if (index != 0) {
                  if (index != 1) {
                     if (index != 2) {
                        throw new UnknownFieldException(index);
                     }

                     // The value read so far is passed in as the previous one. A repeated key
                     // replaces it and sets the same bit again.
                     id = composite.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, id);
                     mask |= 4;
                  } else {
                     lang = composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, lang);
                     mask |= 2;
                  }
               } else {
                  name = composite.decodeStringElement(serialDescriptor, 0);
                  mask |= 1;
               }
            } else {
               reading = 0;
            }
         }

         // An element missing from the input leaves its bit clear and its value null; for example,
         // input holding only name gives mask 1.
         fieldsPresent = mask;
      }

      composite.endStructure(serialDescriptor);
      return new ExtensionIndexSource(fieldsPresent, name, lang, id);
   }

   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      ExtensionIndexSource source = (ExtensionIndexSource) value;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
      String name = source.name;
      Long id = source.id;
      String lang = source.lang;
      composite.encodeStringElement(serialDescriptor, 0, name);
      // name is always written, while lang and id are written only when non-null or when the
      // format is set to encode default values.
      if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || lang != null) {
         composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, lang);
      }

      if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || id != null) {
         composite.encodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, id);
      }

      composite.endStructure(serialDescriptor);
   }
}
