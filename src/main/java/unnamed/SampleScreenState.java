/*
 * Immutable value that pairs a gallery card model with a device type, a theme and an optional
 * implementation stack, with value equality, hashing and a readable string form for comparing and
 * showing screen states.
 */
package unnamed;

import java.util.Objects;

public final class SampleScreenState implements GalleryPage {
    public final KubGalleryCardComponentModel model;
    public final ScreenType2 deviceType;
    public final AppTheme theme;
    public final ImplementationStack implementationStack;

    public SampleScreenState(KubGalleryCardComponentModel model,
                             ScreenType2 deviceType,
                             AppTheme theme,
                             ImplementationStack implementationStack) {
        // Only deviceType and theme are checked here. A null model is accepted but makes equals
        // and hashCode throw NullPointerException, while implementationStack may be null.
        Objects.requireNonNull(deviceType);
        Objects.requireNonNull(theme);
        this.model = model;
        this.deviceType = deviceType;
        this.theme = theme;
        this.implementationStack = implementationStack;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SampleScreenState)) return false;
        SampleScreenState that = (SampleScreenState) o;
        // The model is compared with equals, and the other three fields by reference identity.
        return model.equals(that.model) && deviceType == that.deviceType && theme == that.theme && implementationStack == that.implementationStack;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the 31-multiplier scheme in the same order as equals, so equal
        // states get equal hashes as long as the model's hashCode agrees with its equals.
        int result = model.hashCode();
        result = 31 * result + deviceType.hashCode();
        result = 31 * result + theme.hashCode();
        // A null stack contributes 0, which matches equals treating two null stacks as equal.
        result = 31 * result + (implementationStack == null ? 0 : implementationStack.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "SampleScreenState(model=" + model + ", deviceType=" + deviceType + ", theme=" + theme + ", implementationStack=" + implementationStack + ")";
    }
}
