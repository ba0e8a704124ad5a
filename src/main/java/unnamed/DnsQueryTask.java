/*
 * Runnable that carries up to five untyped arguments plus a flag, and picks one of three jobs by
 * the data byte. Mode 0 runs a request handler and posts the result to the processor's executor.
 * Mode 1 forwards a load error to an event listener. Any other value builds a DNS query for a host
 * name, sends it over UDP to a server, times the reply and reports success or failure through
 * DnsProbe.report. Every path of that last mode ends by invoking the callback. Each mode casts the
 * Object fields to its own types, so the constructor's arguments must match the chosen mode.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.SystemClock;
import android.util.Pair;

import java.io.IOException;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

public final class DnsQueryTask implements Runnable {
    /**
     * Selects the branch in run and therefore how first to fifth are cast; a wrong pairing fails
     * with ClassCastException in run.
     */
    public final byte data;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean last;

    /**
     * Typed constructor for mode 0; it always sets data to 0.
     */
    public DnsQueryTask(RequestProcessor processor, ProcessorRequest request, ImmutableListFactory listFactory, MediaSessionCallbackTask callbackTask, boolean last, ResultCallback resultCallback) {
        this.data = (byte) 0;
        this.first = processor;
        this.second = request;
        this.third = listFactory;
        this.fourth = callbackTask;
        this.last = last;
        this.fifth = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.data) {
            case 0: {
                RequestProcessor processor = (RequestProcessor) this.first;
                ProcessorRequest request = (ProcessorRequest) this.second;
                ImmutableListFactory listFactory = (ImmutableListFactory) this.third;
                MediaSessionCallbackTask callbackTask = (MediaSessionCallbackTask) this.fourth;
                boolean z = this.last;
                ResultCallback resultCallback = (ResultCallback) this.fifth;
                try {
                    // The handler runs on the thread that calls run, and only delivery of its
                    // result moves to processor.executor; a RuntimeException from either handle or
                    // execute goes to resultCallback.onFailure instead of propagating.
                    ProcessorResult result = processor.requestHandler.handle(request, listFactory, processor.config, callbackTask);
                    processor.executor.execute(new ResultDeliveryTask(processor, request, result, z, resultCallback));
                } catch (RuntimeException e) {
                    resultCallback.onFailure(e);
                }
                return;
            }
            case 1: {
                EventListenerForwarder forwarder = (EventListenerForwarder) this.first;
                Pair pair = (Pair) this.second;
                LoadEventInfo loadEventInfo = (LoadEventInfo) this.third;
                ChunkInfo chunkInfo = (ChunkInfo) this.fourth;
                IOException iOException = (IOException) this.fifth;
                // The pair supplies the Integer and MediaPeriodId that lead the argument list;
                // last is passed as the final boolean.
                forwarder.eventDispatcher.eventListener.onLoadError((Integer) pair.first, (MediaPeriodId) pair.second, loadEventInfo, chunkInfo, iOException, this.last);
                return;
            }
            default: {
                String hostName = (String) this.first;
                String serverAddress = (String) this.second;
                Callback callback = (Callback) this.third;
                DnsTestType dnsTestType = (DnsTestType) this.fourth;
                TestType testType = (TestType) this.fifth;
                boolean flag = this.last;
                // The start time is taken before the query is encoded, so the measured duration
                // also covers encoding, resolving and the socket round trip.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                byte[] header = DnsProbe.queryHeader;
                hostName.getClass();
                List labels = new RegexMatcher("\\.").split(hostName);
                List trimmedLabels;
                // drop trailing empty labels
                trim: {
                    if (!labels.isEmpty()) {
                        // The iterator starts past the end and walks backward. After previous()
                        // returns a non-empty label, nextIndex() is that label's index, so taking
                        // index + 1 items keeps everything up to it. For example, ["a", "b", "",
                        // ""] stops at "b" with index 1 and keeps ["a", "b"]. Empty labels in the
                        // middle are kept.
                        ListIterator iterator = labels.listIterator(labels.size());
                        while (iterator.hasPrevious()) {
                            if (((String) iterator.previous()).length() != 0) {
                                trimmedLabels = CollectionsKt.take((Iterable) labels, iterator.nextIndex() + 1);
                                break trim;
                            }
                        }
                    }
                    // Reached when there are no labels or all of them are empty, so the encoded
                    // name has no labels.
                    trimmedLabels = EmptyList.INSTANCE;
                }
                String[] parts = (String[]) ((Collection) trimmedLabels).toArray(new String[0]);
                byte[] encodedName = new byte[0];
                for (String host : parts) {
                    // Each label is written in DNS form, as one length byte taken from the
                    // string's length followed by the label's encoded bytes.
                    byte[] lengthPrefix = {(byte) host.length()};
                    byte[] bytes = host.getBytes(CharsetHolder.CHARSET);
                    bytes.getClass();
                    encodedName = DnsProbe.concat(encodedName, DnsProbe.concat(lengthPrefix, bytes));
                }
                // The query is the fixed header, then the length-prefixed labels, then the fixed
                // footer.
                byte[] domainBytes = DnsProbe.concat(DnsProbe.concat(header, encodedName), DnsProbe.queryFooter);
                // Tags this thread's socket traffic with the thread id in the platform's traffic
                // statistics.
                TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
                boolean debug = DebugFlags.enabled;
                try {
                    int transactionId = (int) (Math.random() * 65536.0);
                    ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.EXECUTOR;
                    if (transactionId > Math.pow(2.0, 31.0) || transactionId < 0) {
                        throw new Exception(StringUtils.wrap(transactionId, "Integer value ", " is larger than 2^31"));
                    }
                    // The 16-bit id is written big-endian over bytes 0 and 1 of the query. For
                    // example, 0x1234 becomes 0x12 and then 0x34.
                    System.arraycopy(new byte[]{(byte) (transactionId >>> 8 & 0xff), (byte) (transactionId & 0xff)}, 0, domainBytes, 0, 2);
                    // The server string is resolved with InetAddress.getByName and sent to on DNS
                    // port 53; a resolving error lands in the catch block as a failure.
                    DatagramPacket datagramPacket = new DatagramPacket(domainBytes, domainBytes.length, InetAddress.getByName(serverAddress), 53);
                    byte[] buffer = new byte[1024];
                    // Replies larger than the 1024-byte buffer are truncated by the datagram
                    // socket.
                    DatagramPacket datagramPacket2 = new DatagramPacket(buffer, 1024);
                    DatagramSocket datagramSocket = new DatagramSocket();
                    datagramSocket.send(datagramPacket);
                    // The timeout is set before the receive, so the receive waits at most 2000 ms
                    // and then throws, which counts as a failure.
                    datagramSocket.setSoTimeout(2000);
                    datagramSocket.receive(datagramPacket2);
                    byte[] data = datagramPacket2.getData();
                    data.getClass();
                    // The reply must echo the transaction id in its first two bytes. On a mismatch
                    // the callback is invoked here, and the thrown IOException makes the catch
                    // block report a failure and invoke the callback again.
                    if (domainBytes[0] != data[0] || domainBytes[1] != data[1]) {
                        callback.invoke();
                        throw new IOException("Different transaction ids");
                    }
                    // By the DNS header layout, byte 7 is the low byte of the answer count, so a
                    // non-zero value means the reply carries answers.
                    byte responseFlags = data[7];
                    int elapsedMs = (int) (SystemClock.elapsedRealtime() - elapsedRealtime);
                    int eventId;
                    // The event id depends on whether answers are present, on the test type's
                    // ordinal and on the flag. Ordinal 0 gives 121 or 125 with answers and 120 or
                    // 124 without; ordinal 1 gives 123 or 127 with answers and 122 or 126 without;
                    // any other ordinal gives 119. For example, ordinal 1, flag false and answers
                    // present give 127.
                    if (responseFlags != 0) {
                        dnsTestType.toString();
                        Objects.toString(testType);
                        int ordinal = dnsTestType.ordinal();
                        if (ordinal == 0) {
                            eventId = flag ? 121 : 125;
                        } else if (ordinal == 1) {
                            eventId = flag ? 123 : 127;
                        } else {
                            eventId = 119;
                        }
                    } else {
                        dnsTestType.toString();
                        Objects.toString(testType);
                        int ordinal = dnsTestType.ordinal();
                        if (ordinal == 0) {
                            eventId = flag ? 120 : 124;
                        } else if (ordinal == 1) {
                            eventId = flag ? 122 : 126;
                        } else {
                            eventId = 119;
                        }
                    }
                    // A success is reported as a single measurement carrying the round-trip time
                    // in milliseconds.
                    MeasurementCounter stats = new MeasurementCounter();
                    stats.count = 1;
                    stats.durationMs = elapsedMs;
                    DnsProbe.report((byte) eventId, testType, serverAddress, hostName, stats);
                    callback.invoke();
                } catch (Exception e2) {
                    e2.getMessage();
                    boolean debugEnabled = DebugFlags.enabled;
                    int eventId = flag ? 118 : 119;
                    FailureCounter failure = new FailureCounter();
                    failure.count = 1;
                    DnsProbe.report((byte) eventId, testType, serverAddress, hostName, failure);
                    callback.invoke();
                }
                return;
            }
        }
    }

    /**
     * General constructor: data chooses the branch in run, and each argument lands in the slot of
     * the same name.
     */
    public DnsQueryTask(Object first, Object second, Object third, Object fourth, Serializable fifth, boolean last, byte data) {
        this.data = data;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.last = last;
    }
}
