/*
 * Builds click analytics events: each constructor fixes an event name and a second label such as
 * "video", "kanal" or "playlist", and hands the parent a fixed list of named parameters. Several
 * constructors take an int mask whose bits blank optional values to null, so a caller sets a bit
 * to leave that parameter empty.
 */
package unnamed;

public final class ElementClickEvent extends AnalyticsEvent2 {
    /**
     * Bits 4, 8, 16, 32, 64 and 512 of i null channel_id through content_playlist_id and
     * event_element_link; for example i = 12 drops channel_id and content_in_list_position, while
     * content_id and content_type are always sent.
     */
    public ElementClickEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i) {
        super("element_click", "video", str, str2, new EventParam[]{new EventParam("channel_id", (i & 4) != 0 ? null : str3), new EventParam("content_in_list_position", (i & 8) != 0 ? null : str4), new EventParam("content_list_position", (i & 16) != 0 ? null : str5), new EventParam("content_list_id", (i & 32) != 0 ? null : str6), new EventParam("content_playlist_id", (i & 64) != 0 ? null : str7), new EventParam("content_id", str8), new EventParam("content_type", str9), new EventParam("event_element_link", (i & 512) != 0 ? null : str10)}, 3, (byte) 3);
    }

    /**
     * Here channel_id is always sent, and bit 128 rather than 512 blanks the link.
     */
    public ElementClickEvent(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        super("element_click", "kanal", str, str2, new EventParam[]{new EventParam("channel_id", str3), new EventParam("content_in_list_position", (i & 8) != 0 ? null : str4), new EventParam("content_list_position", (i & 16) != 0 ? null : str5), new EventParam("content_list_id", (i & 32) != 0 ? null : str6), new EventParam("content_playlist_id", (i & 64) != 0 ? null : str7), new EventParam("event_element_link", (i & 128) != 0 ? null : str8)}, 3, (byte) 3);
    }

    public ElementClickEvent(String str, String str2) {
        // Passes null for the third parent argument and carries only the category id.
        super("element_click", "kategoriya", (String) null, str, new EventParam[]{new EventParam("content_category_id", str2)}, 19, (byte) 3);
    }

    public ElementClickEvent(String str, String str2, String str3, byte b) {
        // kind 5 comes from the menu and carries both category and subcategory
        super("element_click", "podkategoriya", b == 5 ? "menu" : str3, str, b == 5 ? new EventParam[]{new EventParam("content_category_id", str2), new EventParam("content_subcategory_id", str3)} : new EventParam[]{new EventParam("content_subcategory_id", str2)}, b == 5 ? 3 : 1, (byte) 3);
    }

    public ElementClickEvent(String str, String str2, String str3, String str4, String str5) {
        // A banner button press: str must be non-null, since requireNonNull throws on null before
        // the event is built.
        super("button_click", "video", "banner", java.util.Objects.requireNonNull(str), new EventParam[]{new EventParam("event_element_link", str5), new EventParam("content_in_list_position", str2), new EventParam("content_id", str3), new EventParam("content_type", str4)}, 3, (byte) 3);
    }

    public ElementClickEvent(int i, String str, String str2, String str3, String str4, String str5) {
        // Only channel_id and the in-list position can be blanked, by bits 4 and 8; the playlist
        // id is always sent.
        super("element_click", "playlist", str, str2, new EventParam[]{new EventParam("channel_id", (i & 4) != 0 ? null : str3), new EventParam("content_in_list_position", (i & 8) != 0 ? null : str4), new EventParam("content_playlist_id", str5)}, 3, (byte) 3);
    }
}
