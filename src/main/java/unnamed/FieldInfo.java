/*
 * Holds a field's name, number, wire type and oneof index; number keeps the low 16 bits as a char,
 * wire type the low 8 bits, and three arguments set oneofIndex to -1.
 */
package unnamed;

public final class FieldInfo {
   public final String name;
   public final char number;
   public final byte wireType;
   public final int oneofIndex;

   public FieldInfo(String name, int number, int wireType) {
      this.name = name;
      this.number = (char)number;
      this.wireType = (byte)wireType;
      this.oneofIndex = -1;
   }

   public FieldInfo(String name, int number, int wireType, int oneofIndex) {
      this.name = name;
      this.number = (char)number;
      this.wireType = (byte)wireType;
      this.oneofIndex = oneofIndex;
   }
}
