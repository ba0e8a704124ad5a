/*
 * A navigation contract that extends BaseNavigator with operations for the main screen. It covers
 * player states (open animation, minimize, maximize, hide), fullscreen and screen-sleep flags, and
 * several entry points into shorts. It also declares auth and phone binding flows that take
 * callbacks, upload screens, dialogs, sharing, search, and URL or external intent handling. Only
 * signatures are declared, so ordering, threading and back-stack behaviour depend entirely on the
 * implementation.
 */
package unnamed;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.main.navigation.args.DeniedReasonArgs;
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment;

public interface MainNavigator extends BaseNavigator {
    void allowScreenSleep(boolean allow);

    void animatePlayerOpen(PlayerAnimation type);

    void closePopFragment();

    void closeDraneVik();

    void exitFullscreen();

    void goToShortsMode();

    void hidePlayer();

    void maximizePlayer();

    void maximizePlayerScreen();

    void minimizePlayer();

    void navigateToFeedScreen(CoreTabsFragment tabsFragment);

    void onExternalIntent(String url, boolean manual);

    /**
     * successCallback and closingAllFragments are only declared here; when the callback fires and
     * what it receives depend on the implementation.
     */
    void openAuth(String source, String url, boolean closingAllFragments, OneArgFunction successCallback);

    void openChannelShorts(String channelId, String startVideoId);

    void openDebugPanel();

    void openLinkWithApp(String url);

    void openLiveStreamingFragment(String shortId);

    void openMainShorts(String startId, ShortsSource source);

    void openMinidramaShort(String channelId);

    void openPhoneBinding(String source, PhoneBindingData data, OneArgFunction onSuccess);

    void openSearch(String query);

    void openShelfOnMainShorts(String id);

    void openStreamCreatingFragment();

    void openTabsFragment(String overlayIdToShow, FeedItem itemToShow, String screenSource, boolean addToBackStack);

    void openUnknownShorts(String startId, ShortsSource source);

    void openUploadDeniedReason(DeniedReasonArgs args);

    void openUploadVideoEdit(VideoEditArgs chooseVideoArgs);

    void openUploadVideoFragment(VideoUploadArgs videoUploadArgs);

    void openUrl(String url);

    void resetScreens();

    /**
     * This takes a permission-style flag, separate from setFullscreenMode, which switches the mode
     * itself.
     */
    void setAllowFullscreen(boolean decorationsEnabled);

    void setFullscreenMode(boolean isFullscreen);

    void setHiddenScreen(boolean isShow);

    void setTryAgainVisible(boolean visible);

    void showErrorDialog(String title, String description, boolean clearBackstack);

    void showPlaylist(String playlistId, String loadingId, boolean moderation);

    void showRootWarningDialog();

    void showShare(String shareId);

    void showVideo(String videoId, boolean autoPlay);

    void showRalratix(String source);
}
