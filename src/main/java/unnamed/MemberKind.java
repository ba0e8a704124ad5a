package unnamed;

public enum MemberKind {
    DECLARED,
    INHERITED;

    public final boolean isDeclaredIn(kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor settings) {
        // DECLARED matches real members; INHERITED matches only FAKE_OVERRIDE ones.
        return settings.getKind().isReal() == (this == DECLARED);
    }
}
