package unnamed;

public final class EmptySingleton extends AnimationSpecs2 {
    public static final EmptySingleton INSTANCE = new EmptySingleton();
}
