/*
 * Supplies the BroadcastChatScreenLogger by calling AppModule.provideBroadcastChatAnalyticsLogger,
 * which takes no arguments. Only the module instance is held, and each get() calls the module
 * method again.
 */
package ru.renritec.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger;

public final class AppModule_ProvideBroadcastChatAnalyticsLoggerFactory implements Factory<BroadcastChatScreenLogger> {
  private final AppModule module;

  public AppModule_ProvideBroadcastChatAnalyticsLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BroadcastChatScreenLogger get() {
    return provideBroadcastChatAnalyticsLogger(module);
  }

  public static AppModule_ProvideBroadcastChatAnalyticsLoggerFactory create(AppModule module) {
    return new AppModule_ProvideBroadcastChatAnalyticsLoggerFactory(module);
  }

  public static BroadcastChatScreenLogger provideBroadcastChatAnalyticsLogger(AppModule instance) {
    // Throws a NullPointerException if the module returns null, so injected loggers are never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastChatAnalyticsLogger());
  }
}
