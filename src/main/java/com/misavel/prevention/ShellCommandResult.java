/*
 * Value object pairing a command status with its output text, with equality, hashing and text form
 * built from both fields.
 */
package com.misavel.prevention;

import unnamed.jh6;
import unnamed.FloatHasher;

public final class ShellCommandResult {
   public final CommandStatus resultType;
   public final String output;

   public ShellCommandResult(CommandStatus resultType, String output) {
      this.resultType = resultType;
      this.output = output;
   }

   public final String getOutput() {
      return this.output;
   }

   public final CommandStatus getResultType() {
      return this.resultType;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShellCommandResult)) {
         return false;
      } else {
         ShellCommandResult result = (ShellCommandResult)other;
         // Status is compared by reference, so two results are equal only with the same status
         // instance and outputs that jh6.g accepts.
         if (this.resultType != result.resultType) {
            return false;
         } else if (!jh6.g(this.output, result.output)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Example: a status hash of 2 and output "a" (hash 97) give 2 * 31 + 97 = 159; larger values
      // wrap around in int arithmetic.
      return this.resultType.hashCode() * 31 + this.output.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("ShellCommandResult(resultType=");
      builder.append(this.resultType);
      builder.append(", output=");
      return FloatHasher.appendAndClose(builder, this.output, ')');
   }
}
