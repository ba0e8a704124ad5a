/*
 * Returns a ShellCommandRunner as the StringArrayMapper that runs command arrays.
 */
package com.misavel.prevention;

public abstract class CommandRunnerFactory {
    public static final StringArrayMapper create() {
        return new ShellCommandRunner();
    }
}
