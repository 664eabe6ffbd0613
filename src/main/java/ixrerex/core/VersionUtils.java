/*
 * Returns the first three-part dotted number in the fixed build string, giving "4.10.0" without
 * the "(7)", or an empty string if nothing matches.
 */
package ixrerex.core;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public abstract class VersionUtils {
    public static final Regex versionPattern = new Regex("(\\d+\\.)(\\d+\\.)(\\d+)");

    public static final String getVersion() {
        String value;
        MatchResult result = versionPattern.find("4.10.0 (7)", 0);
        return (result == null || (value = result.getValue()) == null) ? "" : value;
    }
}
