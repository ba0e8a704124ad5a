/*
 * Passes the platform's request for extra accessibility node data on to the holder, wrapping the
 * raw node info in an AccessibilityInfoWrapper and forwarding the id, template id and extras
 * unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityInfoHelper extends AccessibilityHelperBase {

    public AccessibilityInfoHelper(EventHolder eventHolder) {
        super(eventHolder);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int id, AccessibilityNodeInfo info, String templateId, Bundle extras) {
        AccessibilityInfoWrapper accessibilityInfoWrapper = new AccessibilityInfoWrapper(info);
        holder.addExtraData(id, accessibilityInfoWrapper, templateId, extras);
    }

}
