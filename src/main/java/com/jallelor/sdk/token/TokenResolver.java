/*
 * Maps a short payload to a token string; the result may be null, the argument not.
 */
package com.jallelor.sdk.token;

import com.jallelor.sdk.double_values.Payload;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TokenResolver {
    @Nullable
    String resolve( @NotNull Payload shortPayload);
}
