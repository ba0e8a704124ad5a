/*
 * Forwards volume and brightness levels to the host after the base class's ensureInitialized
 * check. The host is cast to Player, so it must be one or each setter throws ClassCastException.
 */
package unnamed;

public final class PlayerControls extends BaseControls {
    public PlayerControls(Host host) {
        super(host);
    }

    public final void setVolumeLevel(int volumeLevel) {
        ensureInitialized();
        ((Player) host).setVolume(volumeLevel);
    }

    public final void setBrightnessLevel(int brightnessLevel) {
        ensureInitialized();
        ((Player)host).setBrightness(brightnessLevel);
    }
}
