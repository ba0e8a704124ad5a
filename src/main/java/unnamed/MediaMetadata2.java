/*
 * Getter-only contract for a media record: id, title, description, timestamp, source, author,
 * type, two URLs, an extras map and two flags.
 */
package unnamed;

import java.util.Map;

public interface MediaMetadata2 {
    String getId();

    String getTitle();

    String getDescription();

    long getTimestamp();

    String getSource();

    boolean isActive();

    Map getExtras();

    String getUrl();

    String getType();

    boolean isEnabled();

    String getImageUrl();

    String getAuthor();
}
