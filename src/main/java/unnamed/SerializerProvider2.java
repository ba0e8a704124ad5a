package unnamed;

import kotlinx.serialization.KSerializer;

import ru.renritec.communicationpopup.base.data.models.PictureTypeResponse;

public final class SerializerProvider2 {
    /**
     * The lazy delegate builds the serializer on first access and returns the same one afterwards.
     */
    public final KSerializer serializer() {
        return (KSerializer) PictureTypeResponse.Companion.serializer();
    }
}
