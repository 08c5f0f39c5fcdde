/*
 * Holds two mutable static switches, both false until code assigns them.
 */
package flags;

public class FeatureFlags {
    public static boolean verboseEnabled = false;
    public static boolean debugEnabled;
}
