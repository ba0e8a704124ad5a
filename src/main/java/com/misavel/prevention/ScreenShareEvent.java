/*
 * Describes the current displays as an event whose payload is built once, in the constructor, from
 * a ScreenShareEventData provider. buildChanges reports a status change only after the initial
 * state, and buildDisplays lists every display with its name, flag names, id, validity and
 * physical size. Both read provider.getDisplays() at construction, so later display changes are
 * not reflected in getPayload.
 */
package com.misavel.prevention;

import android.view.Display;

import java.util.ArrayList;
import java.util.List;

public final class ScreenShareEvent extends BaseEvent3 {
    /**
     * Not final and not set by this class, so isFlag returns false unless other code assigns it.
     */
    public boolean flag;
    public final ScreenShareEventData provider;
    public final int eventId;
    public final EventPacketData commonParameters;
    public final String eventName;
    public final ScreenShareEventModel payload;

    public ScreenShareEvent(ScreenShareEventData provider, int eventId, EventPacketData commonParameters) {
        super(eventId, commonParameters);
        this.provider = provider;
        this.eventId = eventId;
        this.commonParameters = commonParameters;
        this.eventName = "ScreenShareEvent2";
        // Must follow the provider assignment above, because both builders read this.provider.
        this.payload = new ScreenShareEventModel(
                getCreatedAt(),
                getOptionalTimestamp(),
                getSecondaryInfo(),
                getDeviceInfo(),
                buildChanges(),
                buildDisplays()
        );
    }

    @Override
    public EventPacketData getCommonParameters() {
        return this.commonParameters;
    }

    @Override
    public int getEventId() {
        return this.eventId;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean isFlag() {
        return this.flag;
    }

    public final ScreenShareChangesModel buildChanges() {
        Display[] displays = this.provider.getDisplays();
        // No change entry is produced while the status is still INITIAL_DISPLAYS or when there are
        // no displays. Otherwise it reports the status name and the provider's display id.
        if (displays != null && displays.length != 0 && this.provider.getStatus() != DisplayState.INITIAL_DISPLAYS) {
            return new ScreenShareChangesModel(this.provider.getStatus().name(), this.provider.getDisplayId());
        } else {
            return null;
        }
    }

    public final List buildDisplays() {
        Display[] displays = this.provider.getDisplays();
        // A null array gives a null list, while an empty array gives an empty list, so the payload
        // tells the two cases apart.
        if (displays != null) {
            ArrayList<ScreenShareDisplayModel> displayModels = new ArrayList<>(displays.length);
            for (Display display : displays) {
                String name = display.getName();
                List flagNames = DisplayFlags.INSTANCE.getFlagNames(display);
                int displayId = display.getDisplayId();
                boolean valid = display.isValid();
                // Size is null when the display reports no mode. Otherwise it uses the mode's
                // physical pixel width and height.
                ScreenShareDisplaySizeModel size = display.getMode() != null
                        ? new ScreenShareDisplaySizeModel(display.getMode().getPhysicalWidth(), display.getMode().getPhysicalHeight())
                        : null;
                displayModels.add(new ScreenShareDisplayModel(name, flagNames, valid, displayId, size));
            }
            return displayModels;
        }
        return null;
    }

    @Override
    public ScreenShareEventModel getPayload() {
        return this.payload;
    }
}
