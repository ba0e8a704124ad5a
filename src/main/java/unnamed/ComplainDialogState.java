package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Submenu state.
 *
 * @property title Menu title.
 * @property description Menu description. May be `null`.
 * @property backEnabled Whether going back is enabled.
 * @property items List of menu items.
 * @property style Style according to which the menu should be depicted.
 * @property navigationType Navigation type of the menu.
 * @property key Key of the menu.
 */
public final class ComplainDialogState implements Serializable, Navigable {

    /**
     * Java checks this number on deserialization, so changing it makes previously serialized
     * states unreadable.
     */
    private static final long serialVersionUID = 1L;

    private final String title;
    private final String description;
    private final boolean backEnabled;
    private final List<MenuItem3> items;
    private final MenuDialogSettings style;
    private final PopupAction navigationType;
    private final String key;

    /**
     * Create new state for submenu.
     * @see ComplainDialogState
     */
    public ComplainDialogState(String str, boolean z, List list, MenuDialogSettings menuStyle, int i6) {
        // Mask bits pick defaults: bit 1 gives an empty title, bit 16 gives MenuDialogSettings(true),
        // and bit 64 gives a fresh key from newKey(). With bit 64 clear the key is "initialRoot".
        // Description is always null and navigationType is always ClosePopup. Example: i6 = 81 (1
        // + 16 + 64) applies all three defaults.
        this((i6 & 1) != 0 ? "" : str, null, z, list, (i6 & 16) != 0 ? new MenuDialogSettings(true) : menuStyle, PopupAction.ClosePopup, (i6 & 64) != 0 ? StringBuildersKt.randomUuid() : "initialRoot");
    }

    /**
     * Only items and key can change here. Items always come from arrayList, even when it is null.
     */
    public static ComplainDialogState copy$default(ComplainDialogState complainDialogState, ArrayList arrayList, String str, int i6) {
        String str2 = complainDialogState.title;
        String description = complainDialogState.description;
        boolean z = complainDialogState.backEnabled;
        MenuDialogSettings menuStyle = complainDialogState.style;
        PopupAction popupAction = complainDialogState.navigationType;
        String str3;
        // With bit 64 set the current key is kept; with it clear, str replaces it.
        if ((i6 & 64) != 0) {
            str3 = complainDialogState.key;
        } else {
            str3 = str;
        }

        // These getClass() calls act as null checks that throw NullPointerException, so a null str
        // with bit 64 clear fails here.
        str2.getClass();
        menuStyle.getClass();
        popupAction.getClass();
        str3.getClass();
        return new ComplainDialogState(str2, description, z, arrayList, menuStyle, popupAction, str3);
    }

    @Override
    public final PopupAction getNavigationType() {
        return this.navigationType;
    }

    public final boolean isBackEnabled() {
        return this.backEnabled;
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComplainDialogState)) {
            return false;
        }
        ComplainDialogState complainDialogState = (ComplainDialogState) obj;

        if (!Objects2.areEqual(title, complainDialogState.title)) {
            return false;
        }
        if (!Objects2.areEqual(description, complainDialogState.description)) {
            return false;
        }
        if (backEnabled != complainDialogState.backEnabled) {
            return false;
        }
        if (!Objects2.areEqual(items, complainDialogState.items)) {
            return false;
        }
        if (!Objects2.areEqual(style, complainDialogState.style)) {
            return false;
        }
        // navigationType is compared by reference, not with equals.
        if (navigationType != complainDialogState.navigationType) {
            return false;
        }
        return Objects2.areEqual(key, complainDialogState.key);
    }

    public final String getKey() {
        return this.key;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Fields are hashed in declaration order with factor 31, and a null description adds 0.
        // Keep this in step with the field set in equals.
        int hashCode = this.title.hashCode() * 31;
        String str = this.description;
        return this.key.hashCode() + ((this.navigationType.hashCode() + ((this.style.hashCode() + HashUtils.hashWithList(HashUtils.hashWithBoolean((hashCode + (str == null ? 0 : str.hashCode())) * 31, 31, this.backEnabled), 31, this.items)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder q7 = StringBuilders.builderOf("Submenu(title=", this.title, ", description=", this.description, ", backEnabled=");
        q7.append(this.backEnabled);
        q7.append(", items=");
        q7.append(this.items);
        q7.append(", style=");
        q7.append(this.style);
        q7.append(", navigationType=");
        q7.append(this.navigationType);
        q7.append(", key=");
        return CommonUtils2.appendMapAndChar(q7, this.key, ')');
    }

    /**
     * Only title, style and key are null-checked. A null navigationType gets past this but makes
     * hashCode throw.
     */
    public ComplainDialogState(String title, String str, boolean z, List<MenuItem3> list, MenuDialogSettings menuStyle, PopupAction popupAction, String str2) {
        title.getClass();
        menuStyle.getClass();
        str2.getClass();
        this.title = title;
        this.description = str;
        this.backEnabled = z;
        this.items = list;
        this.style = menuStyle;
        this.navigationType = popupAction;
        this.key = str2;
    }
}
