/*
 * Resolves the type of an enum entry reference. It looks up the class for classId in the given
 * module and, when that class is an ENUM_CLASS, returns its J() type. Otherwise it returns an
 * ERROR_ENUM_TYPE error type that carries the class id and the entry name text.
 */
package unnamed;

public final class EnumClassIdResolver extends vr2 {
    public final x62 classId;
    public final ItemName entryName;

    public EnumClassIdResolver(x62 classId2, ItemName itemName) {
        super(new EventParam(classId2, itemName));
        this.classId = classId2;
        this.entryName = itemName;
    }

    /**
     * A missing class, a class of another kind and a null J() all fall through to the same error
     * type.
     */
    @Override
    public final vz6 a(zi8 moduleDescriptor) {
        moduleDescriptor.getClass();
        x62 classId2 = this.classId;
        xi8 classDescriptor = ResultFactory.A(moduleDescriptor, classId2);
        if (classDescriptor != null) {
            int iA = ClassIdLookup.a;
            if (!ClassIdLookup.l(classDescriptor, z62.ENUM_CLASS)) {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                RenderableType renderableTypeJ = classDescriptor.J();
                if (renderableTypeJ != null) {
                    return renderableTypeJ;
                }
            }
        }
        String[] strArr = new String[2];
        strArr[0] = classId2.toString();
        strArr[1] = this.entryName.a;
        return fi4.c(di4.ERROR_ENUM_TYPE, strArr);
    }

    public final ItemName getEntryName() {
        return this.entryName;
    }

    @Override
    public final String toString() {
        return this.classId.f() + "." + this.entryName;
    }
}
