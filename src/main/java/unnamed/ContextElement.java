/*
 * Event item that executes a one-argument function under a continuation and by default reports
 * ColorPolicy.contextKey as its key.
 */
package unnamed;

import androidx.media3.exoplayer.text.SubtitleDecoderFactory;

public interface ContextElement extends EventItem {
    Object execute(OneArgFunction oneArgFunction, Continuation continuation);

    @Override // unnamed.EventItem
    default SubtitleDecoderFactory getKey() {
        return ColorPolicy.contextKey;
    }
}
