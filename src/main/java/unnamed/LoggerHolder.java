/*
 * Exposes one shared logger, created when the interface is first initialized.
 */
package unnamed;

public interface LoggerHolder {
   Logger logger = createLogger();

   static Logger createLogger() {
      // Throws NullPointerException if defaultSpec is null, so the logger exists only after that
      // spec does.
      TransitionSpec.defaultSpec.getClass();
      return DefaultLogger.INSTANCE;
   }
}
