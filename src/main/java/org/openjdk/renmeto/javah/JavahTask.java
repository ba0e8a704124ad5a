/*
 * Declares the table of command-line options that a javah-style task recognizes, and the exception
 * it raises for bad arguments. Each Option records whether it takes a following argument and the
 * aliases that select it. HiddenOption has the same shape as Option but is a separate subtype.
 * BadArgs builds its message through getMessage(key, args) and carries a flag saying whether usage
 * should be shown.
 */
package org.openjdk.renmeto.javah;

import java.util.concurrent.Callable;

public class JavahTask implements Callable {

    /**
     * Each entry is an anonymous subclass because Option is abstract. The last entry is a hidden
     * option with an empty alias array and no argument.
     */
    static final Option[] recognizedOptions = {
        new Option(true, "-o") {
        },
        new Option(true, "-d") {
        },
        new HiddenOption(true, "-td") {
        },
        new Option(false, "-v", "-verbose") {
        },
        new Option(false, "-h", "-help", "--help", "-?") {
        },
        new HiddenOption(false, "-trace") {
        },
        new Option(false, "-version") {
        },
        new HiddenOption(false, "-fullversion") {
        },
        new Option(false, "-jni") {
        },
        new Option(false, "-force") {
        },
        new HiddenOption(false, "-Xnew") {
        },
        new HiddenOption(false, "-llni", "-Xllni") {
        },
        new HiddenOption(false, "-llnidouble") {
        },
        new HiddenOption(false) {
        }
    };

    abstract static class Option {

        /**
         * aliases holds every spelling that selects one option, e.g. "-h", "-help", "--help" and
         * "-?" for the help entry.
         */
        Option(boolean hasArg, String... aliases) {
            this.hasArg = hasArg;
            this.aliases = aliases;
        }

        final boolean hasArg;
        final String[] aliases;
    }

    static abstract class HiddenOption extends Option {

        HiddenOption(boolean hasArg, String... aliases) {
            super(hasArg, aliases);
        }
    }

    /**
     * BadArgs is an inner class, not a static one, so creating it needs an enclosing JavahTask
     * instance.
     */
    public class BadArgs extends Exception {

        private static final long serialVersionUID = 1479361270874789045L;

        BadArgs(String key, Object... args) {
            super(getMessage(key, args));
            this.key = key;
            this.args = args;
        }

        /**
         * Returns this so the flag can be set in the same expression that creates the exception,
         * as in throw new BadArgs(key).showUsage(true).
         */
        BadArgs showUsage(boolean b) {
            showUsage = b;
            return this;
        }

        final String key;
        final Object[] args;
        boolean showUsage;
    }
}
