/*
 * Screens with a numeric id and a string type. Ids run 1 to 23 in declaration order and match the
 * ordinal, except UNDEFINED, which has id -1 at ordinal 0.
 */
package unnamed;

public enum ScreenType {
    UNDEFINED(-1, "undefined"),
    MAIN(1, "main"),
    SEARCH(2, "search"),
    VIDEO(3, "video"),
    CHANNEL(4, "channel"),
    PROJECT(5, "project"),
    PLAYLIST(6, "playlist"),
    CATEGORY_INDEX(7, "category_index"),
    CATEGORY(8, "category"),
    CATEGORY_COVERS(9, "category_covers"),
    KIDS(10, "kids"),
    TV(11, ""),
    SUBSCRIPTIONS(12, "subscriptions"),
    EXIT(13, "exit"),
    ERROR(14, "error"),
    MY_SUBSCRIPTIONS(15, "my_subscriptions"),
    MY_VIDEOS(16, "my_videos"),
    MY_PAID(17, "category"),
    MY_HISTORY(18, "my_history"),
    AUTH(19, "auth"),
    SPORT(20, "sport"),
    MY_PLAYLIST(21, "my_playlist"),
    MY_LIKED_VIDEOS(22, "moe_ponravilos"),
    FIFA2026(23, ""),
    ;
    private final int screenId;
    private final String screenType;

     ScreenType(int screenId, String screenType) {
        this.screenId = screenId;
        this.screenType = screenType;
    }

    public final int getScreenId() {
        return this.screenId;
    }

    /**
     * Type strings are not unique: MY_PAID and CATEGORY both return category, so a type cannot be
     * mapped back to one constant.
     */
    public final String getScreenType() {
        return this.screenType;
    }
}
