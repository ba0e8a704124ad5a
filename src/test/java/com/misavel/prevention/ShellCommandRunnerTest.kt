/*
 * Runs a real shell command and checks that its output comes back with a newline after every line,
 * including the last; classifyFailure maps error text to a status.
 */
package com.misavel.prevention

import org.junit.Assert.assertEquals
import org.junit.Test

class ShellCommandRunnerTest {
    @Test
    fun aCommandsOutputComesBackLineByLineAndItsFailureTextIsClassified() {
        val runner = ShellCommandRunner()

        val result = runner.map(arrayOf("sh", "-c", "echo one; echo two"))
        assertEquals(CommandStatus.SUCCESS, result.resultType)
        assertEquals("one\ntwo\n", result.output)

        assertEquals(CommandStatus.PERMISSION_DENIED, runner.classifyFailure("ls: /data: Permission denied\n"))
        assertEquals(CommandStatus.COMMAND_NOT_FOUND, runner.classifyFailure("sh: su: command not found\n"))
        // A lowercase message with no command prefix is not recognised.
        assertEquals(CommandStatus.UNKNOWN, runner.classifyFailure("permission denied\n"))
    }
}
