package ru.renritec.app.ui.fragment.dialogs.playlist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.renritec.app.manager.auth.AuthorizationManager;
import ru.renritec.app.manager.playlist.PlaylistManager;
import ru.renritec.app.manager.authoptions.AuthOptionsManager;

@QualifierMetadata
@DaggerGenerated
public final class PlaylistPopup_MembersInjector implements MembersInjector<PlaylistPopup> {
  private final Provider<AuthorizationManager> authorizationManagerProvider;

  private final Provider<AuthOptionsManager> authOptionsManagerProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  public PlaylistPopup_MembersInjector(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    this.authorizationManagerProvider = authorizationManagerProvider;
    this.authOptionsManagerProvider = authOptionsManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  public static MembersInjector<PlaylistPopup> create(Provider<AuthorizationManager> authorizationManagerProvider,
      Provider<AuthOptionsManager> authOptionsManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    return new PlaylistPopup_MembersInjector(authorizationManagerProvider, authOptionsManagerProvider, playlistManagerProvider);
  }

  @Override
  public void injectMembers(PlaylistPopup instance) {
    injectAuthorizationManager(instance, authorizationManagerProvider.get());
    injectAuthOptionsManager(instance, authOptionsManagerProvider.get());
    injectPlaylistManager(instance, playlistManagerProvider.get());
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup.authorizationManager")
  public static void injectAuthorizationManager(PlaylistPopup instance, AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup.authOptionsManager")
  public static void injectAuthOptionsManager(PlaylistPopup instance, AuthOptionsManager authOptionsManager) {
    instance.authOptionsManager = authOptionsManager;
  }

  @InjectedFieldSignature("ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup.playlistManager")
  public static void injectPlaylistManager(PlaylistPopup instance, PlaylistManager playlistManager) {
    instance.playlistManager = playlistManager;
  }
}
