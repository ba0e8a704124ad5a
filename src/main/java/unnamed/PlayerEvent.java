/*
 * Analytics event for player actions, built by three constructors. The first names the event from
 * a kind byte and sends a video id, the second derives name, action and both parameter keys from a
 * kind byte, and the third builds a fixed player_timeline event.
 */
package unnamed;

public final class PlayerEvent extends ru.renritec.analytics.old.core.model.events.AnalyticsEvent {

    public PlayerEvent(byte b, String videoId) {
        super(singleEventName(b), null, new kotlin.Pair("video_id", videoId));
    }

    public PlayerEvent(String str, String str2, byte kind) {
        // Kind 4 gives player_next with video_id and next_video and no action; kind 7 gives
        // player_prev with current_video and prev_video. Kind 8 gives playvideo_endscreen with
        // action show, and any other kind gives playvideo_endscreen with action next; both of
        // these use next_video_id.
        super(pairEventName(kind), pairAction(kind), new kotlin.Pair(firstParamKey(kind), str), new kotlin.Pair(secondParamKey(kind), str2));
    }

    public PlayerEvent(String videoId, String interval, String track) {
        super("player_timeline", track, new kotlin.Pair("video_id", videoId), new kotlin.Pair("interval", interval));
        interval.getClass();
        track.getClass();
    }

    /**
     * Kinds 2 and 9 both map to player_pip, and any unlisted kind, including 0, yields
     * PlayerMinimizeTapped.
     */
    private static String singleEventName(byte b) {
        switch (b) {
            case 2:
                return "player_pip";
            case 3:
                return "player_fullscreen";
            case 5:
                return "player_pause";
            case 6:
                return "player_play";
            case 9:
                return "player_pip";
            default:
                return "PlayerMinimizeTapped";
        }
    }

    private static String pairEventName(byte kind) {
        switch (kind) {
            case 4:
                return "player_next";
            case 7:
                return "player_prev";
            default:
                return "playvideo_endscreen";
        }
    }

    private static String pairAction(byte kind) {
        switch (kind) {
            case 4:
            case 7:
                return null;
            case 8:
                return "show";
            default:
                return "next";
        }
    }

    private static String firstParamKey(byte kind) {
        return kind == 7 ? "current_video" : "video_id";
    }

    private static String secondParamKey(byte kind) {
        switch (kind) {
            case 4:
                return "next_video";
            case 7:
                return "prev_video";
            default:
                return "next_video_id";
        }
    }
}
