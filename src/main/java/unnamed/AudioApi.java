/*
 * Static wrappers that forward to AudioTrack.Builder.setContext and
 * CursorAnchorInfo.Builder.addVisibleLineBounds, passing every argument through unchanged and
 * adding no logic of their own.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class AudioApi {
    public static void setContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void addLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
        builder.addVisibleLineBounds(f, f2, f3, f4);
    }
}
