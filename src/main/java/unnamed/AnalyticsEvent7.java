/*
 * Maps each analytics event constant to the exact string that is sent as its event name, and
 * getEventName returns that string. Most sent names are the constant name in lower case, but eight
 * differ. For example, PLAYER_ADVERT_DISABLE sends button_off_ad, USER_AGREEMENT_CLICK sends
 * click_legal_info and ONBOARDING_SUBSCRIPTIONS sends onboarding_subscription. Code that reports
 * events must therefore use getEventName() and never name().
 */
package unnamed;

public enum AnalyticsEvent7 {
   DEEPLINK("deeplink"),
   INSTALL("install"),
   SCREEN_SHOW("screen_show"),
   BANNER_MAIN("banner_main"),
   MAIN_SCREEN("main_screen"),
   SEARCH("search"),
   SEARCH_RECENT("search_recent"),
   SEARCH_RECOMMENDATION("search_recommendation"),
   NAVIGATION_CATEGORY("navigation_category"),
   FAST_FILTER("fast_filter"),
   PERSONAL_ACCOUNT("personal_account"),
   SUBSCRIPTION("subscription"),
   SUBSCRIBE("subscribe"),
   READ_ALL("read_all"),
   PLAY_VIDEO("play_video"),
   PLAYER_RECOMMENDATION("player_recommendation"),
   PLAYER_PLAYLIST("player_playlist"),
   PLAYER_CHANNEL_ICON("player_channel_icon"),
   PLAYER_QUALITY_CHANGE("player_quality_change"),
   PLAYER_PLAY_PAUSE("player_play_pause"),
   PLAYER_REWIND("player_rewind"),
   PLAYER_SUBTITLES("player_subtitles"),
   PLAYER_ADVERT_DISABLE("button_off_ad"),
   PLAYER_CONTINUE_SCREEN("popup_continue_start_again"),
   PLAYER("player"),
   ENDSCREEN("endscreen"),
   PLAY_ITEM("play_item"),
   SESSION("session"),
   ERROR("error"),
   BUTTON_MORE("button_more"),
   PLAYLIST("playlist"),
   BUTTON_LIKE("button_like"),
   CHANNEL("channel"),
   COMPLAIN("complain"),
   LEAVE_APP("leave_app"),
   SEARCH_CHANNEL("search_channel"),
   USER_AGREEMENT_CLICK("click_legal_info"),
   USER_AGREEMENT_ABOUT_US("about_us"),
   USER_AGREEMENT_TERMS_OF_USE("user_agreement"),
   USER_AGREEMENT_CONFIDENTIALITY("confidentiality"),
   USER_AGREEMENT_LEGAL_INFORMATION("legal_info"),
   MAIN_PLAYLIST("main_playlist"),
   PLAYLIST_SAVE("playlist_save"),
   PLAYLIST_COMPLAIN("playlist_complain"),
   PLAYLIST_DELETE("playlist_delete"),
   POPUP_DELETE("popup_delete"),
   PLAYLISTS_SCREEN("playlists_screen"),
   SEASON_BUTTON("season_button"),
   EPISODE_FEED("episode_feed"),
   ONBOARDING_SUBSCRIPTIONS("onboarding_subscription"),
   SUBSCRIPTION_TICKET("subscription_ticket"),
   SAFE_MODE("safe_mode");

   /**
    * Fixed per constant when the enum is created. Renaming or reordering constants leaves the sent
    * strings unchanged.
    */
   private final String eventName;

   private AnalyticsEvent7(String eventName) {
      this.eventName = eventName;
   }

   public final String getEventName() {
      return this.eventName;
   }
}
