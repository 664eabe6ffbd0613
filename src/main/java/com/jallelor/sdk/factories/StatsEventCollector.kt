/*
 * Builds a JSON stats payload for an event type, at most once per type for each collector. The
 * collector owns one ServiceLocator as its module registry and exposes it through getStage. It
 * also exposes a ComponentProvider whose seven getters each hand back one helper built around this
 * collector. The serializer keeps a fixed list of metrics fed by the registry's module sources and
 * by the context. Each create call first passes the event to the EventListener metrics. Only for a
 * type not seen before does it let every accepting metric write into a fresh JSONObject, then add
 * the event_type and timestamp fields.
 */
package com.jallelor.sdk.factories

import android.content.Context
import com.jallelor.sdk.contracts.ModuleRegistry
import com.jallelor.sdk.handler.EventHandler
import com.jallelor.sdk.metrics.BatteryChargingSensor
import com.jallelor.sdk.metrics.BatteryLevelMetric
import com.jallelor.sdk.metrics.DeviceMetric
import com.jallelor.sdk.metrics.EventListener
import com.jallelor.sdk.metrics.FloatMetric
import com.jallelor.sdk.metrics.MessageBase
import com.jallelor.sdk.metrics.Processor
import com.jallelor.sdk.metrics.SessionFlow
import com.jallelor.sdk.metrics.TimestampMetric
import com.jallelor.sdk.preview.BooleanMetric
import com.jallelor.sdk.preview.CallbackRegistry
import com.jallelor.sdk.preview.ComponentProvider
import com.jallelor.sdk.preview.Disposable
import com.jallelor.sdk.preview.FloatProvider
import com.jallelor.sdk.preview.FrameCollector
import com.jallelor.sdk.preview.PreviewListener
import com.jallelor.sdk.preview.ResultListener
import com.jallelor.sdk.routing.UtcClock
import java.util.Locale
import kotlinx.coroutines.flow.g_2
import org.json.JSONObject

/**
 * The context is not stored; it is only handed to the SessionFlow and battery metrics while the
 * serializer is built.
 */
class StatsEventCollector(
    context: Context,
) : Factory {
    /**
     * This property must stay declared above frameStats and eventSerializer. Kotlin initializes
     * properties in declaration order, and the metric list calls getStage while it is being built,
     * which would read dataSource before it is assigned.
     */
    private val dataSource: ModuleRegistry = ServiceLocator()

    /**
     * Each helper is built once and the same instance comes back on every getter call. The pairing
     * of getters to helpers goes by the interface each helper implements, as the getter bodies
     * show.
     */
    private val frameStats: ComponentProvider =
        object : ComponentProvider {
            private val sessionFrameCollector = SessionFrameCollector(this@StatsEventCollector)
            private val sessionEmitter = SessionEmitter(this@StatsEventCollector)
            private val controlStopper = ControlStopper(this@StatsEventCollector)
            private val cameraStateSource = CameraStateSource(this@StatsEventCollector)
            private val cameraHostSource = CameraHostSource(this@StatsEventCollector)
            private val cameraHostProvider = CameraHostProvider(this@StatsEventCollector)
            private val frameSubscriber = FrameSubscriber(this@StatsEventCollector)

            override fun getSessionController(): FrameCollector = sessionFrameCollector

            override fun getSettingsProvider(): Disposable = sessionEmitter

            override fun getCallbackRegistry(): CallbackRegistry = controlStopper

            override fun getScaleProvider(): BooleanMetric = cameraHostProvider

            override fun getPreviewListener(): PreviewListener = cameraStateSource

            override fun getResultListener(): ResultListener = frameSubscriber

            override fun getViewProvider(): FloatProvider = cameraHostSource
        }

    private val eventSerializer: EventHandler<JSONObject> =
        object : EventHandler<JSONObject> {
            // All value providers are taken from getStage once, when this list is built, not on
            // each event. fps and total_frame_count read the same frame source, one averaged and
            // one counted. face_align_to_stream_time is limited to Streaming events. Several
            // reporters are restricted to Connected or Streamed through reportWhenEvent.
            private val metrics: List<MessageBase> =
                listOf(
                    Processor(
                        metricName = "fps",
                        valueProvider = g_2.b(getStage().updateSource.frames()),
                        aggregation = Processor.Aggregation.Average,
                        metricUnit = Processor.MetricUnit.FPS,
                    ),
                    Processor(
                        metricName = "total_frame_count",
                        valueProvider = g_2.b(getStage().updateSource.frames()),
                        aggregation = Processor.Aggregation.Count,
                        metricUnit = Processor.MetricUnit.FPS,
                    ),
                    // encoding module
                    Processor(
                        metricName = "frame_mean_encode_time",
                        valueProvider = g_2.b(getStage().faceModule.encodeTimes()),
                        aggregation = Processor.Aggregation.Average,
                        metricUnit = Processor.MetricUnit.MILLISECONDS,
                    ),
                    DeviceMetric(
                        metricKey = "encoder_initialized",
                        valueProvider = getStage().faceModule.encoderInitialized(),
                    ),
                    // face detection module
                    Processor(
                        metricName = "fd_mean_detect_time",
                        valueProvider = g_2.b(getStage().counterState.detectTimes()),
                        aggregation = Processor.Aggregation.Average,
                        metricUnit = Processor.MetricUnit.MILLISECONDS,
                    ),
                    DeviceMetric(
                        metricKey = "fd_initialized",
                        valueProvider = getStage().counterState.detectorInitialized(),
                    ),
                    TimestampMetric(
                        metricKey = "fd_timestamp",
                        valueProvider = getStage().counterState.detectionTimestamp(),
                    ),
                    TimestampMetric(
                        metricKey = "video_stream_ready_timestamp",
                        valueProvider = getStage().overlayModule.streamReadyTimestamp(),
                    ),
                    EventListener(
                        metricKey = "authentication_capture_time",
                        valueProvider = getStage().overlayModule.captureTime(),
                    ),
                    EventListener(
                        metricKey = "face_align_to_stream_time",
                        valueProvider = getStage().overlayModule.alignToStreamTime(),
                        onlyForEventType = EventType.Streaming,
                    ),
                    // face detection module
                    FloatMetric(
                        metricKey = "fd_success_rate",
                        valueProvider = getStage().counterState.successRate(),
                    ),
                    PendingStateReporter(
                        valueProvider = getStage().cameraModule.supportedSizes(),
                        reportWhenEvent = setOf(EventType.Connected),
                    ),
                    CameraSdkReporter(
                        valueProvider = getStage().cameraModule.cameraInfo(),
                        reportWhenEvent = setOf(EventType.Connected),
                    ),
                    SentBytesReporter(
                        valueProvider = getStage().livenessModule.sentBytes(),
                    ),
                    StackTraceReporter(
                        reportWhenEvent = setOf(EventType.Streamed),
                    ),
                    HoldStatsReporter(
                        valueProvider = getStage().resultModule.holdStats(),
                        reportWhenEvent = setOf(EventType.Streamed),
                    ),
                    CallbackReporter(
                        reportWhenEvent = setOf(EventType.Connected),
                    ),
                    SessionFlow(
                        context = context,
                    ),
                    BatteryLevelMetric(context),
                    BatteryChargingSensor(context),
                )

            // Only EventListener metrics are notified; Processor, TimestampMetric and the other
            // kinds are skipped by filterIsInstance. The list returned by onEach is discarded.
            override fun onEvent(eventType: EventType) {
                metrics.filterIsInstance<EventListener>().onEach { it.onEvent(eventType) }
            }

            // A new JSONObject is built on every call. Metrics whose accepts is false for the type
            // add nothing, so a type no metric accepts gives an object that holds only the fields
            // create adds afterwards.
            override fun convert(eventType: EventType): JSONObject =
                JSONObject().also { payload ->
                    metrics.filter { it.accepts(eventType) }.forEach {
                        it.writeTo(payload)
                    }
                }
        }

    /**
     * Holds the types that have already produced a payload. Entries are only ever added, so each
     * type yields at most one payload over the collector's life.
     */
    private val seenEvents = HashSet<EventType>()

    override fun getStage(): ModuleRegistry = dataSource

    override fun getTheme(): ComponentProvider = frameStats

    // Builds a payload only the first time an event type is seen; later calls return null.
    override fun create(eventType: EventType): Any? =
        when (eventSerializer.recordEvent(eventType)) {
            // A repeated type still reaches the EventListener metrics inside recordEvent before
            // null is returned here.
            false -> null
            true ->
                eventSerializer.buildPayloadFor(eventType).also { payload ->
                    payload.putEventFields(eventType = eventType)
                }
        }

    private fun EventHandler<JSONObject>.recordEvent(eventType: EventType): Boolean {
        // Listeners are notified before the duplicate check, so they see every occurrence. For
        // example, a second Streaming call still updates them, yet recordEvent returns false.
        onEvent(eventType = eventType)
        if (seenEvents.contains(eventType)) {
            return false
        }
        seenEvents.add(eventType)
        return true
    }

    private fun EventHandler<JSONObject>.buildPayloadFor(eventType: EventType): JSONObject = convert(eventType = eventType)

    private fun JSONObject.putEventFields(eventType: EventType) {
        // Locale.ROOT makes the lowercase form independent of the device locale, so Streaming
        // always becomes "streaming".
        put("event_type", eventType.name.lowercase(Locale.ROOT))
        // These puts run after convert, so they replace any event_type or timestamp key a metric
        // may have written, since JSONObject.put overwrites existing keys.
        put("timestamp", UtcClock.getUtcTimeMillis())
    }
}
