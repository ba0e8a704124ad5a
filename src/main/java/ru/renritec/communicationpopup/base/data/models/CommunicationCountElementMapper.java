/*
 * Turns a domain UserCommunicationCountElement into the serializable CommunicationCountElementBody
 * and also hands out that body's serializer.
 */
package ru.renritec.communicationpopup.base.data.models;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;

import kotlin.collections.CollectionsKt;

import ru.renritec.communicationpopup.base.domain.models.UserCommunicationAction;
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationCountElement;

public final class CommunicationCountElementMapper {
    public final KSerializer<CommunicationCountElementBody> serializer() {
        return CommunicationCountElementBody.Companion.serializer();
    }

    /**
     * Copies the element id and its shown and finished flags, then maps each action to a
     * CommunicationActionBody of its id and pressed flag, keeping their order; an element with no
     * actions yields an empty list.
     */
    public static CommunicationCountElementBody mapToBody(UserCommunicationCountElement item) {
        int id = item.getElementId();
        boolean isVisible = item.isShown();
        boolean isEnabled = item.isFinished();
        Iterable items = (Iterable) item.getActions();

        // The list is pre-sized to the number of actions when they form a Collection, or to 10
        // otherwise, so filling it for a typical element does not regrow the backing array.
        ArrayList<CommunicationActionBody> bodies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (UserCommunicationAction action : (Iterable<UserCommunicationAction>) items) {
            bodies.add(new CommunicationActionBody(action.getActionId(), action.isPressed()));
        }

        return new CommunicationCountElementBody(id, isVisible, isEnabled, bodies);
    }
}
