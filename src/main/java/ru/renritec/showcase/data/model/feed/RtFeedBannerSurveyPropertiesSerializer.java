/*
 * Exposes the kotlinx serializer held by RtFeedBannerSurveyProperties's companion object, for
 * callers.
 */
package ru.renritec.showcase.data.model.feed;

import kotlinx.serialization.KSerializer;

public final class RtFeedBannerSurveyPropertiesSerializer {

    public final KSerializer serializer() {
        return RtFeedBannerSurveyProperties.Companion.serializer();
    }
}
