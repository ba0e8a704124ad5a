/*
 * Supplies the player service image helper by resolving a Context and passing it to
 * RtModule.providePlayerServiceImgHelper. Consumers see only the PlayerServiceImgHelperContract
 * type, so the concrete helper can change inside the module without touching them.
 */
package ru.renritec.rutubecore.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.renritec.rutubeplayer.service.PlayerServiceImgHelperContract;

@DaggerGenerated
public final class RtModule_ProvidePlayerServiceImgHelperFactory implements Factory<PlayerServiceImgHelperContract> {
  private final RtModule module;

  private final Provider<Context> contextProvider;

  public RtModule_ProvidePlayerServiceImgHelperFactory(RtModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerServiceImgHelperContract get() {
    // The Context is resolved on every call, and no helper is stored here.
    return providePlayerServiceImgHelper(module, contextProvider.get());
  }

  public static RtModule_ProvidePlayerServiceImgHelperFactory create(RtModule module,
      Provider<Context> contextProvider) {
    return new RtModule_ProvidePlayerServiceImgHelperFactory(module, contextProvider);
  }

  public static PlayerServiceImgHelperContract providePlayerServiceImgHelper(RtModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null for the contract.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerServiceImgHelper(context));
  }
}
