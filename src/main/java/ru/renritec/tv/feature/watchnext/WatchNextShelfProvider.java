/*
 * A no-argument action that builds a kotlinx.serialization ListSerializer on each invoke, with
 * WatchNextItem's class-based serializer as the element serializer.
 */
package ru.renritec.tv.feature.watchnext;

import unnamed.NoArgAction;

public final class WatchNextShelfProvider implements NoArgAction {
    @Override
    public final Object invoke() {
        return kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.SerializersKt.serializer(WatchNextItem.class));
    }
}
