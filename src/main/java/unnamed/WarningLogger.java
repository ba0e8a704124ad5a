/*
 * Shows messages through the notifier in a NotifierHolder. Both methods use WARNING severity and
 * the same gravity, so the notifier receives error messages and plain messages the same way.
 */
package unnamed;

public final class WarningLogger implements WarningListener {
   public final NotifierHolder sink;

   public WarningLogger(NotifierHolder sink) {
      this.sink = sink;
   }

   @Override
   public final void showMessage(String message) {
      message.getClass();
      // Reads the notifier from the holder on every call and casts it, so the cast fails unless
      // the holder's current notifier is a MessageNotifier.
      MessageNotifier notifier = (MessageNotifier)this.sink.notifier;
      MessageSeverity severity = MessageSeverity.WARNING;
      // Gravity.BOTTOM | Gravity.END
      notifier.show(message, severity, Integer.valueOf(8388693));
   }

   @Override
   public final void showErrorMessage(String message) {
      // A null message throws at getClass before anything is shown.
      message.getClass();
      MessageNotifier notifier = (MessageNotifier)this.sink.notifier;
      MessageSeverity severity = MessageSeverity.WARNING;
      // Gravity.BOTTOM | Gravity.END
      notifier.show(message, severity, Integer.valueOf(8388693));
   }
}
