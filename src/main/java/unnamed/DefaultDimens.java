package unnamed;

public abstract class DefaultDimens {
    public static final float defaultElevation;

    static {
        Color2 color2 = z94.a;
        // The elevation is fixed at 16 and set once when the class loads.
        defaultElevation = 16;
    }

}
