/*
 * Holds one required phone string that serves as both its phone and its value; equality and
 * hashing use that string.
 */
package unnamed;

import java.util.Objects;

/** A login given as a phone number. */
public final class PhoneContact extends ContactInfo {
    private final String phone;

    public PhoneContact(String phone) {
        // getClass() throws NullPointerException for a null phone, so hashCode can call
        // phone.hashCode() unchecked.
        phone.getClass();
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    @Override
    public String getValue() {
        return this.phone;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PhoneContact && Objects.equals(this.phone, ((PhoneContact) other).phone));
    }

    @Override
    public int hashCode() {
        return this.phone.hashCode();
    }

    @Override
    public String toString() {
        return "PhoneContact(phone=" + this.phone + ")";
    }
}
