/*
 * Forwards each progress callback to an optional next listener, so subclasses can override one
 * callback and still pass the event down the chain. Every callback reads the single final
 * `delegate` field. A null `delegate` ends the chain. If a delegate returns the
 * coroutine-suspended marker, that marker is passed back up so the caller's coroutine suspends.
 * Otherwise the result is discarded and `Unit` is returned.
 */
package ixrerex.core;

import com.ixrerex.core.network.DownloadTask;

import intrinsics.CoroutineIntrinsicsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChainedProgressListener implements DownloadTask.ProgressListener<Boolean> {
    /**
     * Null marks the end of the chain. The field is final and set only through the constructor.
     */
    public final ChainedProgressListener delegate;

    public ChainedProgressListener() {
        this(null);
    }

    @Override // com.ixrerex.core.network.DownloadTask.ProgressListener
    public boolean isRateLimitExceeded() {
        // With no delegate the limit is reported as not exceeded, so a chain of any length answers
        // false unless some subclass overrides this.
        ChainedProgressListener listener = this.delegate;
        if (listener != null) {
            return listener.isRateLimitExceeded();
        }
        return false;
    }

    @Override // com.ixrerex.core.network.DownloadTask.ProgressListener
    @Nullable
    public Object onProgressDone(@Nullable Boolean result, @NotNull Continuation<? super Unit> continuation) {
        ChainedProgressListener listener = this.delegate;
        if (listener != null) {
            Object onProgressDone = listener.onProgressDone(result, continuation);
            // The suspended marker must be returned unchanged, because replacing it with `Unit`
            // would tell the caller the call finished while the delegate is still running.
            if (onProgressDone == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
                return onProgressDone;
            }
        }
        return Unit.INSTANCE;
    }

    @Override // com.ixrerex.core.network.DownloadTask.ProgressListener
    @Nullable
    public Object onProgressException(@NotNull Exception exc, @NotNull Continuation<? super Unit> continuation) {
        ChainedProgressListener listener = this.delegate;
        if (listener != null) {
            Object onProgressException = listener.onProgressException(exc, continuation);
            if (onProgressException == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
                return onProgressException;
            }
        }
        return Unit.INSTANCE;
    }

    @Override // com.ixrerex.core.network.DownloadTask.ProgressListener
    @Nullable
    public Object onProgressUpdate(float progress, @NotNull Continuation<? super Unit> continuation) {
        ChainedProgressListener listener = this.delegate;
        if (listener != null) {
            Object onProgressUpdate = listener.onProgressUpdate(progress, continuation);
            if (onProgressUpdate == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
                return onProgressUpdate;
            }
        }
        return Unit.INSTANCE;
    }

    public ChainedProgressListener(ChainedProgressListener delegate) {
        this.delegate = delegate;
    }
}
