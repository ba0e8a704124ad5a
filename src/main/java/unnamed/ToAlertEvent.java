/*
 * Event wrapping one AlertType. Two events are equal when their alert types are the same object,
 * and the hash comes from that type.
 */
package unnamed;

import ru.renritec.app.ui.fragment.alert.AlertType;

public final class ToAlertEvent implements EventType {
    public final AlertType alertType;

    public ToAlertEvent(AlertType alertType) {
        this.alertType = alertType;
    }

    public final AlertType getAlertType() {
        return this.alertType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ToAlertEvent) && this.alertType == ((ToAlertEvent) obj).alertType) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null alertType makes hashCode throw NullPointerException, while equals and toString
        // still work.
        return this.alertType.hashCode();
    }

    @Override
    public final String toString() {
        return "ToAlert(alertType=" + this.alertType + ")";
    }
}
