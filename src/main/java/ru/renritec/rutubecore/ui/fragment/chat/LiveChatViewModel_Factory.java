/*
 * Supplies LiveChatViewModel instances for dependency injection. create wraps three providers in a
 * factory, and get pulls one value from each and passes them to newInstance, which calls the
 * constructor. newInstance can also be called directly when the three dependencies are already at
 * hand.
 */
package ru.renritec.rutubecore.ui.fragment.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.renritec.core.PopupNotificationManager;
import ru.renritec.featuretoggle.core.CoreFeatureProvider;
import ru.renritec.multiplatform.core.mvicore.Store;
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction;
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatEffect;
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState;

public final class LiveChatViewModel_Factory implements Factory<LiveChatViewModel> {
  /**
   * Provides the broadcast-chat Store, typed by its state, action and effect classes; it becomes
   * the first constructor argument.
   */
  private final Provider<Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>> broadcastChatStoreProvider;

  private final Provider<CoreFeatureProvider> coreFeatureProvider;

  private final Provider<PopupNotificationManager> popupNotificationManagerProvider;

  public LiveChatViewModel_Factory(
      Provider<Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>> broadcastChatStoreProvider,
      Provider<CoreFeatureProvider> coreFeatureProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider) {
    this.broadcastChatStoreProvider = broadcastChatStoreProvider;
    this.coreFeatureProvider = coreFeatureProvider;
    this.popupNotificationManagerProvider = popupNotificationManagerProvider;
  }

  /**
   * Calls every provider on each get, in store, feature, notification order, and returns a new
   * view model every time. Whether the dependencies themselves are shared depends on each
   * provider.
   */
  @Override
  public LiveChatViewModel get() {
    return newInstance(broadcastChatStoreProvider.get(), coreFeatureProvider.get(), popupNotificationManagerProvider.get());
  }

  public static LiveChatViewModel_Factory create(
      Provider<Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect>> broadcastChatStoreProvider,
      Provider<CoreFeatureProvider> coreFeatureProvider,
      Provider<PopupNotificationManager> popupNotificationManagerProvider) {
    return new LiveChatViewModel_Factory(broadcastChatStoreProvider, coreFeatureProvider, popupNotificationManagerProvider);
  }

  public static LiveChatViewModel newInstance(Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> broadcastChatStore,
      CoreFeatureProvider coreFeatureProvider, PopupNotificationManager popupNotificationManager) {
    return new LiveChatViewModel(broadcastChatStore, coreFeatureProvider, popupNotificationManager);
  }
}
