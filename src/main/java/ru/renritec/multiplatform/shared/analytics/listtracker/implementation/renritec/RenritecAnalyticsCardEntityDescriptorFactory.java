package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import unnamed.KotlinClassRef;
import unnamed.ReflectionAccess;
import unnamed.ReflectionBackend;
import unnamed.SealedHierarchySerializer;

public final class RenritecAnalyticsCardEntityDescriptorFactory {
    public static final RenritecAnalyticsCardEntityDescriptorFactory INSTANCE = new RenritecAnalyticsCardEntityDescriptorFactory();

    /**
     * A new serializer is built on every call. Both arrays must keep the same length and order. To
     * add a subclass, append its class and its serializer at the same index in both arrays.
     * Otherwise entries are paired with the wrong serializer. The string is the serial name of the
     * base type.
     */
    public final KSerializer serializer() {
        ReflectionBackend reflection = ReflectionAccess.backend;
        // Subclasses and their serializers are matched by position
        return new SealedHierarchySerializer(
                "ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity",
                reflection.classReference(RenritecAnalyticsCardEntity.class),
                new KotlinClassRef[]{reflection.classReference(RenritecAnalyticsCardEntity.Category.class), reflection.classReference(RenritecAnalyticsCardEntity.Channel.class), reflection.classReference(RenritecAnalyticsCardEntity.Content.class), reflection.classReference(RenritecAnalyticsCardEntity.ContentRalratix.class), reflection.classReference(RenritecAnalyticsCardEntity.MyPlaylist.class), reflection.classReference(RenritecAnalyticsCardEntity.TvBanner.class), reflection.classReference(RenritecAnalyticsCardEntity.TvChannel.class), reflection.classReference(RenritecAnalyticsCardEntity.TvShow.class)},
                new KSerializer[]{RenritecAnalyticsCardEntity.Category.Companion.serializer(), RenritecAnalyticsCardEntity.Channel.Companion.serializer(), RenritecAnalyticsCardEntity.Content.Companion.serializer(), RenritecAnalyticsCardEntity.ContentRalratix.Companion.serializer(), RenritecAnalyticsCardEntity.MyPlaylist.Companion.serializer(), RenritecAnalyticsCardEntity.TvBanner.Companion.serializer(), RenritecAnalyticsCardEntity.TvChannel.Companion.serializer(), RenritecAnalyticsCardEntity.TvShow.Companion.serializer()},
                new Annotation[0]
        );
    }
}
