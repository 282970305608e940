/*
 * A single global switch, off by default, that any code can read or set.
 */
package b.f.a.d;

public class LogConfig {
    public static boolean loggerEnable = false;
}
