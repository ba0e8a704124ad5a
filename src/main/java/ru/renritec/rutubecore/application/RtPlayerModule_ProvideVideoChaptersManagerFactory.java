/*
 * Builds the VideoChaptersManager from three inputs: a Context, a PlayerServiceImgHelperContract
 * and the RenritecPlayerPlaylistController. All three go through
 * RtPlayerModule.provideVideoChaptersManager. The image helper is taken by its contract type, so
 * whatever binding the graph has for that interface is used. The graph either holds an instance
 * from create() or calls the static method directly, and both paths share the same module call and
 * null check.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubecore.manager.videochapters.VideoChaptersManager;
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController;
import ru.renritec.rutubeplayer.service.PlayerServiceImgHelperContract;

public final class RtPlayerModule_ProvideVideoChaptersManagerFactory implements Factory<VideoChaptersManager> {
  private final RtPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PlayerServiceImgHelperContract> imgHelperProvider;

  private final Provider<RenritecPlayerPlaylistController> controllerProvider;

  public RtPlayerModule_ProvideVideoChaptersManagerFactory(RtPlayerModule module,
      Provider<Context> contextProvider,
      Provider<PlayerServiceImgHelperContract> imgHelperProvider,
      Provider<RenritecPlayerPlaylistController> controllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.imgHelperProvider = imgHelperProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public VideoChaptersManager get() {
    // The three providers are resolved on every get(), in the order context, image helper,
    // controller. The module therefore receives the values those providers return at that moment,
    // and nothing is cached here.
    return provideVideoChaptersManager(module, contextProvider.get(), imgHelperProvider.get(), controllerProvider.get());
  }

  public static RtPlayerModule_ProvideVideoChaptersManagerFactory create(RtPlayerModule module,
      Provider<Context> contextProvider,
      Provider<PlayerServiceImgHelperContract> imgHelperProvider,
      Provider<RenritecPlayerPlaylistController> controllerProvider) {
    return new RtPlayerModule_ProvideVideoChaptersManagerFactory(module, contextProvider, imgHelperProvider, controllerProvider);
  }

  /**
   * This static form takes the resolved context, helper and controller directly, for callers that
   * already hold them.
   */
  public static VideoChaptersManager provideVideoChaptersManager(RtPlayerModule instance,
      Context context, PlayerServiceImgHelperContract imgHelper,
      RenritecPlayerPlaylistController controller) {
    // A null manager from the module raises a NullPointerException, so consumers never receive a
    // null VideoChaptersManager.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoChaptersManager(context, imgHelper, controller));
  }
}
