/*
 * Immutable model of an icon button, compared and hashed by all five fields. The mask constructor
 * picks defaults from bits, and the main constructor rejects nulls.
 */
package unnamed;

import ru.renritec.common.designsystem.main.components.button.AppButtonSize;
import ru.renritec.common.designsystem.main.components.button.AppButtonState;
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle;

public final class KubButtonIconModel implements Model {
    public final AppButtonStyle variant;
    public final AppButtonState state;
    public final AppButtonSize size;
    public final NoArgAction onClick;
    public final ButtonContentType contentType;
    
    /**
     * A set bit selects the default and ignores the matching argument: bit 1 gives PRIMARY, else
     * SECONDARY; bit 4 gives L, else S; bit 8 replaces onClick; bit 16 replaces contentType. Bit 2
     * is not read, and state is always DEFAULT. For example, mask 5 gives PRIMARY and L with the
     * given onClick and contentType.
     */
    public KubButtonIconModel(SubscribeButtonClickListener onClick, DrawableIcon contentType, int mask) {
        this(
                (mask & 1) != 0 ? AppButtonStyle.PRIMARY : AppButtonStyle.SECONDARY,
                AppButtonState.DEFAULT,
                (mask & 4) != 0 ? AppButtonSize.L : AppButtonSize.S,
                ((mask & 8) != 0 ? new DefaultDisplay((byte) 24) : onClick),
                ((mask & 16) != 0 ? new DrawableIcon(2131231351) : contentType));
    }
    
    public KubButtonIconModel(
            AppButtonStyle variant,
            AppButtonState state,
            AppButtonSize size,
            NoArgAction onClick,
            ButtonContentType contentType) {
        // Each getClass call throws NullPointerException on a null argument before any field is
        // set.
        variant.getClass();
        state.getClass();
        size.getClass();
        onClick.getClass();
        contentType.getClass();
        this.variant = variant;
        this.state = state;
        this.size = size;
        this.onClick = onClick;
        this.contentType = contentType;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KubButtonIconModel)) {
            return false;
        }
        KubButtonIconModel cls = (KubButtonIconModel) obj;
        // Enum fields are compared by identity; onClick and contentType go through
        // Objects2.areEqual.
        if (variant != cls.variant) {
            return false;
        }
        if (state != cls.state) {
            return false;
        }
        if (size != cls.size) {
            return false;
        }
        if (!Objects2.areEqual(onClick, cls.onClick)) {
            return false;
        }
        if (!Objects2.areEqual(contentType, cls.contentType)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over variant, state, size, onClick and contentType, in that
        // order.
        return contentType.hashCode()
                + ((onClick.hashCode() + ((size.hashCode() + ((state.hashCode() + (variant.hashCode() * 31)) * 31)) * 31)) * 31);
    }
    
    @Override
    public String toString() {
        return "KubButtonIconModel(variant="
                + variant +
                ", state="
                + state +
                ", size="
                + size +
                ", onClick="
                + onClick +
                ", contentType="
                + contentType +
                ")";
    }
}
