// Stand-in for Google Play Billing (com.android.billingclient:billing), which Maven Central does not serve.
// Java, as in the library, so that both getPrice() and property syntax reach the getters.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String price;
    private final String introductoryPrice;
    private final long introductoryPriceAmountMicros;
    private final String introductoryPricePeriod;
    private final String subscriptionPeriod;

    /**
     * Takes the fields directly, whereas the library's SkuDetails is built from the store's JSON
     * text and throws JSONException when that text is not valid JSON.
     */
    public SkuDetails(String sku, String type, String price, String introductoryPrice,
                      long introductoryPriceAmountMicros, String introductoryPricePeriod,
                      String subscriptionPeriod) {
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.introductoryPrice = introductoryPrice;
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
        this.introductoryPricePeriod = introductoryPricePeriod;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSku() { return sku; }
    public String getType() { return type; }
    public String getPrice() { return price; }
    public String getIntroductoryPrice() { return introductoryPrice; }
    public long getIntroductoryPriceAmountMicros() { return introductoryPriceAmountMicros; }
    public String getIntroductoryPricePeriod() { return introductoryPricePeriod; }
    public String getSubscriptionPeriod() { return subscriptionPeriod; }
}
