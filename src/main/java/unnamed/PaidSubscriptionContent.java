/*
 * Immutable result describing a paid subscription offer: title, subtitle, button text, image URL,
 * product code and an optional video id. equals and hashCode both use these six values. toString
 * also prints channelId and contentType, which are always null here.
 */
package unnamed;

public final class PaidSubscriptionContent implements PlayerResult {
    public final String title;
    public final String subtitle;
    public final String buttonText;
    public final String imageUrl;
    public final String productCode;
    public final String videoId;

    public PaidSubscriptionContent(String title, String subtitle, String buttonText, String imageUrl, String productCode, String videoId) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
        this.imageUrl = imageUrl;
        this.productCode = productCode;
        this.videoId = videoId;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaidSubscriptionContent)) {
            return false;
        }
        PaidSubscriptionContent paidSubscriptionContent = (PaidSubscriptionContent) other;
        // title, subtitle, buttonText and videoId are compared through the null-tolerant
        // ObjectChecks, while imageUrl and productCode call equals on this object's own value, so
        // those two must be non-null here.
        return ObjectChecks.equals(this.title, paidSubscriptionContent.title) && ObjectChecks.equals(this.subtitle, paidSubscriptionContent.subtitle) && ObjectChecks.equals(this.buttonText, paidSubscriptionContent.buttonText) && this.imageUrl.equals(paidSubscriptionContent.imageUrl) && this.productCode.equals(paidSubscriptionContent.productCode) && ObjectChecks.equals(this.videoId, paidSubscriptionContent.videoId);
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order, h = ((((t*31+s)*31+b)*31+i)*31+p)*961 +
        // v, then multiplies the result by 31, where v is 0 for a null videoId.
        int result = this.title.hashCode();
        int hashCode = (result * 31) + this.subtitle.hashCode();
        int hashCode2 = (hashCode * 31) + this.buttonText.hashCode();
        int hashCode3 = (hashCode2 * 31) + this.imageUrl.hashCode();
        // channelId is always null and contributes 0 before the extra factor of 31
        int hashCode4 = ((hashCode3 * 31) + this.productCode.hashCode()) * 961;
        String str = this.videoId;
        // contentType is always null and contributes 0 after the final factor of 31
        return (hashCode4 + (str != null ? str.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        // The fixed null entries keep the printed form in the same field order as the hash.
        return "PaidSubscriptionContent(title=" + this.title + ", subtitle=" + this.subtitle + ", buttonText=" + this.buttonText + ", imageUrl=" + this.imageUrl + ", productCode=" + this.productCode + ", channelId=null, videoId=" + this.videoId + ", contentType=null)";
    }
}
