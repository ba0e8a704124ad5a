/*
 * Marks a kind of SpecElement and exposes TransitionSpecCompanion.INSTANCE as its shared default.
 */
package unnamed;

public interface TransitionSpec extends SpecElement {
    TransitionSpecCompanion defaultSpec = TransitionSpecCompanion.INSTANCE;
}
