package unnamed;

/**
 * Advertiser fields of a VAST "AdTune" extension, as AdTuneInfoParser reads them: the advertiser's
 * name and INN and the ad marking token (erid). Any of them may be null.
 */
public final class AdvertiserData {
    public final String advertiserName;
    public final String advertiserInn;
    public final String token;

    public AdvertiserData(String advertiserName, String advertiserInn, String token) {
        this.advertiserName = advertiserName;
        this.advertiserInn = advertiserInn;
        this.token = token;
    }

    @Override
    public String toString() {
        return "AdvertiserData(advertiserName=" + advertiserName + ", advertiserInn=" + advertiserInn + ", token=" + token + ")";
    }
}
