/*
 * Delegates message-schema lookup to an ordered array of factories. The first factory that reports
 * support for a class creates its schema. isSupported is true if any factory accepts the class,
 * and false for an empty array.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageFactory {
    public MessageFactory[] factories;

    @Override
    public final MessageSchemaInfo createFactory(Class messageType) {
        // Array order decides the winner when several factories support the same class.
        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return factory.createFactory(messageType);
            }
        }
        // No factory matched, so an unsupported-type error naming the class is raised.
        ExceptionThrower.throwUnsupportedWithMessage("No factory is available for message type: " + messageType.getName());
        return null;
    }

    @Override
    public final boolean isSupported(Class messageType) {
        MessageFactory[] factories = this.factories;
        for (MessageFactory factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
