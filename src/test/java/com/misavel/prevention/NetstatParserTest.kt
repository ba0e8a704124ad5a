/*
 * Checks NetstatParser against canned netstat output fed through a StringArrayMapper that records
 * each command. The parser runs netstat -tu -W once, skips the two header lines, keeps a repeated
 * socket only once and reports protocols in upper case; a permission-denied result gives an empty
 * list.
 */
package com.misavel.prevention

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NetstatParserTest {
    @Test
    fun theConnectionScanKeepsEachTcpAndUdpSocketOnceAndSkipsHeaderLines() {
        val output = """
            Active Internet connections (w/o servers)
            Proto Recv-Q Send-Q Local Address           Foreign Address         State
            tcp        0      0 10.0.2.15:41234         142.250.74.46:443       ESTABLISHED
            tcp6       0      0 ::ffff:10.0.2.15:5555   ::ffff:10.0.2.2:60000   TIME_WAIT
            tcp        0      0 10.0.2.15:41234         142.250.74.46:443       ESTABLISHED
            udp        0      0 0.0.0.0:68              0.0.0.0:*
        """.trimIndent() + "\n"
        val commands = mutableListOf<List<String>>()
        val parser = NetstatParser(StringArrayMapper { command ->
            commands.add(command.toList())
            ShellCommandResult(CommandStatus.SUCCESS, output)
        })

        @Suppress("UNCHECKED_CAST")
        val connections = parser.readConnections() as List<ConnectionInfo>

        // Exactly one command is run, with these arguments.
        assertEquals(listOf(listOf("netstat", "-tu", "-W")), commands)
        // The repeated first tcp row yields no second entry, so four socket rows give three
        // connections.
        assertEquals(listOf("TCP", "TCP6", "UDP"), connections.map { it.type })
        assertEquals("142.250.74.46:443", connections[0].foreignAddress)
        assertEquals("TIME_WAIT", connections[1].state)
        // The udp row has no State column, so its state is empty.
        assertEquals("", connections[2].state)

        val denied = NetstatParser(StringArrayMapper { ShellCommandResult(CommandStatus.PERMISSION_DENIED, "") })
        assertTrue(denied.readConnections().isEmpty())
    }
}
