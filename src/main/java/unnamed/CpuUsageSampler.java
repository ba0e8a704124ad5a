/*
 * Samples this process's CPU time from /proc/<pid>/stat on a single-thread scheduler, either once
 * or at a fixed period. startSampling and sampleOnce hand CpuSampleTask instances to the
 * scheduler, and readCpuUsage does the file read and the unit conversion into a CpuReading.
 * updateSampling is the entry point for periodic polling: it restarts the fixed-rate task only
 * when the period changes. stopSampling cancels that task and resets pollFuture and lastIntervalMs
 * together.
 */
package unnamed;

import android.system.Os;
import android.system.OsConstants;

import com.google.firebase.perf.util.Timer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CpuUsageSampler {
    public static final DebugLogger LOGGER = DebugLogger.getInstance();
    public static final int MICROS_PER_SECOND;
    public ScheduledFuture pollFuture = null;
    /**
     * Period of the running fixed-rate task, or -1 when none is scheduled; updateSampling compares
     * against it to skip a restart at an unchanged period.
     */
    public long lastIntervalMs = -1;
    public final ConcurrentLinkedQueue samples = new ConcurrentLinkedQueue();
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final String statPath;
    /**
     * Kernel clock ticks per second from sysconf; a value of -1 or 0 makes updateSampling a no-op,
     * since ticks could not be converted.
     */
    public final long clockTicks;

    static {
        MICROS_PER_SECOND = 1000000;
    }

    public CpuUsageSampler() {
        int pid = android.os.Process.myPid();
        this.statPath = "/proc/" + Integer.toString(pid) + "/stat";
        this.clockTicks = Os.sysconf(OsConstants._SC_CLK_TCK);
    }

    public static boolean isNonPositive(long j) {
        return j <= 0;
    }

    /**
     * Schedules one sample with zero delay; if the executor refuses the task, that sample is
     * silently dropped.
     */
    public final synchronized void sampleOnce(Timer par1) {
        try {
            this.scheduler.schedule(new CpuSampleTask(this, par1, (byte) 1), 0L, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
        }
    }

    /**
     * Runs once at once and then every periodMs; lastIntervalMs is written even if scheduling is
     * rejected, and pollFuture then keeps its old value.
     */
    public final synchronized void startSampling(long periodMs, Timer par3) {
        this.lastIntervalMs = periodMs;
        try {
            ScheduledFuture<?> scheduleAtFixedRate = this.scheduler.scheduleAtFixedRate(new CpuSampleTask(this, par3, (byte) 0), 0L,
                    periodMs, TimeUnit.MILLISECONDS);
            this.pollFuture = scheduleAtFixedRate;
        } catch (RejectedExecutionException e) {
            e.getMessage();
        }
    }

    /**
     * Example: with a task running every 100 ms, a call with 100 does nothing, 250 cancels it and
     * restarts at 250, and 0 or a negative period is ignored and leaves the current task running.
     */
    public final void updateSampling(long j, Timer standardTimer2) {
        long j2 = this.clockTicks;
        if (j2 != -1 && j2 != 0) {
            if (isNonPositive(j)) {
            } else if (this.pollFuture != null) {
                if (this.lastIntervalMs != j) {
                    stopSampling();
                    startSampling(j, standardTimer2);
                }
            } else {
                startSampling(j, standardTimer2);
            }
        }
    }

    public final void stopSampling() {
        ScheduledFuture future = this.pollFuture;
        if (future == null) {
            return;
        }
        // false lets a sample already in progress finish instead of interrupting it.
        future.cancel(false);
        this.pollFuture = null;
        this.lastIntervalMs = -1;
    }

    /**
     * Returns null for a null timer, an unreadable file or a malformed line.
     */
    public final CpuReading readCpuUsage(Timer timer) {
        long clockTick = this.clockTicks;
        if (timer != null) {
            // Fields 14-17 of /proc/<pid>/stat, converted from clock ticks to microseconds
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(this.statPath))) {
                long systemTime = timer.a;
                // The reading's timestamp is the sum of the timer's a() and its field a.
                long timestamp = timer.a() + systemTime;
                String[] items = bufferedReader.readLine().split(" ");
                long cpuTime = Long.parseLong(items[13]);
                long cpuSystemTime = Long.parseLong(items[15]);
                long systemCpuTime = Long.parseLong(items[14]);
                long cpuSystemOnlyTime = Long.parseLong(items[16]);
                CpuReadingBuilder b = CpuReading.newBuilder();
                b.copyOnWrite();
                ((CpuReading) b.instance).setTimestamp(timestamp);
                // stime plus cstime (fields 15 and 17) become microseconds: with 100 ticks per
                // second, 250 ticks gives 250 / 100 * 1,000,000 = 2,500,000.
                long systemTimeRounded = Math.round((double) (systemCpuTime + cpuSystemOnlyTime) / clockTick * (long) MICROS_PER_SECOND);
                b.copyOnWrite();
                ((CpuReading) b.instance).setSystemTime(systemTimeRounded);
                // Same conversion for utime plus cutime (fields 14 and 16), stored as the user
                // time.
                long cpuTimeRounded = Math.round((double) (cpuTime + cpuSystemTime) / clockTick * (long) MICROS_PER_SECOND);
                b.copyOnWrite();
                ((CpuReading) b.instance).setUserTime(cpuTimeRounded);
                return (CpuReading) b.build();
            } catch (IOException e) {
                e.getMessage();
                return null;
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
                e.getMessage();
                return null;
            }
        }
        return null;
    }
}
