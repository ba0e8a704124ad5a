/*
 * Kotlin property reference for outerClassId on ClassId2. Reading it through the shared
 * OUTER_CLASS_ID instance calls getParent on the receiver, which must be a ClassId2.
 */
package unnamed;

public final class OuterClassIdProperty extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final OuterClassIdProperty OUTER_CLASS_ID = new OuterClassIdProperty(ClassId2.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);

    public OuterClassIdProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((ClassId2) obj).getParent();
    }
}
