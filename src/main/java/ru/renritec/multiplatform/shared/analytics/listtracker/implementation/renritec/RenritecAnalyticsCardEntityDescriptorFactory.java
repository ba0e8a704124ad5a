/*
 * Builds a polymorphic kotlinx.serialization serializer for the sealed RenritecAnalyticsCardEntity
 * hierarchy. serializer() creates a SealedClassSerializer from the base type's serial name string,
 * its KClass, the KClass of each of eight subclasses and the serializer that each subclass's
 * companion supplies, with no annotations. A new serializer object is made on every call.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;
import kotlinx.serialization.SealedClassSerializer;

public final class RenritecAnalyticsCardEntityDescriptorFactory {
    /**
     * Shared instance; the class has no fields, so every caller can use the same one.
     */
    public static final RenritecAnalyticsCardEntityDescriptorFactory INSTANCE = new RenritecAnalyticsCardEntityDescriptorFactory();

    public final KSerializer serializer() {
        // Converts the Java Class objects into the KClass values that SealedClassSerializer takes.
        ReflectionFactory reflection = new ReflectionFactory();
        // Subclasses and their serializers are matched by position
        return new SealedClassSerializer(
                "ru.renritec.multiplatform.shared.analytics.listtracker.implementation.renritec.RenritecAnalyticsCardEntity",
                reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.class),
                new KClass[]{reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.Category.class), reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.Channel.class), reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.Content.class), reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.ContentRalratix.class), reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.MyPlaylist.class), reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.TvBanner.class), reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.TvChannel.class), reflection.getOrCreateKotlinClass(RenritecAnalyticsCardEntity.TvShow.class)},
                new KSerializer[]{RenritecAnalyticsCardEntity.Category.Companion.serializer(), RenritecAnalyticsCardEntity.Channel.Companion.serializer(), RenritecAnalyticsCardEntity.Content.Companion.serializer(), RenritecAnalyticsCardEntity.ContentRalratix.Companion.serializer(), RenritecAnalyticsCardEntity.MyPlaylist.Companion.serializer(), RenritecAnalyticsCardEntity.TvBanner.Companion.serializer(), RenritecAnalyticsCardEntity.TvChannel.Companion.serializer(), RenritecAnalyticsCardEntity.TvShow.Companion.serializer()},
                new Annotation[0]
        );
    }
}
