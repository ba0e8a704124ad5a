/*
 * Identifies a typed attribute by a non-blank name plus a TypeInfo. Two keys are equal only when
 * both the name and the type match, and the hash combines the same two fields, so keys act
 * consistently as map keys.
 */
package unnamed;

import io.ktor.util.reflect.TypeInfo;

public final class AttributeKey {
    public final String name;
    public final TypeInfo type;

    public AttributeKey(String name, TypeInfo type) {
        this.name = name;
        this.type = type;

        // A blank name aborts construction after the fields are set. The throw that follows the
        // helper call keeps this branch from ever falling through.
        if (StringUtils.isBlank(this.name)) {

            CoroutineErrors.throwIllegalArgumentMessage("Name can't be blank");
            throw null;
        }
    }

    public final boolean equals(Object object) {
        if (this == object){

            return true;
        }
        else if (object instanceof AttributeKey) {

            AttributeKey subject = (AttributeKey)object;
            if (!this.name.equals(subject.name)) return false; else return this.type.equals(subject.type);
        }
        else {

            return false;
        }
    }

    public final int hashCode() {
        int result = this.name.hashCode();
        return ((result * 31) + this.type.hashCode());
    }

    public final String toString() {

        return ("AttributeKey: " + this.name);
    }
}
