/*
 * Links a playback session to its video-ad plugin and publishes whether the current state counts
 * as active. The session must already carry a VideoAdPresenter plugin, or construction fails.
 * After that, each state change pushes a new active flag into the shared state flow.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Iterator;

public final class PluginPlayerLink extends PlayerStateBase {
   public final SearchViewModel config;
   public final AnalyticsTracker2 settings;
   public final LazyValue channel;
   public final MutableStateFlow stateHolder;
   public final VideoAdPresenter plugin;

   public PluginPlayerLink(PlaybackSession session, EventDispatcher dispatcher, AnalyticsTracker2 tracker, SearchViewModel viewModel) {
      super(session);
      dispatcher.getClass();
      tracker.getClass();
      viewModel.getClass();
      int state = htmlToText.currentState();
      // The flow starts true only when the current state is 2, 3 or 4; the extra "not 1" test
      // never changes the result.
      this.stateHolder = StateFlowKt.MutableStateFlow(state != 1 && (state == 2 || state == 3 || state == 4));
      this.settings = tracker;
      this.config = viewModel;
      // Walks the session's plugins and stops at the first VideoAdPresenter; if none is found,
      // candidate ends up null.
      Iterator iterator = session.pluginHost.plugins.iterator();

      Object candidate;
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
      } while(!(candidate instanceof VideoAdPresenter));

      VideoAdPresenter presenter;
      resolve: {
         if (candidate instanceof VideoAdPresenter) {
            presenter = (VideoAdPresenter)candidate;
            if (presenter != null) {
               break resolve;
            }
         }

         // Reached when no VideoAdPresenter is attached; construction fails with a message naming
         // that class.
         CoroutineErrors.throwIllegalStateMessage(HashUtils.concatClassName(VideoAdPresenter.class, " plugin not attached to the player"));
         throw null;
      }

      this.plugin = presenter;
      // The channel is built lazily from the dispatcher and this link, so nothing runs until it is
      // first read.
      this.channel = new LazyValue(new DispatchTask3(dispatcher, this, (byte)9));
   }

   @Override
   public final void onStateChanged(int state) {
      // The state is read again from htmlToText instead of taking the argument, using the same 2–4
      // test as the constructor.
      int current = htmlToText.currentState();
      Boolean active = current != 1 && (current == 2 || current == 3 || current == 4);
      MutableStateFlow holder = this.stateHolder;
      holder.getClass();
      holder.setValue(active);
   }
}
