/*
 * Adds no behaviour: the constructor passes its four arguments unchanged to TokenChecker.
 */
package unnamed;

public final class ConfigSubscriber extends TokenChecker {
   public ConfigSubscriber(Context3 context, Callback3 callback, RequestFactory2 requestFactory, Logger4 logger) {
      super(context, callback, requestFactory, logger);
   }
}
