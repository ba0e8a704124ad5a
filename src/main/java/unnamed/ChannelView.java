/*
 * Declares the calls a channel screen's view accepts: setting title, description and toolbar,
 * updating header images and tabs, showing subscription and notification state, opening tabs,
 * search, share and dialogs, and reporting errors or load state.
 */
package unnamed;

import java.util.List;

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;

public interface ChannelView extends BaseView {
    void channelId(Integer channelId);

    void setDescription(String description);

    void setSubscriptionType(SubscriptionType subscriptionType);

    void setTitle(String title);

    /**
     * The callback is handed over together with the dialog model; when it runs, and with what
     * argument, is up to the implementation.
     */
    void showAuthDialog(AuthDialogModel viewModel, OneArgFunction callback);

    void showFastFilters();

    void adjustToolbarAppearanceForChannel(boolean z);

    void askTabToLoad(int tab);

    void channelName(String name);

    void onError(Throwable th);

    void openSearch(String query);

    /**
     * Overloaded with openTab(FeedTab); the argument type picks the form, either a numeric tab or
     * a FeedTab object.
     */
    void openTab(long tab);

    void openTab(FeedTab feedTab);

    void reload(boolean z);

    void setMarketHeaderVisibility(boolean isGooglePlay);

    void setMoreBtnVisibility(boolean isNeedShow);

    void setNotificationBadgeValue(int value);

    void setShowParams(String tab);

    void setSubscribeButtonVisible(boolean shouldSignIn);

    void setSubscriptionState(SubscriptionState subscribed);

    void setToolbarAvatarImage(final String url);

    void setToolbarTitle(final String name);

    void setToolbarTitleVisibility(boolean isNeedShow);

    void setToolbarWithIcons();

    void showBellDialog();

    void showShare(final String link);

    void showTabs(final List tabs, final String preselectedTabName);

    void switchTo(final LoadState loadState);

    void updateHeader(ImageUrl imageData, ImageUrl subscriptionBadge);

    void updateHeaderLogo(String logo);

    void updateHeaderTabs(List tabs);

    void updateTabLogo();

    void setAdapterItemClickListener();

    void setAsMainTab();

    /**
     * The only member with a body; it does nothing, so implementations without a video tab need
     * not override it.
     */
    default void selectVideoTab() {
    }

    void openCleanHistoryDialog();
}
