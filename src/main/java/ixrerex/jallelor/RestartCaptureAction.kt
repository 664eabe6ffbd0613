package ixrerex.jallelor

/**
 * Restarts the capture on the scan part.
 */
internal class RestartCaptureAction(
    private val part: JallelorScanPart,
) : () -> Unit {
    /**
     * Wraps the restart as a plain function value that can be handed on as an action.
     */
    override fun invoke() {
        part.restartCapture()
    }
}
