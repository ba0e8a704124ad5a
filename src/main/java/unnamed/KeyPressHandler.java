package unnamed;

import android.view.KeyEvent;

/**
 * Turns Android key events into press callbacks. Any of three select keys is always consumed and
 * invokes onClick on event type 2. Forward and backward keys record a press direction in pressed,
 * call onKeyDown once per press and launch coroutine jobs in the node's scope. resetState ends a
 * press and runs on node reset or when the direction switches. Other keys are left unconsumed.
 */
public final class KeyPressHandler extends ModifierNode implements KeyEventHandler {

   public OneArgFunction onKeyDown;
   public OneArgFunction onKeyUp;
   public NoArgAction onCancel;
   public NoArgAction onClick;
   /**
    * Null while no press is active; otherwise true for forward and false for backward.
    */
   public Boolean pressed;
   public ErrorLoggingHandler longPressJob;
   public ErrorLoggingHandler pendingJob;
   /**
    * When this is true at reset, onCancel is invoked before the state is cleared.
    */
   public boolean longPressFired;

   @Override
   public boolean onPreKeyEvent(KeyEvent event) {
      return false;
   }

   public final void resetState() {
      ActiveJob job = this.pendingJob;
      if(job != null) {
         job.cancel(null);
      }

      this.pendingJob = null;
      if(this.longPressFired) {
         this.onCancel.invoke();
      }

      this.pressed = null;
      this.longPressFired = false;
      this.longPressJob = null;
   }

   @Override
   public void onReset() {
      if(this.pressed != null) {
         this.resetState();
      }

   }

   @Override
   public boolean onKeyEvent(KeyEvent event) {
      if(!ConstantsHolder.keysEqual(ComposeUtils3.toLongPair(event.getKeyCode()), ConstantsHolder.SELECT_KEY)
            && !ConstantsHolder.keysEqual(ComposeUtils3.toLongPair(event.getKeyCode()), ConstantsHolder.SELECT_KEY_ALT)
            && !ConstantsHolder.keysEqual(ComposeUtils3.toLongPair(event.getKeyCode()), ConstantsHolder.SELECT_KEY_EXTRA)) {
         long keyCode = ComposeUtils3.toLongPair(event.getKeyCode());
         long forwardKey = ConstantsHolder.FORWARD_KEY;
         if(ConstantsHolder.keysEqual(keyCode, forwardKey) || ConstantsHolder.keysEqual(ComposeUtils3.toLongPair(event.getKeyCode()), ConstantsHolder.BACKWARD_KEY)) {
            boolean forward = ConstantsHolder.keysEqual(ComposeUtils3.toLongPair(event.getKeyCode()), forwardKey);
            int record = PathAttributes.keyEventType(event);
            if(record == 2) {
               Boolean pressedKind = this.pressed;
               // A press in the other direction first ends the current one: with pressed true, a
               // backward event resets and then starts a new backward press.
               if(pressedKind != null && !pressedKind.equals(Boolean.valueOf(forward))) {
                  this.resetState();
               }

               ActiveJob job = this.longPressJob;
               if(job != null) {
                  job.cancel(null);
               }

               this.longPressJob = null;
               // Repeated type-2 events for the same direction only cancel the key-up job, so
               // onKeyDown fires once per press.
               if(this.pressed == null) {
                  this.pressed = Boolean.valueOf(forward);
                  this.longPressFired = false;
                  this.onKeyDown.invoke(Boolean.valueOf(forward));
                  this.pendingJob = CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new KeyDownCoroutine(this, forward, null), 3);
               }

               return true;
            }

            if(record == 1) {
               // The key-up job starts only for the active direction and only once, so duplicate
               // type-1 events launch nothing new.
               if(Objects2.areEqual(this.pressed, Boolean.valueOf(forward)) && this.longPressJob == null) {
                  this.longPressJob = CoroutineLauncher.launch(this.getCoroutineScope(), null, null, new KeyUpCoroutine(this, null), 3);
               }

               return true;
            }
         }

         return false;
      }

      // Select keys are consumed; a click fires on their down event.
      if(PathAttributes.keyEventType(event) == 2) {
         this.onClick.invoke();
      }

      return true;
   }
}
