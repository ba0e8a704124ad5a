package unnamed;

/** Which promo-code step failed: the code check or its activation (ErrorResult4.source). */
public enum ErrorSource {
    PROMOCODE,
    ACTIVATION
}
