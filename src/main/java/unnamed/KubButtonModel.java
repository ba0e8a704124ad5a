package unnamed;

import java.util.Objects;

import ru.renritec.common.designsystem.main.components.button.AppButtonSize;
import ru.renritec.common.designsystem.main.components.button.AppButtonState;
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle;

/**
 * Model of the text button (ru.allevex KubButton): style, state, size, title, click and the
 * optional leading and trailing icons. Written from KubButton and its callers.
 */
public final class KubButtonModel implements Model {
    public final AppButtonStyle variant;
    public final AppButtonState state;
    public final AppButtonSize size;
    public final String text;
    public final NoArgAction onClick;
    public final ButtonContentType leadingIcon;
    public final ButtonContentType trailingIcon;

    /**
     * Mask bits pick the defaults, one a field in declaration order: 1 variant (PRIMARY), 2 state
     * (DEFAULT, always), 4 size (L), 8 text ("Label"), 16 onClick (none), 32 and 64 the icons
     * (none, always).
     */
    public KubButtonModel(AppButtonStyle variant, AppButtonSize size, String text, NoArgAction onClick, int mask) {
        this(
                (mask & 1) != 0 ? AppButtonStyle.PRIMARY : variant,
                AppButtonState.DEFAULT,
                (mask & 4) != 0 ? AppButtonSize.L : size,
                (mask & 8) != 0 ? "Label" : text,
                (mask & 16) != 0 ? new DefaultDisplay((byte) 24) : onClick,
                null,
                null);
    }

    public KubButtonModel(
            AppButtonStyle variant,
            AppButtonState state,
            AppButtonSize size,
            String text,
            NoArgAction onClick,
            ButtonContentType leadingIcon,
            ButtonContentType trailingIcon) {
        variant.getClass();
        state.getClass();
        size.getClass();
        onClick.getClass();
        this.variant = variant;
        this.state = state;
        this.size = size;
        this.text = text;
        this.onClick = onClick;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KubButtonModel)) {
            return false;
        }
        KubButtonModel other = (KubButtonModel) obj;
        return variant == other.variant && state == other.state && size == other.size
                && Objects.equals(text, other.text) && Objects.equals(onClick, other.onClick)
                && Objects.equals(leadingIcon, other.leadingIcon) && Objects.equals(trailingIcon, other.trailingIcon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(variant, state, size, text, onClick, leadingIcon, trailingIcon);
    }
}
