/*
 * Value holder for a radio button group preview: type, orientation, an enabled flag and an error
 * flag. It has value equality and a copy helper whose bitmask chooses which fields come from an
 * existing instance.
 */
package unnamed;

public final class RadioButtonGroupPreviewModel implements SettingsSource {
    public final RadioButtonType radioButtonType;
    public final lc9 orientation;
    public final boolean isEnabled;
    public final boolean showError;

    public RadioButtonGroupPreviewModel(RadioButtonType radioButtonType, lc9 orientation, boolean isEnabled, boolean showError) {
        // Calling getClass rejects a null type or orientation with NullPointerException before any
        // field is set.
        radioButtonType.getClass();
        orientation.getClass();
        this.radioButtonType = radioButtonType;
        this.orientation = orientation;
        this.isEnabled = isEnabled;
        this.showError = showError;
    }

    /**
     * Bit 1 keeps the source's type, bit 2 its orientation, bit 4 isEnabled and bit 8 showError.
     * For example, mask 5 copies type and isEnabled and takes the passed orientation and
     * showError.
     */
    public static RadioButtonGroupPreviewModel copy$default(
            RadioButtonGroupPreviewModel radioButtonGroupPreviewModel,
            RadioButtonType radioButtonType,
            lc9 orientation,
            boolean isEnabled,
            boolean showError,
            int mask) {
        if ((mask & 1) != 0) {
            radioButtonType = radioButtonGroupPreviewModel.radioButtonType;
        }
        if ((mask & 2) != 0) {
            orientation = radioButtonGroupPreviewModel.orientation;
        }
        if ((mask & 4) != 0) {
            isEnabled = radioButtonGroupPreviewModel.isEnabled;
        }
        if ((mask & 8) != 0) {
            showError = radioButtonGroupPreviewModel.showError;
        }
        radioButtonGroupPreviewModel.getClass();
        radioButtonType.getClass();
        orientation.getClass();
        return new RadioButtonGroupPreviewModel(radioButtonType, orientation, isEnabled, showError);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioButtonGroupPreviewModel)) {
            return false;
        }
        RadioButtonGroupPreviewModel radioButtonGroupPreviewModel = (RadioButtonGroupPreviewModel) obj;
        // Type and orientation are compared by reference, not through equals.
        if (radioButtonType != radioButtonGroupPreviewModel.radioButtonType) {
            return false;
        }
        if (orientation != radioButtonGroupPreviewModel.orientation) {
            return false;
        }
        if (isEnabled != radioButtonGroupPreviewModel.isEnabled) {
            return false;
        }
        return showError == radioButtonGroupPreviewModel.showError;
    }


    @Override
    public int hashCode() {
        // The hash starts from the type hash times 31 and adds the orientation hash. It then folds
        // in isEnabled through Lerp.hashCombineBoolean and adds the showError hash last.
        int i = radioButtonType.hashCode() * 31;
        int hashCode = orientation.hashCode() + i;
        return Boolean.hashCode(showError) + (Lerp.hashCombineBoolean(hashCode * 31, 31, isEnabled));
    }


    @Override
    public String toString() {
        return "RadioButtonGroupPreviewModel(radioButtonType=" + radioButtonType + ", orientation=" + orientation + ", isEnabled=" + isEnabled + ", showError=" + showError + ")";
    }
}
