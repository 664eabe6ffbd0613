/*
 * Appends "/" only to a non-empty path lacking one, so "a/b" becomes "a/b/" and "" stays "".
 */
package ixrerex.core;

import kotlin.text.StringsKt;

public abstract class PathUtils {
    public static final String withTrailingSlash(String path) {
        return path + ((path.length() <= 0 || StringsKt.endsWith(path, "/", false)) ? "" : "/");
    }
}
