/*
 * Holds immutable screen state for paid subscriptions: a loading flag, the selected tab, the
 * subscription and payment-card lists, and an optional last selected product code. Changes are
 * made by building a new instance through copy. equals, hashCode and toString cover all five
 * fields, so two states with equal contents compare equal.
 */
package unnamed;

import kotlin.collections.EmptyList;
import ru.renritec.tv.feature.paidsubscriptions.presentation.SubscriptionTab;

public final class PaidSubscriptionsState {
    public final boolean isLoading;
    public final SubscriptionTab selectedTab;
    public final java.util.List subscriptions;
    public final java.util.List paymentCards;
    public final String lastSelectedProductCode;

    public PaidSubscriptionsState(boolean isLoading, SubscriptionTab selectedTab, java.util.List subscriptions, java.util.List paymentCards, String lastSelectedProductCode) {
        // Calling getClass on each list makes a null list fail at once with NullPointerException;
        // lastSelectedProductCode may be null.
        subscriptions.getClass();
        paymentCards.getClass();
        this.isLoading = isLoading;
        this.selectedTab = selectedTab;
        this.subscriptions = subscriptions;
        this.paymentCards = paymentCards;
        this.lastSelectedProductCode = lastSelectedProductCode;
    }

    /**
     * The default state is loading, on the RENRITEC_SUBSCRIPTIONS tab, with empty lists and no
     * product selected.
     */
    public PaidSubscriptionsState() {
        this(true, SubscriptionTab.RENRITEC_SUBSCRIPTIONS, EmptyList.INSTANCE, EmptyList.INSTANCE, null);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendWithSuffix(new StringBuilder("PaidSubscriptionsState(isLoading=")
            .append(this.isLoading)
            .append(", selectedTab=")
            .append(this.selectedTab)
            .append(", subscriptions=")
            .append(this.subscriptions)
            .append(", paymentCards=")
            .append(this.paymentCards)
            .append(", lastSelectedProductCode="), this.lastSelectedProductCode, ")");
    }

    @Override
    public final int hashCode() {
        // The hash of each field is added, and the running total is multiplied by 31 before the
        // next field, in field order; a null product code adds 0.
        int result = Boolean.hashCode(this.isLoading) * 31;
        result = (this.selectedTab.hashCode() + result) * 31;
        result = FloatHasher.hashWith(this.subscriptions, result, 31);
        result = FloatHasher.hashWith(this.paymentCards, result, 31);
        return result + (this.lastSelectedProductCode == null ? 0 : this.lastSelectedProductCode.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof PaidSubscriptionsState))
            return false;

        PaidSubscriptionsState paidSubscriptionsState = (PaidSubscriptionsState) other;
        if (this.isLoading != paidSubscriptionsState.isLoading)
            return false;

        // Tabs are compared by reference; the lists and the code are compared with
        // Objects2.areEqual.
        if (this.selectedTab != paidSubscriptionsState.selectedTab)
            return false;

        if (!Objects2.areEqual(this.subscriptions, paidSubscriptionsState.subscriptions))
            return false;

        if (!Objects2.areEqual(this.paymentCards, paidSubscriptionsState.paymentCards))
            return false;

        return Objects2.areEqual(this.lastSelectedProductCode, paidSubscriptionsState.lastSelectedProductCode);
    }

    /**
     * Each set bit in mask keeps the original's field and discards the passed value: 0x01
     * isLoading, 0x02 selectedTab, 0x04 subscriptions, 0x08 paymentCards, 0x10
     * lastSelectedProductCode. For example, mask 0x1E copies every field except isLoading, which
     * takes the argument, so only the flag can change; mask 0 uses all five arguments.
     */
    public static PaidSubscriptionsState copy(PaidSubscriptionsState paidSubscriptionsState, boolean isLoading,
                                              SubscriptionTab selectedTab, java.util.List subscriptions, 
                                              java.util.List paymentCards, String lastSelectedProductCode, int mask) {
        if ((mask & 0x01) != 0)
            isLoading = paidSubscriptionsState.isLoading;

        if ((mask & 0x02) != 0)
            selectedTab = paidSubscriptionsState.selectedTab;

        if ((mask & 0x04) != 0)
            subscriptions = paidSubscriptionsState.subscriptions;

        if ((mask & 0x08) != 0)
            paymentCards = paidSubscriptionsState.paymentCards;

        if ((mask & 0x10) != 0)
            lastSelectedProductCode = paidSubscriptionsState.lastSelectedProductCode;

        // These checks run after the mask is applied, so a null argument is allowed when its bit
        // takes the original's value instead. A null original, or a null resulting tab or list,
        // throws NullPointerException.
        paidSubscriptionsState.getClass();
        selectedTab.getClass();
        subscriptions.getClass();
        paymentCards.getClass();

        return new PaidSubscriptionsState(isLoading, selectedTab, subscriptions, paymentCards, lastSelectedProductCode);
    }

}
