package unnamed;

// Maps Mode ordinals to switch case labels.
public abstract class ModeSwitchMap {

    public static final int[] $SwitchMap$unnamed$Mode;

    static {
        // One slot per Mode constant. Slots that are never set stay 0.
        int[] mapping = new int[Mode.values().length];
        try {
            // Maps ordinal 8 to case 1. Mode must declare at least nine constants, because the
            // catch only covers NoSuchFieldError.
            mapping[8] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Mode = mapping;
    }
}
