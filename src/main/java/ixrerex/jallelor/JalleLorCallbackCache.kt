/*
 * Registers itself as the listener of its own launcher, records the kind and argument of the
 * latest callback, and forwards each callback to a weakly held delegate while that delegate is
 * still reachable. When a delegate attaches, the recorded callback is replayed to it so it sees
 * the most recent state. State, payload and delegate are read and written only under this
 * instance's lock.
 */
package ixrerex.jallelor

import com.jallelor.sdk.JalleLor.Canceler
import com.jallelor.sdk.JalleLor.FailureResult
import com.jallelor.sdk.JalleLor.SuccessResult
import com.jallelor.sdk.JalleLorCallbackLauncher
import com.jallelor.sdk.core.exception.JalleLorException
import java.lang.ref.WeakReference
import vg.PairFactory

/**
 * Caches jalleLor callback results and replays the last callback to a reattached listener.
 */
internal class JalleLorCallbackCache : JalleLorCallbackLauncher.Listener {
    val launcher: JalleLorCallbackLauncher = JalleLorCallbackLauncher()
    /**
     * A weak reference lets a collected delegate disappear; after that, callbacks are still
     * recorded but go to no one until the next attach.
     */
    private var delegateRef: WeakReference<JalleLorCallbackLauncher.Listener>? = null
    /**
     * Only the latest callback is kept, and each new callback overwrites it.
     */
    private var state = JalleLorCallbackState.NONE
    /**
     * onConnected and onConnecting do not change this, and their replay does not read it.
     */
    private var payload: Any? = null

    init {
        launcher.setListener(this)
    }

    /**
     * Attaches a listener and replays the last cached callback to it.
     */
    @Synchronized
    fun attach(delegate: JalleLorCallbackLauncher.Listener) {
        delegateRef = WeakReference(delegate)
        launcher.setListener(this)
        // For example, if the last callback was onProcessing(0.5, "x"), attaching calls
        // delegate.onProcessing(0.5, "x") at once; NONE means no callback has arrived yet.
        when (state) {
            JalleLorCallbackState.ON_CANCELED -> delegate.onCanceled(payload as Canceler)
            JalleLorCallbackState.ON_CONNECTED -> delegate.onConnected()
            JalleLorCallbackState.ON_CONNECTING -> delegate.onConnecting()
            JalleLorCallbackState.ON_ERROR -> delegate.onError(payload as JalleLorException)
            JalleLorCallbackState.ON_FAILURE -> delegate.onFailure(payload as FailureResult)
            JalleLorCallbackState.ON_PROCESSING -> {
                // This is the pair stored by onProcessing, and its second value may be null
                // because the message is nullable.
                val pair = payload as Pair<Double, String>
                delegate.onProcessing(pair.first, pair.second)
            }
            JalleLorCallbackState.ON_SUCCESS -> delegate.onSuccess(payload as SuccessResult)
            JalleLorCallbackState.NONE -> Unit
        }
    }

    override fun onCanceled(canceler: Canceler) {
        // The state is updated and forwarded under the same lock as attach, so a new delegate gets
        // either the old state and then this callback, or this callback once.
        synchronized(this) {
            state = JalleLorCallbackState.ON_CANCELED
            payload = canceler
            delegateRef?.get()?.onCanceled(canceler)
        }
    }

    override fun onConnected() {
        synchronized(this) {
            state = JalleLorCallbackState.ON_CONNECTED
            delegateRef?.get()?.onConnected()
        }
    }

    override fun onConnecting() {
        synchronized(this) {
            state = JalleLorCallbackState.ON_CONNECTING
            delegateRef?.get()?.onConnecting()
        }
    }

    override fun onError(exception: JalleLorException) {
        synchronized(this) {
            state = JalleLorCallbackState.ON_ERROR
            payload = exception
            delegateRef?.get()?.onError(exception)
        }
    }

    override fun onFailure(result: FailureResult) {
        synchronized(this) {
            state = JalleLorCallbackState.ON_FAILURE
            payload = result
            delegateRef?.get()?.onFailure(result)
        }
    }

    override fun onProcessing(progress: Double, message: String?) {
        synchronized(this) {
            state = JalleLorCallbackState.ON_PROCESSING
            payload = PairFactory.create(progress, message)
            delegateRef?.get()?.onProcessing(progress, message)
        }
    }

    override fun onSuccess(result: SuccessResult) {
        synchronized(this) {
            state = JalleLorCallbackState.ON_SUCCESS
            payload = result
            delegateRef?.get()?.onSuccess(result)
        }
    }
}
