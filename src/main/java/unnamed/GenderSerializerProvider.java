package unnamed;

import kotlinx.serialization.KSerializer;

import ru.renritec.multiplatform.shared.profile.profilesettings.data.models.gender.GenderDataModel;

public final class GenderSerializerProvider {
    /**
     * Reads the serializer from GenderDataModel's cached lazy delegate instead of building one per
     * call.
     */
    public final KSerializer serializer() {
        return (KSerializer) GenderDataModel.Companion.serializer();
    }
}
