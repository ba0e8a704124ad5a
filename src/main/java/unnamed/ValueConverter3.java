/*
 * Maps one chosen setting value onto a copy of a fixed PlayerSettingsState, with mode picking
 * which of four settings the value replaces.
 */
package unnamed;

public final class ValueConverter3 implements OneArgFunction {
    public final byte mode;
    public final PlayerSettingsState repository;

    public ValueConverter3(PlayerSettingsState hub, byte mode) {
        this.mode = mode;
        this.repository = hub;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 and 1 parse a string with the enum's valueOf, so a name matching no constant
        // throws IllegalArgumentException; modes 2 and 3 unbox a Boolean, which throws
        // NullPointerException on null. Any mode above 2 takes the speed-control branch.
        switch (this.mode) {
            case 0:
                // Acts as a null check, so a null string fails with NullPointerException before
                // valueOf runs.
                obj.getClass();
                QualityLevel level = QualityLevel.valueOf((String) obj);
                PlayerSettingsState hub = this.repository;
                return PlayerSettingsState.copy(hub, level, (DisplayUnit) null, false, false, 14);
            case 1:
                obj.getClass();
                DisplayUnit unit = DisplayUnit.valueOf((String) obj);
                PlayerSettingsState hub2 = this.repository;
                return PlayerSettingsState.copy(hub2, (QualityLevel) null, unit, false, false, 13);
            case 2:
                Boolean isImmersiveControlsEnabled = (Boolean) obj;
                PlayerSettingsState hub3 = this.repository;
                boolean booleanValue = isImmersiveControlsEnabled.booleanValue();
                return PlayerSettingsState.copy(hub3, (QualityLevel) null, (DisplayUnit) null, booleanValue, false, 11);
            default:
                Boolean isSpeedControlEnabled = (Boolean) obj;
                PlayerSettingsState hub5 = this.repository;
                boolean booleanValue2 = isSpeedControlEnabled.booleanValue();
                return PlayerSettingsState.copy(hub5, (QualityLevel) null, (DisplayUnit) null, false, booleanValue2, 7);
        }
    }
}
