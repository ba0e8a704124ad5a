package com.misavel.prevention;

/**
 * Outcome of a shell command run by ShellCommandRunner (written from its callers).
 */
public enum CommandStatus {
   SUCCESS,
   PERMISSION_DENIED,
   COMMAND_NOT_FOUND,
   UNKNOWN
}
