/*
 * Immutable profile record holding id, name, email, gender, birth date and confirmed email, with
 * field-wise equality, a null-tolerant hash and a descriptive text form. equals walks the fields
 * in declaration order and returns false at the first mismatch. It compares gender by identity and
 * every other field through jh6.g. Any field may be null without breaking hashCode or toString.
 */
package unnamed;


import ru.renritec.app.ui.fragment.auth.registrationCompletion.Gender;
public final class MultipassProfileUpdate {
    public final String id;
    public final String name;
    public final String email;
    public final Gender gender;
    public final String birthDate;
    public final String confirmedEmail;

    public MultipassProfileUpdate(String id, String name, String email, Gender gender, String birthDate, String confirmedEmail) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.birthDate = birthDate;
        this.confirmedEmail = confirmedEmail;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultipassProfileUpdate)) {
            return false;
        }
        MultipassProfileUpdate other = (MultipassProfileUpdate) obj;
        if (!jh6.g(this.id, other.id)) {
            return false;
        }
        if (!jh6.g(this.name, other.name)) {
            return false;
        }
        if (!jh6.g(this.email, other.email)) {
            return false;
        }
        if (this.gender != other.gender) {
            return false;
        }
        if (!jh6.g(this.birthDate, other.birthDate)) {
            return false;
        }
        if (jh6.g(this.confirmedEmail, other.confirmedEmail)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        int result = 0;
        // This is a 31-based fold: each step adds the next field's hash to the running value,
        // using 0 for null, then multiplies by 31. The last field is added without a further
        // multiply. With only id set to "a" (hash 97), the result is 97·31^5 = 2777027647. That
        // overflows int and wraps to -1517939649.
        int hashCode = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.name;
        int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        String email = this.email;
        int hashCode3 = (hashCode2 + (email == null ? 0 : email.hashCode())) * 31;
        Gender gender = this.gender;
        int hashCode4 = (hashCode3 + (gender == null ? 0 : gender.hashCode())) * 31;
        String birthDate = this.birthDate;
        int hashCode5 = (hashCode4 + (birthDate == null ? 0 : birthDate.hashCode())) * 31;
        String confirmedEmail = this.confirmedEmail;
        if (confirmedEmail != null) {
            result = confirmedEmail.hashCode();
        }
        return hashCode5 + result;
    }

    @Override
    public final String toString() {
        // The printed label is UpdatedMultipassProfileModel, not the class name, so logs show that
        // name.
        return "UpdatedMultipassProfileModel(id=" + this.id + ", name=" + this.name + ", email=" + this.email + ", gender=" + this.gender + ", birthDate=" + this.birthDate + ", confirmedEmail=" + this.confirmedEmail + ")";
    }
}
