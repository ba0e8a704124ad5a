/*
 * Reads an experiment's id, group and auth_type parameter into a value object with field-based
 * equality, hashing and text form.
 */
package unnamed;

import ru.renritec.common.experiments.core.Experiment;

public final class TvAuthType {
    public final String experimentId;
    public final String groupId;
    public final boolean isGidEnabled;

    public TvAuthType(Experiment loginRequest) {
        Object obj;
        loginRequest.getClass();
        String str3 = loginRequest.groupId;
        // A non-string auth_type value is treated as null, so isGidEnabled is true only for the
        // exact string "gid_sso_qr".
        Object obj2 = loginRequest.parameters.get("auth_type");
        if (obj2 instanceof String) {
            obj = obj2;
        } else {
            obj = null;
        }
        this.experimentId = loginRequest.id;
        this.groupId = str3;
        this.isGidEnabled = Objects2.g((String) obj, "gid_sso_qr");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TvAuthType) {
                TvAuthType tvAuthType = (TvAuthType) obj;
                if (Objects2.g(this.experimentId, tvAuthType.experimentId) && Objects2.g(this.groupId, tvAuthType.groupId) && this.isGidEnabled == tvAuthType.isGidEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as (experimentId.hashCode() * 31 + groupHash) * 31 + Boolean.hashCode(flag),
        // where a null groupId adds 0; experimentId must not be null.
        int hashCode = this.experimentId.hashCode() * 31;
        String str = this.groupId;
        return Boolean.hashCode(this.isGidEnabled) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(StringBuilders.builder("TvAuthTypeExperiment(id=", this.experimentId, ", groupId=", this.groupId, ", isGidEnabled="), this.isGidEnabled, ")");
    }
}
