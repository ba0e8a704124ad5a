package com.misavel.prevention;

/**
 * What a screen-share display report tells (written from ScreenShareController's and its event's uses).
 */
public enum DisplayState {
    INITIAL_DISPLAYS,
    ON_DISPLAY_ADDED,
    ON_DISPLAY_REMOVED
}
