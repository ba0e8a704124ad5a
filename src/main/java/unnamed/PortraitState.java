package unnamed;

/**
 * Value type; two instances are equal exactly when both flags match.
 */
public final class PortraitState implements PortraitSpec {
    public final boolean isFullscreen;
    public final boolean isTablet;

    public PortraitState(boolean isFullscreen, boolean isTablet) {
        this.isFullscreen = isFullscreen;
        this.isTablet = isTablet;
    }

    @Override
    public final boolean isFullscreen() {
        return this.isFullscreen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortraitState)) {
            return false;
        }
        PortraitState portraitState = (PortraitState) obj;
        return this.isFullscreen == portraitState.isFullscreen && this.isTablet == portraitState.isTablet;
    }

    @Override
    public final int hashCode() {
        // Computes 31*fullscreen + tablet, in line with equals; with both flags true this is
        // 31*1231 + 1231 = 39392.
        return Boolean.hashCode(this.isTablet) + (Boolean.hashCode(this.isFullscreen) * 31);
    }

    @Override
    public final String toString() {
        return "Portrait(isFullscreen=" + this.isFullscreen + ", isTablet=" + this.isTablet + ")";
    }
}
