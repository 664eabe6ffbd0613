/*
 * Declares onDataReceived for incoming bytes and a nested listener reporting start, stop, error
 * text, byte chunks and JSON messages.
 */
package com.jallelor.sdk.transport;

import org.jetbrains.annotations.NotNull;

public interface Transport {
    interface SessionEventListener
    {
        void onStart();

        void onStop();

        void onError( @NotNull String error );

        void onChunk( @NotNull byte[] chunkData );

        void onMessage( @NotNull String messageJson );
    }
    void onDataReceived( @NotNull byte[] data );
}
