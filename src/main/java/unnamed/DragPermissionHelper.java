/*
 * Handles a drop event for two kinds of target. Each first asks the activity for drag-and-drop
 * permissions for the event. It then wraps the event's clip data in a content-info builder chosen
 * by SDK level and hands the built result to AccessibilityViewCompat.performReceiveContent. The
 * text variant first moves the cursor to the drop point inside a batch edit. Both methods always
 * return true.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragPermissionHelper {
    public static boolean handleDragIntoText(DragEvent event, TextView editText, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        // The offset comes from the drop coordinates and is set before the content is received, so
        // the content lands where it was dropped.
        int offsetForPosition = editText.getOffsetForPosition(event.getX(), event.getY());
        // The batch groups the selection change with the received content. The finally block ends
        // the batch even if receiving throws.
        editText.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) editText.getText(), offsetForPosition);
            ClipData clip = event.getClipData();
            ContentInfoBuilder builder;
            // From SDK 31 the API 31 builder is used, otherwise the legacy builder. Both get the
            // same clip and the same source value, 3.
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new ContentInfoBuilderApi31(clip, 3);
            } else {
                ContentInfoBuilderLegacy legacyBuilder = new ContentInfoBuilderLegacy();
                builder = legacyBuilder;
                legacyBuilder.clip = clip;
                legacyBuilder.source = 3;
            }
            AccessibilityViewCompat.performReceiveContent(editText, builder.build());
        } finally {
            editText.endBatchEdit();
        }
        return true;
    }

    /**
     * Same flow as handleDragIntoText, with no selection step, so any View can receive the
     * content.
     */
    public static boolean handleDragIntoView(DragEvent event, View editText, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clipData = event.getClipData();
        ContentInfoBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoBuilderApi31(clipData, 3);
        } else {
            ContentInfoBuilderLegacy legacyBuilder = new ContentInfoBuilderLegacy();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 3;
        }
        AccessibilityViewCompat.performReceiveContent(editText, builder.build());
        return true;
    }
}
