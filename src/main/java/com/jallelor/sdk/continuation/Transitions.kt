/*
 * Wires one capture session: construction starts coroutines that build two helper objects through
 * cached reflective constructors taking the Context, create a FrameInput, and collect seven event
 * streams from floatConfig, each into its own collector. It then builds a state machine that
 * starts in State.Initial and passes every transition to a listener running on a dedicated
 * single-thread context. The lateinit fields are filled asynchronously, so code that reads them
 * must run after their coroutines finish. The state machine is assigned only after all these
 * coroutines have been launched.
 */
package com.jallelor.sdk.continuation

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.contract.Clock
import com.jallelor.sdk.model.FeatureResult
import com.jallelor.sdk.model.FrameSink
import com.jallelor.sdk.contract.FrameSource
import com.jallelor.sdk.model.SampleSource
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.model.Signer
import com.jallelor.sdk.contract.StateListener
import com.jallelor.sdk.core.AssuranceProvider
import com.jallelor.sdk.core.ReflectionCache
import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.input.FrameInput
import com.jallelor.sdk.factories.Factory
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CoroutineUtils
import com.tinder.StateMachine
import java.lang.reflect.Constructor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import org.json.JSONObject

/**
 * The constructor is private, so instances can only be created by code inside this class.
 */
class Transitions private constructor(
    context: Context,
    floatConfig: SessionStreams,
    sessionId: String,
    encoder: FeatureResult,
    frameSource: FrameSource,
    resourceProvider: Signer,
    clock: Clock,
    stateListener: StateListener,
    cryptoHelper: AssuranceProvider,
    nativeBridge: FrameSink,
    frameSender: SampleSource,
    responseCallback: Factory<JSONObject>,
    dispatcher: CoroutineDispatcher
) : BaseCoroutineScope(dispatcher), AbortListener {

    /**
     * Typed Any because the object's class is resolved at runtime and only reached through
     * reflection; reading it before the coroutine assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pendingAction: Any
    /**
     * Set asynchronously by its own coroutine in init, so the same uninitialized-read rule
     * applies.
     */
    private lateinit var frameInput: FrameInput
    private lateinit var pendingPayload: Any

    private val context: Context = context
    private val floatConfig: SessionStreams = floatConfig
    private val sessionId: String = sessionId
    private val encoder: FeatureResult = encoder
    private val frameSource: FrameSource = frameSource
    private val resourceProvider: Signer = resourceProvider
    private val clock: Clock = clock
    private val stateListener: StateListener = stateListener
    private val cryptoHelper: AssuranceProvider = cryptoHelper
    private val nativeBridge: FrameSink = nativeBridge
    private val frameSender: SampleSource = frameSender
    private val responseCallback: Factory<JSONObject> = responseCallback
    /**
     * Read once from resourceProvider at construction; later changes in the provider are not
     * reflected here.
     */
    private val cipher: KeyType = resourceProvider.keyType()
    private val stateStore: SequenceCounter = SequenceCounter()

    private val stateMachine: StateMachine<State, Event, Outcome>

    init {
        CoroutineUtils.logState(this)
        // Runs on Dispatchers.Default; pendingAction is always assigned before pendingPayload
        // because both are set in sequence inside this one coroutine.
        launch(Dispatchers.Default) {
            // Both instances are built through constructors that are looked up once and cached by key.
            pendingAction = try {
                val cache = ReflectionCache.constructors
                // On a cache miss the class is resolved and its Context constructor stored, so
                // later instances skip resolveClass.
                var constructor: Any? = cache[-758649130]
                if (constructor == null) {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    constructor = (ReflectionCache.resolveClass(
                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 29,
                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        27 - View.MeasureSpec.getMode(0)
                    ) as Class<*>).getDeclaredConstructor(Context::class.java)
                    cache[-758649130] = constructor
                }
                (constructor as Constructor<*>).newInstance(context)
            } catch (e: Throwable) {
                // newInstance wraps a constructor's own exception in InvocationTargetException;
                // rethrowing the cause surfaces the real error, and it goes to the coroutine, not
                // to whoever constructed this object.
                throw e.cause ?: e
            }
            // Same lookup-or-resolve pattern as above, under a different cache key.
            pendingPayload = try {
                val cache = ReflectionCache.constructors
                var constructor: Any? = cache[-47722763]
                if (constructor == null) {
                    val first = TextUtils.indexOf("", '0', 0) + 32
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    constructor = (ReflectionCache.resolveClass(
                        first,
                        (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                        127 - Color.argb(0, 0, 0, 0)
                    ) as Class<*>).getDeclaredConstructor(Context::class.java)
                    cache[-47722763] = constructor
                }
                (constructor as Constructor<*>).newInstance(context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        launch {
            frameInput = FrameInput(context)
        }
        // Each collect suspends for the lifetime of its stream, so every stream gets its own
        // launch to be collected concurrently.
        launch {
            floatConfig.streamerEvents().collect(StreamerCollector(this, this@Transitions))
        }
        launch {
            floatConfig.scannerEvents().collect(ScannerCollector(this, this@Transitions))
        }
        launch {
            // Unlike the other streams, viewEvents is passed through g_2.w before it is collected.
            g_2.w(floatConfig.viewEvents()).collect(ViewCollector(this, this@Transitions))
        }
        launch {
            floatConfig.cameraEvents().collect(CameraEventCollector(this, this@Transitions))
        }
        launch {
            // These two collectors receive only this instance, not the launching coroutine scope.
            floatConfig.pendingEvents().collect(PendingEventCollector(this@Transitions))
        }
        launch {
            floatConfig.stateEvents().collect(NewStateCollector(this@Transitions))
        }
        launch {
            floatConfig.statusEvents().collect(StatusCollector(this, this@Transitions))
        }
        stateMachine = StateMachine.create<State, Event, Outcome> {
            // One dedicated thread is created per instance; handing it to StateChangeLauncher runs
            // transition side effects one after another instead of on the caller's thread.
            val actionsContext = newSingleThreadContext("ActionsContext")
            initialState(State.Initial)
            state<State.Initial> {
                GraphConfigurer()
            }
            state<State.Running> {
                CaseTransitionBinder()
            }
            state<State.Stopped> {
                TransitionConfigurator()
            }
            state<State.Done> {
                StateBuilder()
            }
            state<State.Failed> {
                TransitionRegistrar()
            }
            state<State.Cancelled> {
                StateGraphConfigurator()
            }
            state<State.Ready> {
                // Ready is configured with the same binder class as Running.
                CaseTransitionBinder()
            }
            // The listener is notified of every transition this machine makes.
            onTransition(StateChangeLauncher(this, this@Transitions, actionsContext))
        }
    }
}
