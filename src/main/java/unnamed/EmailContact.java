/*
 * A ContactInfo holding one e-mail string, exposed both as getEmail and as the generic getValue,
 * with equality and hashing by that string.
 */
package unnamed;

import java.util.Objects;

/** A login given as an e-mail address. */
public final class EmailContact extends ContactInfo {
    private final String email;

    public EmailContact(String email) {
        // Throws NullPointerException on a null email, so hashCode never sees null.
        email.getClass();
        this.email = email;
    }

    public String getEmail() {
        return this.email;
    }

    @Override
    public String getValue() {
        return this.email;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof EmailContact && Objects.equals(this.email, ((EmailContact) other).email));
    }

    @Override
    public int hashCode() {
        return this.email.hashCode();
    }

    @Override
    public String toString() {
        return "EmailContact(email=" + this.email + ")";
    }
}
