/*
 * Base class for playback components that reach the PlaybackService through a delegated property
 * and override optional hooks. By default it offers no custom commands, does nothing on start,
 * stop or session binding, and answers a command with a SessionResult carrying code -6.
 */
package unnamed;
import kotlin.jvm.internal.PropertyReference1Impl;
import androidx.media3.session.SessionCommand;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.renritec.player.mediasession.PlaybackService;
import kotlin.reflect.KProperty;

public abstract class PlaybackComponent {
  /**
   * Reflection handle for the delegated property; getPlaybackService2 passes it to the delegate on
   * every read.
   */
  public static final KProperty[] propertyDelegates = new KProperty[]{new PropertyReference1Impl(PlaybackComponent.class, "playbackService", "getPlaybackService()Lru/renritec/player/mediasession/PlaybackService;", 0)};
  public final PropertyDelegate playbackServiceProperty;

  public PlaybackComponent() {
      this.playbackServiceProperty = new PropertyDelegate((byte)1);
  }

  public final PlaybackService getPlaybackService2() {
      return (PlaybackService)this.playbackServiceProperty.getValue(this, propertyDelegates[0]);
  }

  public final SessionState getSessionState() {
      PlaybackService service = this.getPlaybackService2();
      return service.getPlayer2();
  }

  public List getCustomCommands() {
      return kotlin.collections.CollectionsKt.emptyList();
  }

  public void onSessionBound(PlaybackService service, SessionState sessionState) {
      // Only the session state is null-checked; the service argument is not.
      Intrinsics.checkNotNullParameter(sessionState, "sessionState");
  }

  public void onStart() {
  }

  public androidx.media3.session.SessionResult createFailedResult(SessionCommand command, CommandExecutor onResult) {
      return new androidx.media3.session.SessionResult(-6);
  }

  public void onStop() {
  }
}
