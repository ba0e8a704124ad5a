/*
 * Lists TCP and UDP connections by running "netstat -tu -W" through the injected
 * StringArrayMapper. readConnections treats any non-success status as no data. Otherwise it splits
 * the output into lines, keeps only the lines parseLine accepts, and passes them to
 * dedupeConnections. Only the first occurrence of each connection survives, in the order netstat
 * printed them.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import unnamed.jh6;

public final class NetstatParser {
    public static final NetstatParser.Companion Companion = new NetstatParser.Companion(null);
    public static final int STABILITY = 8;
    public final StringArrayMapper executor;
    public final String[] command;

    public NetstatParser(StringArrayMapper executor) {
        this.executor = executor;
        // -t and -u limit netstat to TCP and UDP sockets, and -W asks for addresses without
        // truncation, which parseLine expects as single whitespace-free fields.
        this.command = new String[]{"netstat", "-tu", "-W"};
    }

    /**
     * Empty input is returned as the same list. Otherwise each connection is compared with every
     * one kept so far, which is quadratic. It is dropped when it matches one on foreign address,
     * local address, state and type, or when equals reports a match.
     */
    public final List<ConnectionInfo> dedupeConnections(List<ConnectionInfo> connectionInfos) {
        if (connectionInfos.isEmpty()) {
            return connectionInfos;
        }
        ArrayList<ConnectionInfo> filtered = new ArrayList<>();
        outer:
        for (ConnectionInfo connection : connectionInfos) {
            for (ConnectionInfo existing : filtered) {
                if (jh6.g(existing.getForeignAddress(), connection.getForeignAddress()) && jh6.g(existing.getLocalAddress(), connection.getLocalAddress()) && jh6.g(existing.getState(), connection.getState()) && jh6.g(existing.getType(), connection.getType()) || existing.equals(connection)) {
                    continue outer;
                }
            }
            filtered.add(connection);
        }
        return filtered;
    }

    public final List readConnections() {
        ShellCommandResult result = this.executor.map(this.command);
        // Any non-success status is logged and gives the empty list instead of a partial list.
        if (result.getResultType() != CommandStatus.SUCCESS) {
            LogUtils.logError(this, "Command result: " + result.getResultType().name(), null, null, 6, null);
            return CollectionsKt.emptyList();
        }
        // Splits on "\n" only, so a trailing "\r" would stay on the last field of a line.
        String[] lines = (String[]) StringsKt.split(result.getOutput(), new String[]{"\n"}, false, 0).toArray(new String[0]);
        List<ConnectionInfo> connections = new ArrayList<>();
        for (String line : lines) {
            ConnectionInfo connectionInfo = this.parseLine(line);
            if (connectionInfo != null) {
                connections.add(connectionInfo);
            }
        }

        return this.dedupeConnections(connections);
    }

    public final ConnectionInfo parseLine(String line) {
        // Splits on runs of whitespace. A line with leading whitespace gets an empty first segment
        // and is rejected by the protocol check below.
        String[] segments = (String[]) new Regex("\\s+")
                .split(line, 0)
                .toArray(new String[0]);

        // A substring match on the uppercased name accepts "tcp6" and "udp6" as well. Header lines
        // such as "Proto Recv-Q ..." and empty lines are rejected here and give null.
        String protocolString = segments[0].toUpperCase(Locale.ROOT);
        if (!StringsKt.contains(protocolString, "TCP", false) && !StringsKt.contains(protocolString, "UDP", false)) {
            return null;
        }
        return new ConnectionInfo(protocolString, segments[3], segments[4], segments.length == 6 ? segments[5] : "");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
