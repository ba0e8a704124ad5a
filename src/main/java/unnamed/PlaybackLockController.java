/*
 * Tracks whether playback is locked and sends lock and unlock requests to the media session. The
 * locked flag lives in a MutableStateFlow that is exposed read-only through lockFlow. The single
 * command listed is COMMAND_PLAYBACK_LOCK_CHANGED, and validateBundle copies a bundle's
 * IS_LOCKED_KEY value into the flow. sendLock and sendUnlock work in the other direction: they
 * build arguments from an id and post a custom command through the player's controller.
 */
package unnamed;

import androidx.media3.session.SessionCommand;

import kotlinx.coroutines.flow.StateFlow;
import android.os.Bundle;

import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlaybackLockController extends PlayerAwareComponent implements Toggleable2 {
   public final MutableStateFlow lockState;
   public final StateFlow lockFlow;
   public final List commands;
   
   public PlaybackLockController() {
      Boolean initialValue = false;
      this.lockState = StateFlowKt.MutableStateFlow(initialValue);
      this.lockFlow = FlowKt.asStateFlow(this.lockState);
      List commandList = DelayHelper2.listOf("COMMAND_PLAYBACK_LOCK_CHANGED");
      this.commands = commandList;
   }
   
   @Override
   public final StateFlow getStateHolder() {
      return this.lockFlow;
   }
   
   @Override
   public final List getChildren() {
      return this.commands;
   }
   
   @Override
   public final void validateBundle(Bundle bundle, String command) {
      command.getClass();
      bundle.getClass();
      // A bundle without the key reads as unlocked. The command name is not compared, so any
      // command routed here updates the state.
      Boolean locked = bundle.getBoolean("IS_LOCKED_KEY", false);
      this.lockState.setValue(locked);
   }
   
   public final void sendLock(String id) {
      // sendLock always passes false as the second argument, while sendUnlock lets the caller
      // choose it.
      Bundle bundle = ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPluginArgsKt.createLockerArgs(id, false);
      this.getPlayer3().getController().sendCustomCommand(new SessionCommand("COMMAND_PLAYBACK_LOCK", Bundle.EMPTY), bundle);
   }
   
   public final void sendUnlock(String id, boolean flag) {
      Bundle bundle = ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPluginArgsKt.createLockerArgs(id, flag);
      this.getPlayer3().getController().sendCustomCommand(new SessionCommand("COMMAND_PLAYBACK_UNLOCK", Bundle.EMPTY), bundle);
   }
}
