/*
 * Implements the JsonClassDiscriminator annotation interface as an ordinary object whose
 * discriminator is always "type", so it can stand where an annotation instance is expected.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.model;

import java.lang.annotation.Annotation;

import kotlinx.serialization.json.JsonClassDiscriminator;

public final class TypeClassDiscriminator implements JsonClassDiscriminator {
    @Override
    public boolean equals(Object other) {
        // Equal to any JsonClassDiscriminator reporting "type", whatever its class, as annotation
        // equality compares member values.
        return (other instanceof JsonClassDiscriminator) && "type".equals(((JsonClassDiscriminator) other).discriminator());
    }

    @Override
    public String discriminator() {
        return "type";
    }

    @Override
    public int hashCode() {
        return 705071198;
    }

    @Override
    public String toString() {
        return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=type)";
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return JsonClassDiscriminator.class;
    }
}
