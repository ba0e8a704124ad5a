/*
 * Runs a command array as a child process and collects its standard output line by line. The
 * status starts as UNKNOWN and becomes SUCCESS once the output ends; a non-zero exit code replaces
 * it with a category guessed from the output text. The process is destroyed in every case.
 */
package com.misavel.prevention;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.StringUtils;

public final class ShellCommandRunner implements StringArrayMapper {
   @Override
   public ShellCommandResult map(String[] command) {
      command.getClass();
      CommandStatus status = CommandStatus.UNKNOWN;
      StringBuilder output = new StringBuilder();
      Process process = null;

      try {
         process = Runtime.getRuntime().exec(command);
         // Only standard output is read, so classifyFailure sees only what the command wrote
         // there.
         BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

         while(true) {
            String line = reader.readLine();
            if (line == null) {
               status = CommandStatus.SUCCESS;
               // exitValue throws IllegalThreadStateException if the process is still running
               // after stdout closes; that exception is caught and logged below.
               if (process.exitValue() != 0) {
                  status = classifyFailure(output.toString());
               }
               break;
            }

            output.append(line).append("\n");
         }
      } catch (IOException e) {
         LogUtils.logError(this, String.valueOf(e.getMessage()), null, null, 6, null);
      } catch (SecurityException e) {
         LogUtils.logError(this, String.valueOf(e.getMessage()), null, null, 6, null);
      } catch (IllegalThreadStateException e) {
         LogUtils.logError(this, String.valueOf(e.getMessage()), null, null, 6, null);
      } finally {
         if (process != null) {
            process.destroy();
         }
      }

      return new ShellCommandResult(status, output.toString());
   }

   public final CommandStatus classifyFailure(String output) {
      // Both words must appear; for example, "sh: x: Permission denied" gives PERMISSION_DENIED.
      // Otherwise "command not found" gives COMMAND_NOT_FOUND, and anything else gives UNKNOWN.
      if (StringUtils.contains(output, "Permission", false) && StringUtils.contains(output, "denied", false)) {
         return CommandStatus.PERMISSION_DENIED;
      } else {
         return StringUtils.contains(output, "command not found", false) ? CommandStatus.COMMAND_NOT_FOUND : CommandStatus.UNKNOWN;
      }
   }
}
