package unnamed;

public final class SpringSpecs {
    public static final SpringSpecs INSTANCE = new SpringSpecs();

    /**
     * The six presets differ only in the first two arguments. The trailing null and 4 are the same
     * in all of them.
     */
    public static final AnimationDefaults slowSpring = AnimationSpecs2.spring(0.9f, 700.0f, null, 4);
    public static final AnimationDefaults mediumSpring = AnimationSpecs2.spring(0.9f, 1400.0f, null, 4);
    public static final AnimationDefaults gentleSpring = AnimationSpecs2.spring(0.9f, 300.0f, null, 4);
    public static final AnimationDefaults quickSpring = AnimationSpecs2.spring(1.0f, 1600.0f, null, 4);
    public static final AnimationDefaults fastSpring = AnimationSpecs2.spring(1.0f, 3800.0f, null, 4);
    public static final AnimationDefaults standardSpring = AnimationSpecs2.spring(1.0f, 800.0f, null, 4);
}
