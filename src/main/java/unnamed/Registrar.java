/*
 * Registers targets with callbacks, switches enabling on and off with a callback, holds one
 * listener, and offers a suspending awaitResult.
 */
package unnamed;

public interface Registrar {

    Object awaitResult(Continuation2 continuation);

    boolean isEnabled();

    boolean isRegistered(RegistrationTarget target);

    void register(RegistrationTarget target, SingleArgAction callback);

    void setEnabled(boolean enabled, SingleArgAction callback);

    void setListener(SingleArgAction listener);
}
