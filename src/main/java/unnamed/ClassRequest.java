/*
 * Value key pairing a class id with a list of type parameter counts. equals and hashCode both use
 * the two fields, so equal requests hash alike and can key hash maps.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ClassRequest {
    public final ClassId2 classId;
    public final List typeParametersCount;

    /**
     * Only classId is checked. equals and hashCode call methods on typeParametersCount, so callers
     * must pass a non-null list.
     */
    public ClassRequest(ClassId2 classId, List typeParametersCount) {
        Objects.requireNonNull(classId);
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    public final ClassId2 getClassId() {
        return this.classId;
    }

    public final List getTypeParametersCount() {
        return this.typeParametersCount;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassRequest)) {
            return false;
        }
        ClassRequest classRequest = (ClassRequest) other;
        if (Objects2.areEqual(this.classId, classRequest.classId) && this.typeParametersCount.equals(classRequest.typeParametersCount)) {
            return true;
        }
        return false;
    }

    /**
     * Computed as 31 * classId hash + list hash, over the same two fields that equals compares.
     */
    public final int hashCode() {
        return this.typeParametersCount.hashCode() + (this.classId.hashCode() * 31);
    }

    public final String toString() {
        return ToStringHelper.appendAndClose(new StringBuilder("ClassRequest(classId=").append(this.classId).append(", typeParametersCount="), this.typeParametersCount, ')');
    }
}
