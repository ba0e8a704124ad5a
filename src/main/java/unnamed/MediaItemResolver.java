/*
 * Contract for handlers that check whether a media3 Format is supported, build a SubtitleParser
 * for it and rank it with a priority.
 */
package unnamed;

public interface MediaItemResolver {
    public static final ComposePreviews DEFAULT = new ComposePreviews((byte) 7);

    boolean canHandle(androidx.media3.common.Format media);

    androidx.media3.extractor.text.SubtitleParser createItem(androidx.media3.common.Format media);

    int priorityOf(androidx.media3.common.Format media);
}
