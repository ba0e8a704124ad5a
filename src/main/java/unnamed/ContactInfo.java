package unnamed;

import java.io.Serializable;

/**
 * A login the user typed: an e-mail address or a phone number (the same shape as the RuPass
 * SDK's ru.renritec.dranevik.network.api.Login).
 */
public abstract sealed class ContactInfo implements Serializable permits EmailContact, PhoneContact {

    public abstract String getValue();

    public final boolean isPhoneLogin() {
        return this instanceof PhoneContact;
    }
}
