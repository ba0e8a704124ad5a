/*
 * Value holder for one screen-share observation: an array of Display objects that may be null, a
 * DisplayState status and a display id. equals, hashCode and toString are written out by hand so
 * the array is compared, hashed and printed by its contents instead of by reference.
 */
package com.misavel.prevention;

import android.view.Display;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FloatHasher;

public final class ScreenShareEventData {
    public final int displayId;
    public final Display[] displays;

    @NotNull
    public final DisplayState status;

    public ScreenShareEventData(Display[] displays, @NotNull DisplayState status, int displayId) {
        this.displays = displays;
        this.status = status;
        this.displayId = displayId;
    }

    public final int getDisplayId() {
        return this.displayId;
    }

    public final Display[] getDisplays() {
        return this.displays;
    }

    @NotNull
    public final DisplayState getStatus() {
        return this.status;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        Class<?> cls = obj != null ? obj.getClass() : null;
        // The runtime classes are compared directly, so null and objects of any other class return
        // false.
        if (ScreenShareEventData.class.equals(cls)) {
            ScreenShareEventData screenShareEventData = (ScreenShareEventData) obj;
            Display[] displayArr = this.displays;
            // Two null arrays count as equal, and a null array never equals a non-null one.
            // Otherwise Arrays.equals compares the arrays element by element using each Display's
            // equals.
            if (displayArr != null) {
                Display[] otherDisplays = screenShareEventData.displays;
                if (otherDisplays == null || !Arrays.equals(displayArr, otherDisplays)) {
                    return false;
                }
            } else if (screenShareEventData.displays != null) {
                return false;
            }
            // status is compared with ==, and displayId by value.
            return this.status == screenShareEventData.status && this.displayId == screenShareEventData.displayId;
        }
        return false;
    }

    public int hashCode() {
        Display[] displayArr = this.displays;
        // Mixes the parts with 31: status hash plus array hash times 31, that sum times 31, plus
        // displayId. For example, status hash 5, a null array (0) and id 2 give (5 + 0) * 31 + 2 =
        // 157.
        return ((this.status.hashCode() + ((displayArr != null ? Arrays.hashCode(displayArr) : 0) * 31)) * 31) + this.displayId;
    }

    @NotNull
    public String toString() {
        // Arrays.toString prints "null" for a null array and each element's own toString
        // otherwise.
        String displaysText = Arrays.toString(this.displays);
        DisplayState displayState = this.status;
        int id = this.displayId;
        StringBuilder sb = new StringBuilder("ScreenShareEventData(displays=");
        sb.append(displaysText);
        sb.append(", status=");
        sb.append(displayState);
        sb.append(", displayId=");
        return FloatHasher.appendAndClose(sb, id, ')');
    }
}
