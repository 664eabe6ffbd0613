/*
 * Declares a single setter that accepts any `CheckHandler` and may throw any exception.
 */
package ixrerex.core;

import com.ixrerex.core.handler.CheckHandler;

import org.jetbrains.annotations.NotNull;

public interface CheckHandlerTarget {
    void setCheckHandler(@NotNull CheckHandler<?> checkHandler) throws Exception;
}
