/*
 * Measures how long a DNS server takes to answer an A-record query for a host name and reports the
 * result through VigoGlobals.vigo. testDnsAsync checks its inputs on the calling thread. On
 * VigoTransportTest.executor it builds the query from queryHeader, the encoded labels and
 * queryTrailer, writes a random transaction id, sends the query over UDP to port 53 and waits up
 * to two seconds for a reply. The elapsed time and a code chosen from the testing point, the reply
 * and the default-server flag go to report. Any failure reports a fallback code with time zero.
 */
package vigo.sdk;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.regex.Pattern;

import vigo.sdk.stun.UtilityException;

public final class VigoDnsResolver {
    /**
     * Both arrays are shared, but concat always returns new arrays, so writing the per-query id
     * into data never changes queryHeader.
     */
    public static final byte[] queryTrailer;
    public static final byte[] queryHeader;

    static {
        "0123456789ABCDEF".toCharArray();
        byte[] BYTE_ONE = {(byte)0x01};
        // transaction id, flags (recursion desired), one question, no other records
        queryHeader = new byte[] {(byte)0x00, (byte)0x00, BYTE_ONE[0], (byte)0x00,
                (byte)0x00, BYTE_ONE[0], (byte)0x00, (byte)0x00,
                (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00};
        // root label terminator, QTYPE A, QCLASS IN
        queryTrailer = new byte[]{(byte)0x00, (byte)0x00, BYTE_ONE[0], (byte)0x00, BYTE_ONE[0]};
    }

    /**
     * Returns a new array of length first.length + second.length holding first, then second;
     * neither input is changed, and a null input throws NullPointerException.
     */
    public static byte[] concat(byte[] first, byte[] second) {

        int fl = first.length;
        int sl = second.length;
        byte[] tmp = (byte[])Array.newInstance(first.getClass().getComponentType(), fl + sl);
        System.arraycopy(first, 0, tmp, 0, fl);
        System.arraycopy(second, 0, tmp, fl, sl);

        return tmp;
    }

    /**
     * The ids are distinct powers of two. Only HOST and REFERENCE get their own result codes; DNS
     * and REFERENCE_DNS fall to the default case.
     */
    public enum TestingPoint {
        DNS(4),
        HOST(2),
        REFERENCE(1),
        REFERENCE_DNS(8);

        public final int id;

        private TestingPoint(int id) {
            this.id = id;
        }
    }


    public static void testDnsAsync(final String domainName, final String dnsServer, final TestingPoint tp, final VigoTransportTest.TestType testType, final boolean isDefaultDnsServer) {
        Context context = VigoGlobals.context;
        // only real host names (not IPv4 literals) are resolved through a valid DNS server
        boolean isHostname = VigoTransportTest.isValidHostname(domainName)
                && VigoTransportTest.isValidHostname(dnsServer)
                && !Pattern.compile("^(([1-9]?\\d|1\\d\\d|2[0-5][0-5]|2[0-4]\\d)\\.){3}([1-9]?\\d|1\\d\\d|2[0-5][0-5]|2[0-4]\\d)$").matcher(domainName).find();
        if (!isHostname) {
            return;
        }

        VigoTransportTest.executor.submit(new Runnable() {
            @Override
            public final void run() {
                String server_addr = dnsServer;
                VigoTransportTest.TestType _testType = testType;
                boolean _isDefaultDnsServer = isDefaultDnsServer;

                    // Taken before the query is built and the server name is looked up, so the
                    // measured time also covers those steps.
                    long sendingTime = SystemClock.elapsedRealtime();
                    byte[] DATA = queryHeader;
                    String[] segments = domainName.split("\\.");
                    byte[] body = new byte[0];

                    // each label is encoded as its length byte followed by its characters
                    for (String segment : segments) {
                        byte[] length = new byte[]{(byte)segment.length()};
                        body = concat(body, concat(length, segment.getBytes()));
                    }
                    DATA = concat(DATA, body);

                    byte[] data = concat(DATA, queryTrailer);
                    // Tags this thread's socket traffic with its thread id so Android's network
                    // statistics can attribute it.
                    TrafficStats.setThreadStatsTag((int) (Thread.currentThread().getId()));

                Context context = VigoGlobals.context;

                byte[] receivedData = null;
                DatagramSocket serverSocket = null;


                try {
                    // A value in 0..65535, written big-endian into the first two bytes of the
                    // query as the transaction id.
                    int uniqueIdentity = (int)(Math.random() * 65536.0D);
                    double maxIntegerBoundary = Math.pow(2.0D, 31.0D);
                    if (uniqueIdentity > (int)maxIntegerBoundary || uniqueIdentity < 0) {
                        throw new UtilityException("Integer value " + uniqueIdentity + " is larger than 2^31");
                    }

                    byte[] shortToBytes = new byte[]{(byte)(uniqueIdentity >>> 8 & 255), (byte)(uniqueIdentity & 255)};
                    System.arraycopy(shortToBytes, 0, data, 0, 2);

                    DatagramPacket datagramPacket = new DatagramPacket(data, data.length, InetAddress.getByName(server_addr), 53);
                    byte[] receiveData = new byte[1024];
                    DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                    serverSocket = new DatagramSocket();
                    serverSocket.send(datagramPacket);
                    // The timeout applies to receive; no reply within 2000 ms throws
                    // SocketTimeoutException, which the catch reports as a failure.
                    serverSocket.setSoTimeout(2000);
                    serverSocket.receive(receivePacket);

                    receivedData = receivePacket.getData();

                    serverSocket.close();
                    // A reply whose first two bytes do not echo the transaction id is treated as a
                    // failure and is not timed.
                    if (data[0] != receivedData[0] || data[1] != receivedData[1]) {
                        throw new IOException("Different transaction ids");
                    }

                    // Byte 7 of the reply is the low byte of the answer count in the DNS header
                    // layout; whether it is zero selects one of the two code tables below.
                    final byte rCode = receivedData[7];

                        long receiverTime = SystemClock.elapsedRealtime();
                        long time = receiverTime - sendingTime;

                        int total = (int)time;
                        int type = 0;

                        // With a nonzero byte 7, HOST gives 121 or 125 and REFERENCE gives 123 or
                        // 127, the lower code for the default server; with zero they give 120 or
                        // 124 and 122 or 126; every other point gives 119.
                        if (rCode != 0) {
                            switch (tp) {
                                case HOST:
                                    type = _isDefaultDnsServer ? 121 : 125;
                                    break;
                                case REFERENCE:
                                    type = isDefaultDnsServer ? 123 : 127;
                                    break;
                                default:
                                    type = 119;
                                    break;
                            }
                        } else {
                            switch (tp) {
                                case HOST:
                                    type = _isDefaultDnsServer ? 120 : 124;
                                    break;
                                case REFERENCE:
                                    type = isDefaultDnsServer ? 122 : 126;
                                    break;
                                default:
                                    type = 119;
                                    break;
                            }
                        }

                        Vigo vigo = VigoGlobals.vigo;
                        // Without a Vigo instance the measurement is dropped; the socket is
                        // already closed here.
                        if (vigo == null) {
                            return;
                        }
                        try {
                            byte[] domain = domainName.getBytes("UTF-8");
                            VigoGlobals.vigo.report(_testType, (byte) type, total, server_addr, domain);
                        }
                        catch (UnsupportedEncodingException e){
                            // Java requires UTF-8 support, so this branch only keeps the report
                            // going with an empty domain.
                            byte[] domain = new byte[0];
                            VigoGlobals.vigo.report(_testType, (byte) type, total, server_addr, domain);
                        }
                } catch (Exception error) {
                    error.getMessage();
                    Context errorContext = VigoGlobals.context;
                    // Lookup errors, timeouts, id mismatches and send failures all report code 118
                    // for the default server or 119 otherwise, with time 0.
                    int backObj = isDefaultDnsServer ? 118 : 119;
                    if(VigoGlobals.vigo != null) {
                        try {
                            byte[] domain = domainName.getBytes("UTF-8");
                            VigoGlobals.vigo.report(_testType, (byte) backObj, 0, server_addr, domain);
                        }
                        catch (UnsupportedEncodingException e){
                            byte[] domain = new byte[0];
                            VigoGlobals.vigo.report(_testType, (byte) backObj, 0, server_addr, domain);
                        }
                    }

                    // The socket is null when the failure came before it was created, so it is
                    // only closed when it exists.
                    if (serverSocket != null) {
                        serverSocket.close();
                    }
                }
            }
        });

    }
}
