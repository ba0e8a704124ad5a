/*
 * Immutable pairing of a name with a count, both set by the constructor.
 */
package unnamed;

public final class NamedCount extends EnumSerializers {
   public final int count;
   public final String name;

   public NamedCount(String name, int count) {
      this.name = name;
      this.count = count;
   }
}
