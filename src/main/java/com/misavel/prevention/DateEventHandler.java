/*
 * Actor task that takes a map payload of string lists, picks the first value under the "date" key
 * and stores it through a TagSetter; any other event goes to the BaseTask handler.
 */
package com.misavel.prevention;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

public final class DateEventHandler extends BaseTask {

    public static final Companion Companion = new Companion(null);
    public static final int STABILITY_FLAGS;

    public final TagSetter dateStore;

    static {
        STABILITY_FLAGS = 8;
    }

    public DateEventHandler(TagSetter dateStore) {
        this.dateStore = dateStore;
    }

    // Stores the first "date" value, or null when there is none
    public final void handleParams(Map params) {
        List dates = (List) params.get("date");
        TagSetter preferenceStore = this.dateStore;
        String str = null;
        if (dates != null && !dates.isEmpty()) {
            // The cast requires the first element to be a String; any later elements in the list
            // are ignored.
            str = (String) dates.get(0);
        }
        preferenceStore.setTag(str);
    }

    @Override
    public Object handleMessage(Event message, Actor source, Continuation<? super Unit> $completion) {
        if (message instanceof MapPayload) {
            handleParams(((MapPayload) message).getValues());
            return Unit.INSTANCE;
        }
        // A suspended result from the parent handler is passed up unchanged so the coroutine can
        // resume; any completed result is reported as Unit.
        Object obj = super.handleMessage(message, source, $completion);
        return obj != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : obj;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
