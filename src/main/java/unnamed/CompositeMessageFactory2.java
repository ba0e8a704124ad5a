/*
 * Routes a message class to the first of several factories that supports it. Factories are tried
 * in array order and the first match wins. isSupported answers with the same scan.
 */
package unnamed;

public final class CompositeMessageFactory2 implements MessageFactory {

    /**
     * Array order is priority order, so an earlier factory shadows later ones for the same class.
     */
    public MessageFactory[] factories;

    @Override
    public final MessageBuilder findFactory(Class messageClass) {
        MessageFactory[] factories = this.factories;
        int i = 0;
        while (i < factories.length) {
            MessageFactory factory = factories[i];
            if (factory.isSupported(messageClass)) {
                return factory.findFactory(messageClass);
            }
            ++i;
        }

        // Reached when no factory supports the class; the return null below runs only if this
        // helper returns normally.
        ExceptionThrower.throwUnsupportedWithMessage(
                "No factory is available for message type: " + messageClass.getName());
        return null;
    }

    @Override
    public final boolean isSupported(Class messageClass) {
        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(messageClass)) {
                return true;
            }
        }
        return false;
    }
}
