package unnamed;

public enum MemberKind {
    DECLARED,
    INHERITED;

    public final boolean isDeclaredIn(SettingsSource settings) {
        // DECLARED matches any kindOrdinal except 2; INHERITED matches only 2.
        return (settings.kindOrdinal() != 2) == (this == DECLARED);
    }
}
