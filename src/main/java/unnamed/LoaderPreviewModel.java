/*
 * Immutable pair of a loader size and a loader style, both required to be non-null. It has value
 * equality, and copy builds a changed instance.
 */
package unnamed;

import ru.renritec.common.designsystem.main.components.loader.AppLoaderSize;
import ru.renritec.common.designsystem.main.components.loader.AppLoaderStyle;

public final class LoaderPreviewModel implements SettingsSource {

    public final AppLoaderSize size;

    public final AppLoaderStyle style;

    public LoaderPreviewModel(AppLoaderSize size, AppLoaderStyle style) {
        size.getClass();
        style.getClass();
        this.size = size;
        this.style = style;
    }

    /**
     * Each set bit in the mask keeps the original's value instead of the argument: bit 0 keeps the
     * size and bit 1 keeps the style. For example, mask 1 with a new style keeps the old size and
     * takes the new style. Both resulting values must be non-null.
     */
    public static LoaderPreviewModel copy(LoaderPreviewModel loaderPreviewModel, AppLoaderSize size, AppLoaderStyle style, int mask) {
        if ((mask & 1) != 0) {
            size = loaderPreviewModel.size;
        }
        if ((mask & 2) != 0) {
            style = loaderPreviewModel.style;
        }
        size.getClass();
        style.getClass();
        return new LoaderPreviewModel(size, style);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoaderPreviewModel)) {
            return false;
        }
        LoaderPreviewModel loaderPreviewModel = (LoaderPreviewModel) obj;
        // Fields are compared by reference, so two instances are equal only when they hold the
        // very same size and style objects.
        if (this.size != loaderPreviewModel.size || this.style != loaderPreviewModel.style) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the size hash plus the style hash, which is consistent with equals.
        return this.style.hashCode() + (this.size.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LoaderPreviewModel(size=" + this.size + ", style=" + this.style + ")";
    }
}
