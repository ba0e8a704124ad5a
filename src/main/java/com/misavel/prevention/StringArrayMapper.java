/*
 * Turns an array of strings into a ShellCommandResult.
 */
package com.misavel.prevention;

public interface StringArrayMapper {
    ShellCommandResult map(String[] strings);
}
