/*
 * Holds the state of a popup flow: which element index is current within a user communication that
 * may be absent. getCurrentElement resolves that index against the communication's element list.
 * Equality, hashing and the string form all cover both fields.
 */
package unnamed;

import java.util.ArrayList;

import ru.renritec.communicationpopup.base.domain.models.Element;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;

public final class PopupScreenState {
    public final int currentPopupScreenIndex;
    public final UserCommunication popupScreen;

    public PopupScreenState(int currentPopupScreenIndex, UserCommunication userCommunication) {
        this.currentPopupScreenIndex = currentPopupScreenIndex;
        this.popupScreen = userCommunication;
    }

    public final Element getCurrentElement() {
        ArrayList arrayList;
        UserCommunication userCommunication2 = this.popupScreen;
        // Returns null when there is no communication or when its element list is null; otherwise
        // the lookup is left to getOrNull, with the index passed first.
        if (userCommunication2 != null && (arrayList = userCommunication2.getElements()) != null) {
            return (Element) CollectionUtils.getOrNull(this.currentPopupScreenIndex, arrayList);
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PopupScreenState)) {
            return false;
        }
        PopupScreenState popupScreenStateVar = (PopupScreenState) other;
        if (this.currentPopupScreenIndex != popupScreenStateVar.currentPopupScreenIndex) {
            return false;
        }
        // Uses null-tolerant equality, so two states without a screen are equal whenever their
        // indexes match.
        if (!Objects2.areEqual(this.popupScreen, popupScreenStateVar.popupScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The index times 31 plus the screen hash, with 0 for a null screen; e.g. index 2 with no
        // screen hashes to 62.
        int iHashCode = Integer.hashCode(this.currentPopupScreenIndex) * 31;
        UserCommunication userCommunication = this.popupScreen;
        return iHashCode + (userCommunication == null ? 0 : userCommunication.hashCode());
    }

    @Override
    public final String toString() {
        return "PopupScreenState(currentPopupScreenIndex=" + this.currentPopupScreenIndex + ", popupScreen=" + this.popupScreen + ")";
    }
}
