/*
 * Pairs a byte array with a name string; both references are final and are stored exactly as
 * passed in.
 */
package unnamed;

public final class NamedBytes {
   public final byte[] data;
   public final String name;

   public NamedBytes(byte[] data, String name) {
      this.data = data;
      this.name = name;
   }
}
