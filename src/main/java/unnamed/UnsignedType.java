/*
 * Lists the four Kotlin unsigned types, each with its class id, its short type name and the class
 * id of its array type.
 */
package unnamed;

public enum UnsignedType {

    UBYTE(Assert.parseClassId("kotlin/UByte", false)),
    USHORT(Assert.parseClassId("kotlin/UShort", false)),
    UINT(Assert.parseClassId("kotlin/UInt", false)),
    ULONG(Assert.parseClassId("kotlin/ULong", false));

    private final ClassId2 arrayClassId;
    private final ClassId2 classId;
    private final ItemName typeName;

    UnsignedType(ClassId2 classId) {
        this.classId = classId;
        this.typeName = classId.getShortName();
        // The array id keeps the package and appends Array to the short name, so UInt gives
        // UIntArray.
        this.arrayClassId = new ClassId2(classId.packageFqName, ItemName.of(this.typeName.asString() + "Array"));
    }

    public final ClassId2 getClassId() {
        return this.classId;
    }

    public final ItemName getTypeName() {
        return this.typeName;
    }

    public final ClassId2 getArrayClassId() {
        return this.arrayClassId;
    }
}
