/*
 * Singleton request whose path is always the fixed payment-methods route string.
 */
package unnamed;

public final class PaymentMethodsRoute extends DocumentRequest {
   public static final PaymentMethodsRoute INSTANCE = new PaymentMethodsRoute();
   public static final String PATH = "/purchase/payment_methods";

   @Override
   public final String getPath() {
      return PATH;
   }
}
