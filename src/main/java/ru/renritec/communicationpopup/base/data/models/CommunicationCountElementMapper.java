package ru.renritec.communicationpopup.base.data.models;

import java.util.ArrayList;

import kotlinx.serialization.KSerializer;

import unnamed.ActionState;
import unnamed.CommunicationCountItem;
import unnamed.bb2;

public final class CommunicationCountElementMapper {
    public final KSerializer<CommunicationCountElementBody> serializer() {
        return CommunicationCountElementBody.Companion.serializer();
    }

    /**
     * Copies id and flags unchanged and turns each action into a body, keeping order; no items
     * gives an empty list.
     */
    public static CommunicationCountElementBody mapToBody(CommunicationCountItem item) {
        int id = item.id;
        boolean isVisible = item.isVisible;
        boolean isEnabled = item.isEnabled;
        Iterable items = (Iterable) item.items;

        ArrayList<CommunicationActionBody> bodies = new ArrayList<>(bb2.q0(items, 10));
        // An element that is not an ActionState throws ClassCastException here.
        for (ActionState action : (Iterable<ActionState>) items) {
            bodies.add(new CommunicationActionBody(action.actionType, action.actionValue));
        }

        return new CommunicationCountElementBody(id, isVisible, isEnabled, bodies);
    }
}
