/*
 * Tracks a document in camera frames: a corner-detection model's relative outputs are turned into
 * absolute corner points and passed to a processor chosen by the class of the image at the head of
 * the queue, and the resulting state is published as UI updates. configure must run first, because
 * it fills the queue from a PhysicalIdScanPartModel and registers one processor per image class.
 * init loads both models from the CDN feature model and starts frame-rate observation, whose
 * samples feed framePerformance and the fallback check in onFramesSampled. When a processor
 * reports HoldStill, process stores a crop area that capture later applies and runs document
 * classification for analytics.
 */
package com.ixrerex.core.extraction.docfinder.extraction

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.os.SystemClock
import com.ixrerex.analytics.Analytics
import com.ixrerex.analytics.MetaInfo
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.applyCropRectToHighResolutionFrame
import com.ixrerex.core.cdn.CDNEncryptedEntry
import com.ixrerex.core.cdn.CDNFeatureModel
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.extraction.docfinder.classifier.Classifier
import com.ixrerex.core.extraction.docfinder.classifier.CornerDetectionClassifier
import com.ixrerex.core.extraction.docfinder.classifier.DocumentClassifier
import com.ixrerex.core.extraction.docfinder.classifier.DocumentClassifierResultEntry
import com.ixrerex.core.extraction.docfinder.data.DocFinderImage
import com.ixrerex.core.extraction.docfinder.processor.DefaultImageProcessorFactory
import com.ixrerex.core.extraction.docfinder.processor.DocumentAlignmentProcessor
import com.ixrerex.core.extraction.docfinder.processor.ImageProcessorFactoryInterface
import com.ixrerex.core.extraction.docfinder.processor.ImageProcessorInterface
import com.ixrerex.core.extraction.docfinder.processor.ProcessorState
import com.ixrerex.core.extraction.docfinder.queue.DocFinderQueue
import com.ixrerex.core.extraction.docfinder.queue.DocFinderQueueInterface
import com.ixrerex.core.extraction.result.ExtractionResult
import com.ixrerex.core.extraction.result.ImageExtractionResult
import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.models.DocfinderSettingsModel
import com.ixrerex.core.models.ExtractionModeModel
import com.ixrerex.core.models.PhysicalIdScanPartModel
import com.ixrerex.core.performance.FrameRateCheck
import com.ixrerex.core.persistence.DataManager
import com.ixrerex.core.util.deviceUtil
import com.ixrerex.sdk.enums.IxrerexFallbackReason
import kotlin.reflect.KClass
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Used as the log tag for every entry here and as the name of the init performance event.
 */
private const val tag = "DocFinderClient"

class DocFinderClient(
    context: Context,
    private val docfinderSettingsModel: DocfinderSettingsModel,
    private val queue: DocFinderQueueInterface = DocFinderQueue(),
    private val imageProcessorFactory: ImageProcessorFactoryInterface = DefaultImageProcessorFactory(),
) : ExtractionClient(context) {

    /**
     * Read from dataManager in configure; while it is null, init finds no model and triggers the
     * low-performance fallback.
     */
    private var cdnFeatureModel: CDNFeatureModel? = null
    /**
     * Read under classifierLock in shouldFeed, cancel and destroy, so frames are only requested
     * while this model exists and reports active.
     */
    private var cornerDetectionClassifier: CornerDetectionClassifier? = null
    /**
     * Optional second model; while it is null, classification at HoldStill is skipped and nothing
     * is reported.
     */
    private var documentClassifier: DocumentClassifier? = null
    private val classifierLock = Any()

    /**
     * Starts empty and is replaced on each HoldStill by process; capture passes it as the extra
     * crop for the high-resolution image, so a shot uses the most recent document bounds.
     */
    var documentCropArea = Rect()

    /**
     * Both flags are inherited from ExtractionClient and are set here so they hold from
     * construction on.
     */
    init {
        centerCropExtractionArea = true
        shouldInitAsync = true
    }

    /**
     * Built from the settings threshold and violation limit; onFramesSampled feeds it each sample,
     * and a failed check ends in the low-performance fallback.
     */
    override var frameRateCheck: FrameRateCheck? =
        FrameRateCheck(
            docfinderSettingsModel.frameRateThreshold,
            docfinderSettingsModel.violationLimit,
        )

    /**
     * Stays empty when init returns early; it is only filled once both model loads and the
     * frame-rate setup have finished.
     */
    var initializationStatus = ""
    /**
     * One duration in milliseconds per frame that reaches the end of the process coroutine; cancel
     * clears it.
     */
    private val processingTimes = ArrayList<Long>()

    /**
     * One entry per onFramesSampled call, guarded by sampledFrameCountsLock; init clears it and
     * each read of framePerformance drains it.
     */
    private val sampledFrameCounts = ArrayList<Int>()
    private val sampledFrameCountsLock = Any()

    override fun configure(
        dataManager: DataManager,
        configurationModel: StaticModel
    ) {
        super.configure(dataManager, configurationModel)

        // super.configure has already run, so a wrong model type only marks the client
        // unconfigured and leaves the queue and processors untouched.
        if (configurationModel !is PhysicalIdScanPartModel) {
            Log.w(tag, "Configuration model must be an instance of "
                    +"${PhysicalIdScanPartModel::class.simpleName}")
            configured = false
            return
        }

        cdnFeatureModel = dataManager.get(CDNFeatureModel::class.java)

        val credentialPart = configurationModel.credentialPart
        val requestedImages = configurationModel.requestedImages

        // The base image for the credential part is added before any optional image, so on an
        // empty queue it is the first entry peekFirst returns.
        val mandatoryImages = listOf(
            DocFinderImage.BaseImage(credentialPart.name)
        )
        mandatoryImages.forEach {
            queue.add(it)
        }

        // A request with a tilt becomes a TiltedImage carrying its flash flag, one without tilt
        // but with flash becomes a FlashImage, and one with neither, for example tilt null and
        // flash false, is dropped.
        val optionalImages = requestedImages.mapNotNull {
            val tilt = it.tilt
            when {
                tilt != null -> DocFinderImage.TiltedImage(
                    it.classifier,
                    it.flash,
                    tilt
                )
                it.flash -> {
                    DocFinderImage.FlashImage(it.classifier)
                }
                else -> null
            }
        }
        optionalImages.forEach {
            queue.add(it)
            Log.d(tag, "$it added to queue")
        }

        // configure processors
        queue.entries.distinctBy { it::class }
            .filterNot { registeredProcessors.containsKey(it::class) }
            .mapNotNull {
                // One processor per distinct image class that is not yet registered; a null from
                // the factory leaves that class without a processor, and process drops frames
                // while such an image heads the queue. The alignment margins 0.12 and 0.32 match
                // those in determineDocumentCropArea. toMap writes into registeredProcessors
                // itself, so entries from earlier configure calls are kept and never replaced.
                imageProcessorFactory.createFor(it)?.apply {
                    (this as? DocumentAlignmentProcessor)?.setMargins(0.12f, 0.32f)
                }?.let { imageProcessor ->
                    it::class to imageProcessor
                }
            }.toMap(registeredProcessors)
    }

    /**
     * Initialised during construction, before configure can be called, and keyed by the concrete
     * DocFinderImage class so that process can look a processor up from the queue head.
     */
    private val registeredProcessors = LinkedHashMap<KClass<out DocFinderImage>, ImageProcessorInterface>()

    override val framePerformance: FramePerformance
        get() = synchronized(sampledFrameCountsLock) {
            // With no samples the average would be NaN, but min and max are then null and an empty
            // FramePerformance is returned. Samples of 20, 30 and 25 give average 25.0, min 20 and
            // max 30, and the list is then cleared, so each read covers only the samples since the
            // last read.
            val frameRate = sampledFrameCounts.average()
            val frameRateMin = sampledFrameCounts.minOrNull()
            val frameRateMax = sampledFrameCounts.maxOrNull()
            if (frameRateMin == null || frameRateMax == null) {
                return FramePerformance()
            }

            return FramePerformance(
                frameRate,
                frameRateMin,
                frameRateMax,
            ).also {
                sampledFrameCounts.clear()
            }
        }

    override fun shouldFeed(): Boolean {
        return synchronized(classifierLock) {
            // False while the corner model is missing, which is the case after a failed init.
            cornerDetectionClassifier?.isActive == true
        }
    }

    /**
     * Runs under classifierLock so it cannot interleave with a launch in process; after the
     * scope's context is cancelled, coroutines launched by process no longer run.
     */
    override fun cancel() = synchronized(classifierLock) {
        super.cancel()
        mainScope.coroutineContext.cancel()

        cornerDetectionClassifier?.cancel()
        documentClassifier?.cancel()
        processingTimes.clear()
    }


    override fun capture(frame: Frame?) {
        super.capture(frame)

        // Nothing is published when the queue is empty; the queue head is only peeked, never
        // removed here.
        val docFinderImage = queue.peekFirst() ?: return

        // The high-resolution image is cut to the extraction area and then to documentCropArea,
        // which is empty until a HoldStill has been seen.
        val highRes: Bitmap? = frame?.run {
            applyCropRectToHighResolutionFrame(
                frame = this,
                cameraSettings = cameraSettings,
                extractionArea = extractionArea,
                additionalCropRect = documentCropArea
            )
        }
        if (highRes != null) {
            ImageExtractionResult(
                configuredPart,
                highRes,
                docFinderImage.classifier,
            ).also {
                publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.saveHighResolutionImage, it))
            }
        }
        // shotTaken is published whether or not a high-resolution image was produced, for example
        // when frame is null.
        publishUpdate(
            ExtractionUpdateInterface.build(
                ExtractionUpdateState.shotTaken,
                ExtractionResult(configuredPart, docFinderImage.classifier)
            )
        )
        result = false
    }


    override fun init() {
        super.init()

        val t0 = SystemClock.uptimeMillis()
        val cameraPreviewWidth = cameraSettings.preview.width
        val cameraPreviewHeight = cameraSettings.preview.height

        // Continues only if the feature model knows the corner-detection entry; otherwise both
        // classifiers stay null.
        val cdnManager = cdnFeatureModel?.takeIf { it.has("docfinderModel") }

        if (cdnManager == null) {
            Analytics.add(MobileEvents.misc("docFinderModelNotAvailable"))
            triggerFallback(IxrerexFallbackReason.LOW_PERFORMANCE)
            return
        }

        val classifierDevice = defaultDevice

        cdnManager.get("docfinderModel").let { entry ->

            try {
                // require throws inside the try, so a missing entry takes the same fallback path
                // as a load failure.
                require(entry != null) { "Could not find encrypted model for docfinderModel" }
                if (entry.isPreloadedFile) {
                    Analytics.add(MobileEvents.misc("docFinderPreloaded"))
                }
                cornerDetectionClassifier =
                    createClassifier(entry, classifierDevice) as CornerDetectionClassifier
            } catch (e: Exception) {
                if (entry != null && entry.isAssetFile && deviceUtil.isDebug(context)) {
                    entry.file.substringAfterLast("/")
                }

                Log.e(tag, "Failed to create docfinderModel classifier.", e)

                // The cached entry is cleaned after a failed load before the fallback is
                // triggered.
                with(cdnManager) {
                    clean("docfinderModel")
                }

                Analytics.add(MobileEvents.misc("docFinderLoadingFailed"))
                triggerFallback(IxrerexFallbackReason.LOW_PERFORMANCE)
                Analytics.add(MobileEvents.misc("docFinderModelNotAvailable"))
                triggerFallback(IxrerexFallbackReason.LOW_PERFORMANCE)
                return
            }
        }

        // A failure here is only logged and reported; corner detection keeps running without
        // classification.
        cdnManager.get("classifierOnDeviceV2").let { entry ->

            try {
                require(entry != null) { "Could not find encrypted model classifierOnDeviceV2" }
                if (entry.isPreloadedFile) {
                    Analytics.add(MobileEvents.misc("classifierOnDevicePreloaded"))
                }
                documentClassifier = createClassifier(entry, classifierDevice) as DocumentClassifier
            } catch (e: Exception) {
                if (entry != null && entry.isAssetFile && deviceUtil.isDebug(context)) {
                    entry.file.substringAfterLast("/")
                }

                Log.e(tag, "Failed to create classifierOnDeviceV2 classifier.", e)

                with(cdnManager) {
                    clean("classifierOnDeviceV2")
                }

                Analytics.add(MobileEvents.misc("classifierOnDeviceLoadingFailed"))
            }
        }

        synchronized(sampledFrameCountsLock) {
            sampledFrameCounts.clear()
        }

        // Milliseconds become nanoseconds for the observer, for example 1000 ms gives
        // 1,000,000,000 ns.
        val convertedTime = TimeUnit.NANOSECONDS.convert(
            docfinderSettingsModel.samplingTimeInMs,
            TimeUnit.MILLISECONDS
        )
        // This client is passed as the observer, so each sampled frame count comes back through
        // onFramesSampled.
        startFrameRateObservation(
            convertedTime,
            this
        )
        Log.d(tag,
            "Frame rate observation initialised with:\n${docfinderSettingsModel.frameRateThreshold} FPS " +
                "threshold\n${convertedTime} Ns sampling time\n" +
                "${docfinderSettingsModel.violationLimit} violation limit"
        )

        val t1 = SystemClock.uptimeMillis()
        initializationStatus = "Initialization: ${t1 - t0} ms"

        Analytics.add(MobileEvents.performance(
            tag,
            MetaInfo().apply { put("initTime", t1 - t0) }
        ))

        Log.v(tag, initializationStatus)
    }

    override fun process(frame: Frame, cameraSettings: CameraSettings, extractionArea: Rect) {
        synchronized(classifierLock) {
            // Frames are dropped while data extraction is off; the lock only guards the launch,
            // and the work itself runs in the coroutine outside it.
            if (!dataExtraction) {
                return
            }
            mainScope.launch(backgroundDispatcher) {
                val startTime = SystemClock.uptimeMillis()
                val bitmap = convertFrameToBitmap(frame, cameraSettings, extractionArea)
                val recognitions = recognizeCorners(bitmap)
                // The bitmap covers only the extraction area, so adding its left and top offsets
                // puts the corners into full-frame coordinates.
                val cornerPoints = getAbsoluteCornerPointsFromRelativeRecognitions(
                    recognitions,
                    extractionArea.width(),
                    extractionArea.height(),
                    extractionArea.left,
                    extractionArea.top,
                )

                // With an empty queue or no processor for the head image the frame is dropped and
                // no processing time is recorded.
                val docFinderImage = queue.peekFirst() ?: return@launch
                val processor = registeredProcessors[docFinderImage::class] ?: return@launch
                val state = processor.process(cornerPoints, extractionArea)
                publishState(state, cornerPoints)

                // Only a HoldStill state updates the crop area and runs classification, both based
                // on this frame's corners and bitmap.
                if (state is ProcessorState.HoldStill) {
                    documentCropArea = determineDocumentCropArea(cornerPoints)
                    runDocumentClassification(bitmap)
                }

                processingTimes.add(SystemClock.uptimeMillis() - startTime)
                dumpProcessingTimesDebugInfo()
            }
        }
    }

    override fun onFramesSampled(frames: Int) {
        synchronized(sampledFrameCountsLock) {
            sampledFrameCounts.add(frames)
        }

        val frameRateCheck = frameRateCheck
        // A failed check triggers the fallback and stores ExtractionModeModel(false); this repeats
        // on every later failing sample.
        if (frameRateCheck != null && !frameRateCheck.checkFrameRate(frames)) {
            Analytics.add(MobileEvents.misc("docFinderFrameRateFallback"))
            triggerFallback(IxrerexFallbackReason.LOW_PERFORMANCE)

            dataManager?.put(ExtractionModeModel::class.java, ExtractionModeModel(false))
            Log.w(tag, "DocFinder disabled for the session - Reason: fallback")
        }
    }


    override fun destroy() {
        synchronized(classifierLock) {
            // Runs under classifierLock so it cannot race shouldFeed or cancel over the
            // classifiers.
            super.destroy()

            // destroy pipeline
            cornerDetectionClassifier?.destroy()
            documentClassifier?.destroy()
        }
    }

    @Throws(Exception::class)
    private fun createClassifier(
        entry: CDNEncryptedEntry,
        device: Classifier.Device
    ): Classifier {
        val t0 = SystemClock.uptimeMillis()
        Log.v(tag, "Creating $entry classifier (device=%s, numThreads=%d) $device, 4")
        val settings = dataManager?.get(DocfinderSettingsModel::class.java)
        // Four threads are used, and the init timeout comes from the stored settings or defaults
        // to 5000 ms when none are stored.
        val classifier = Classifier.create(context, entry, 4, settings?.modelInitTimeoutInMs ?: 5000L)
        val t1 = SystemClock.uptimeMillis()
        Log.v(tag, "$entry classifier creation time: ${t1 - t0}")
        return classifier
    }

    private suspend fun convertFrameToBitmap(
        frame: Frame,
        cameraSettings: CameraSettings,
        extractionArea: Rect
    ): Bitmap = withContext(backgroundDispatcher) {
        // Called from inside a coroutine that already runs on the background dispatcher, so the
        // frame is converted there.
        frame.toBitmap(cameraSettings, extractionArea)
    }

    private suspend fun recognizeCorners(bitmap: Bitmap): List<Classifier.Recognition> =
        withContext(backgroundDispatcher) {
            // A missing corner model yields an empty list, which the conversion below turns into
            // default CornerPoints.
            cornerDetectionClassifier?.recognizeImage(bitmap) ?: emptyList()
        }

    // Recognitions hold x/y pairs of the four corners, relative to the given size
    private fun getAbsoluteCornerPointsFromRelativeRecognitions(
        recognitions: List<Classifier.Recognition>,
        width: Int,
        height: Int,
        offsetX: Int,
        offsetY: Int
    ): CornerPoints {
        // Each recognition's confidence holds one coordinate, so exactly eight values, each within
        // 0 to 1, are required. With width 400, height 300, offsets 50 and 100 and a first pair of
        // 0.1 and 0.2, the first point is (90, 160). Any other input gives default CornerPoints.
        if (recognitions.size == 8 && recognitions.all { it.confidence in 0f..1f }) {
            val points = ArrayList<PointF>()
            // Pairs are read in order, indices 0 and 1 giving the first point up to indices 6 and
            // 7 giving the fourth.
            for (index in 0 until 4) {
                val pairIndex = index * 2
                points.add(
                    index,
                    PointF(
                        recognitions[pairIndex].confidence * width + offsetX,
                        recognitions[pairIndex + 1].confidence * height + offsetY
                    )
                )
            }
            return CornerPoints(points[0], points[1], points[2], points[3])
        }
        return CornerPoints()
    }

    /**
     * The margins total 12% of the width and 32% of the height, split evenly between the two
     * sides. Corners spanning left 100, top 200, right 600 and bottom 500 have width 500 and
     * height 300, so the margins are 30 and 48 and the result is Rect(70, 152, 630, 548).
     */
    private fun determineDocumentCropArea(cornerPoints: CornerPoints): Rect {
        val horizontalMargin = cornerPoints.width * 0.12f / 2
        val verticalMargin = cornerPoints.height * 0.32f / 2
        Log.d(
            tag,
            "Document Crop Area | Size: " + Size(
                (horizontalMargin * 2 + cornerPoints.width).toInt(),
                (2 * verticalMargin + cornerPoints.height).toInt()
            )
        )
        return Rect(
            (cornerPoints.left - horizontalMargin).toInt(),
            (cornerPoints.top - verticalMargin).toInt(),
            (cornerPoints.right + horizontalMargin).toInt(),
            (cornerPoints.bottom + verticalMargin).toInt()
        )
    }

    private fun publishState(state: ProcessorState, cornerPoints: CornerPoints) {
        when (state) {
            is ProcessorState.AlignmentProcessorState -> {
                // Every alignment state except Valid first marks the corners invalid; Valid, or
                // any subtype without a hint below, returns after that without a hint.
                if (state !is ProcessorState.AlignmentProcessorState.Valid) {
                    publishUpdate(
                        ExtractionUpdateInterface.build(DocFinderUpdateState.invalidCorners, cornerPoints.asList())
                    )
                }
                val updateState = when (state) {
                    is ProcessorState.AlignmentProcessorState.CenterId -> ExtractionUpdateState.centerId
                    is ProcessorState.AlignmentProcessorState.TooClose -> ExtractionUpdateState.tooClose
                    is ProcessorState.AlignmentProcessorState.MoveCloser -> ExtractionUpdateState.moveCloser
                    is ProcessorState.AlignmentProcessorState.HoldStraight -> ExtractionUpdateState.holdStraight
                    else -> return
                }
                publishUpdate(ExtractionUpdateInterface.build(updateState, null))
            }
            is ProcessorState.HoldStill -> {
                // HoldStill publishes the corners as valid before the holdStill hint, so listeners
                // get the corners first.
                publishUpdate(
                    ExtractionUpdateInterface.build(DocFinderUpdateState.validCorners, cornerPoints.asList())
                )
                publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.holdStill, null))
            }
            is ProcessorState.FlashProcessorState.Flash -> {
                // The flash update carries the processor's requested state as its payload.
                publishUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.flash, state.requestedState))
            }
            else -> Log.v(tag, "Nothing to publish for state: $state")
        }
    }

    private suspend fun runDocumentClassification(bitmap: Bitmap) {
        withContext(backgroundDispatcher) {
            // Classification is skipped when the document model failed to load.
            val classifications = documentClassifier?.classify(bitmap) ?: return@withContext
            logClassificationsDebugInfo(classifications)
            reportDocumentClassification(classifications)
        }
    }

    private fun reportDocumentClassification(classifications: Map<String, DocumentClassifierResultEntry>) {
        // An empty result sends no analytics event.
        if (classifications.isEmpty()) {
            return
        }
        val metaInfo = MetaInfo()
        for ((key, value) in classifications) {
            // Each entry is stored as label, confidence and the above-threshold flag joined by
            // semicolons, and the model's file name is added before the event is sent.
            metaInfo.put(key, "${value.label};${value.confidence};${value.aboveThreshold}")
        }
        metaInfo.put("file", cdnFeatureModel?.get("classifierOnDeviceV2")?.file)
        Analytics.add(MobileEvents.misc("classifierOnDeviceV2", metaInfo))
    }

    private fun logClassificationsDebugInfo(classifications: Map<String, DocumentClassifierResultEntry>) {
        // Debug output is not produced in this build
    }

    private fun dumpProcessingTimesDebugInfo() {
        // Debug output is not produced in this build
    }
}
