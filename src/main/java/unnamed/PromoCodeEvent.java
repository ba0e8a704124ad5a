/*
 * Builds promo-code analytics events for three cases. The first is a success event with a
 * content_type parameter. The second is an element_click event with an event_element_location
 * parameter taken from the ad format. The third is a rejected event with no parameters.
 */
package unnamed;

public final class PromoCodeEvent extends AnalyticsEvent2 {

    public PromoCodeEvent(String value, String contentType) {
        super("success", "promokod_primenen", value,
                PromoCodeSuccessConstants.label,
                new EventParam[]{new EventParam("content_type", contentType)}, (byte)8);
    }

    public PromoCodeEvent(String value, AdFormat adFormat) {

        super("element_click", "promokod", null,
                value == null ? "" : value,
                new EventParam[]{new EventParam("event_element_location", adFormat.getValue())}, 4, (byte)8);
    }

    public PromoCodeEvent(String value) {
        super("rejected", "aktivirovat_promokod", value,
                PromoCodeRejectedConstants.label, null, 16, (byte)8);
    }
}
