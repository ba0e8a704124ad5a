package unnamed;

public abstract class AnimationDefaults2 {

    /**
     * One shared Color2 instance, with components 0.1, 0.1, 0 and 1 in constructor order.
     */
    public static final Color2 DEFAULT_SPEC = new Color2(0.1f, 0.1f,
            0f, 1.0f);
}
