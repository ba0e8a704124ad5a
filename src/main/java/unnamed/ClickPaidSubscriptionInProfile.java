/*
 * Analytics event for a click on a paid subscription in the profile purchases screen. It hands the
 * superclass the element-click action, the name, the purchases screen name, a fixed category
 * string and one event_revenue parameter holding the amount.
 */
package unnamed;

import ru.renritec.app.manager.analytics.subscriptionPayment.SubscriptionPaymenEventAction;
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen;

public final class ClickPaidSubscriptionInProfile extends AnalyticsEvent2 {
   public final String name;
   public final String amount;

   public ClickPaidSubscriptionInProfile(String name, String amount) {
      // The amount goes both into the event_revenue parameter for the superclass and into its own
      // field, which equality and hashing use.
      super(SubscriptionPaymenEventAction.ELEMENT_CLICK.getAction(), name, AnalyticsScreen.Profile.Purchases.INSTANCE.getScreenName(), "podpiska", new EventParam[]{new EventParam("event_revenue", amount)}, (byte)19);
      this.name = name;
      this.amount = amount;
   }

   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof ClickPaidSubscriptionInProfile) {
            ClickPaidSubscriptionInProfile event = (ClickPaidSubscriptionInProfile)other;
            if(this.name.equals(event.name) && this.amount.equals(event.amount)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   public final int hashCode() {
      // Like equals, this throws if name or amount is null.
      return this.amount.hashCode() + this.name.hashCode() * 31;
   }

   public final String toString() {
      return DataClassHelpers.concat5("ClickPaidSubscriptionInProfile(name=", this.name, ", amount=", this.amount, ")");
   }
}
