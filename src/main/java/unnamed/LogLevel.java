/*
 * Four log severities, each carrying an int rank from 0 for DEBUG to 3 for ERROR.
 */
package unnamed;

public enum LogLevel {
   DEBUG(0),
   INFO(1),
   WARN(2),
   ERROR(3);

   int levelInt;

   LogLevel(int levelInt) {
      this.levelInt = levelInt;
   }
}
