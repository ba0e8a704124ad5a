/*
 * Factory that builds one of eight player view models around a shared PlayerState, chosen by a
 * byte tag fixed at construction. Every branch requires the argument to be a non-null
 * ViewModelExtras but does not otherwise use it.
 */
package unnamed;

public final class ComponentFactory2 implements Lambda1 {
    public final PlayerState parent;
    public final byte kind;

    public ComponentFactory2(PlayerState playerState, byte b) {
        this.kind = b;
        this.parent = playerState;
    }

    @Override
    public final Object invoke(Object extras) {
        byte k = this.kind;
        PlayerState p = this.parent;

        // Kinds 0 to 6 map to fixed classes; any other byte, negative ones included, falls through
        // to PlayerMenuViewModel. A non-ViewModelExtras argument throws ClassCastException and a
        // null one NullPointerException.
        switch (k) {
            case 0:
                ((ViewModelExtras) extras).getClass();
                return new PlayerControlsViewModel(p);
            case 1:
                ((ViewModelExtras) extras).getClass();
                return new PlayerOverlayViewModel(p);
            case 2:
                ((ViewModelExtras) extras).getClass();
                return new PlayerSettingsViewModel(p);
            case 3:
                ((ViewModelExtras) extras).getClass();
                return new PlaybackSegmentViewModel(p);
            case 4:
                ((ViewModelExtras) extras).getClass();
                return new PlayerQueueViewModel(p);
            case 5:
                ((ViewModelExtras) extras).getClass();
                return new PlaybackTimeViewModel(p);
            case 6:
                ((ViewModelExtras) extras).getClass();
                return new PlaybackHolder(p);
            default:
                ((ViewModelExtras) extras).getClass();
                return new PlayerMenuViewModel(p);
        }
    }
}
