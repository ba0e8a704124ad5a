/*
 * Holds one message for a player: target b, sender a, timeline c, index g and position h, with h
 * starting at one above Long.MIN_VALUE. c() may run only once. It posts the message through the
 * player's handler h unless the player's flag H is set or its thread has died, in which case it
 * logs a warning and wakes any threads waiting on this object. d() must come before c() and checks
 * the index against the timeline. a() may only follow c(); it sets k and wakes waiters.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.IllegalSeekPositionException;

public final class w1a {
    public final MessageTarget b;
    public final MessageSender a;
    public short d;
    public Object e;
    public Looper f;
    public int g;
    public long h;
    public boolean k;
    public boolean j;
    public boolean i;
    public final mke c;

    public w1a(MessageTarget messageTarget, MessageSender messageSender, mke timeline, int index, Looper looper) {
        this.b = messageTarget;
        this.a = messageSender;
        this.c = timeline;
        this.f = looper;
        this.g = index;
        this.h = -9223372036854775807L;
        this.i = true;
    }

    public final void c() {
        PlayerUtilsKt.assertTrue(!this.j);
        // While h still holds its initial value, sending requires i to be true. d() replaces that
        // value, which skips this check.
        if (this.h == -9223372036854775807L) {
            PlayerUtilsKt.checkState(this.i);
        }
        this.j = true;
        androidx.media3.exoplayer.a player = (androidx.media3.exoplayer.a) this.b;
        // 14 is the message code passed to the player's handler.
        if (!player.H && player.j.getThread().isAlive()) {
            player.h.c(14, this).b();
        } else {
            PlayerLog.warn("Ignoring messages sent after release.");
            b(false);
        }
    }

    public final synchronized void b(boolean z) {
        // Wakes every thread blocked in wait() on this object's monitor.
        notifyAll();
    }

    public final synchronized void a() {
        PlayerUtilsKt.assertTrue(this.j);
        this.k = true;
        b(false);
    }

    public final void d(int index) {
        PlayerUtilsKt.assertTrue(!this.j);
        mke timeline = this.c;
        // With p() true on the timeline, any non-negative index is accepted. Otherwise the index
        // must be below o().
        if (index < 0 || (!timeline.p() && index >= timeline.o())) {
            throw new IllegalSeekPositionException(timeline, index, Long.MIN_VALUE);
        }
        this.g = index;
        this.h = Long.MIN_VALUE;
    }
}
