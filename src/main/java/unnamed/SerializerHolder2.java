/*
 * Serializer provider that always returns the one serializer it was built with, ignoring the type
 * arguments except for requiring a non-null list.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 extends SerializerProvider {
   public final KSerializer serializer;

   public SerializerHolder2(KSerializer serializer) {
      this.serializer = serializer;
   }

   @Override
   public final KSerializer provide(List typeArguments) {
      typeArguments.getClass();
      return this.serializer;
   }

   public final KSerializer getSerializer() {
      return this.serializer;
   }

   public final boolean equals(Object other) {
      boolean equal;
      // Equality depends on the wrapped serializer alone, which matches hashCode.
      if(other instanceof SerializerHolder2 && ((SerializerHolder2)other).serializer.equals(this.serializer)) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   public final int hashCode() {
      return this.serializer.hashCode();
   }
}
