package unnamed;
import kotlin.Lazy;

import java.io.Serializable;

public final class SwitchableText extends MenuItem3 implements ValueProvider4, Navigable {
    private final Serializable actionValue;
    private final Lazy idLazy;
    private final boolean isEnabled;
    private final PopupAction navigationType;
    private final String textDisabled;
    private final String textEnabled;

    public SwitchableText(String textEnabled, String textDisabled, boolean z, Serializable serializable, PopupAction navigationType) {
        this.textEnabled = textEnabled;
        this.textDisabled = textDisabled;
        this.isEnabled = z;
        this.actionValue = serializable;
        this.navigationType = navigationType;
        // Each instance builds its own SynchronizedLazy over a ValueSupplier, and copyWithEnabled
        // does not carry the old lazy over.
        idLazy = new SynchronizedLazy(new ValueSupplier((byte) 5));
    }

    /**
     * Lets a caller change the state on an item whose fields are all final. It builds a new item
     * from an existing one and lets the enabled and disabled labels, the action value and the
     * PopupAction carry over; the lazily built id is left out of equals, hashCode and toString.
     */
    public static SwitchableText copyWithEnabled(SwitchableText switchableText, boolean z) {
        String textEnabled = switchableText.textEnabled;
        String textDisabled = switchableText.textDisabled;
        Serializable actionValue = switchableText.actionValue;
        PopupAction navigationType = switchableText.navigationType;
        // Only isEnabled changes; for example, toggling is copyWithEnabled(item,
        // !item.isEnabled()).
        return new SwitchableText(textEnabled, textDisabled, z, actionValue, navigationType);
    }

    @Override // unnamed.Navigable
    public final PopupAction getNavigationType() {
        return this.navigationType;
    }

    @Override // unnamed.ValueProvider4
    public final Serializable getValue() {
        return this.actionValue;
    }

    public final String getId() {
        // The cast requires the supplier's value to be a String.
        return (String) this.idLazy.getValue();
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwitchableText)) {
            return false;
        }
        SwitchableText switchableText = (SwitchableText) other;
        if (!Objects2.areEqual(this.textEnabled, switchableText.textEnabled)) {
            return false;
        }
        if (!Objects2.areEqual(this.textDisabled, switchableText.textDisabled)) {
            return false;
        }
        if (this.isEnabled != switchableText.isEnabled) {
            return false;
        }
        // The navigation type is compared by reference with ==, and actionValue through
        // Objects2.areEqual.
        return Objects2.areEqual(this.actionValue, switchableText.actionValue) && getNavigationType() == switchableText.getNavigationType();
    }

    public final String getTextDisabled() {
        return this.textDisabled;
    }

    public final String getTextEnabled() {
        return this.textEnabled;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public final int hashCode() {
        // Hashes in the order textEnabled, textDisabled, isEnabled, actionValue, navigationType,
        // with a multiply by 31 between steps. textEnabled and the navigation type are
        // dereferenced directly, so they must be non-null; a null actionValue adds 0.
        int j = HashUtils.hashWithBoolean(CommonUtils2.hashWithString(this.textEnabled.hashCode() * 31, 31, this.textDisabled), 31, this.isEnabled);
        Serializable serializable = this.actionValue;
        return getNavigationType().hashCode() + ((j + (serializable == null ? 0 : serializable.hashCode())) * 31);
    }

    public final String toString() {
        String str = this.textEnabled;
        String str2 = this.textDisabled;
        boolean z = this.isEnabled;
        Serializable serializable = this.actionValue;
        PopupAction navigationType = getNavigationType();
        // startBuilder receives the opening text and the two labels; the rest is appended here in
        // the same order that equals checks the fields.
        StringBuilder q = StringBuilders.startBuilder("SwitchableText(textEnabled=", str, ", textDisabled=", str2, ", isEnabled=");
        q.append(z);
        q.append(", actionValue=");
        q.append(serializable);
        q.append(", navigationType=");
        q.append(navigationType);
        q.append(")");
        return q.toString();
    }
}
