/*
 * Configures the process-wide CameraX provider with the default Camera2 setup and a logging level
 * chosen by whether the device is in debug mode. It then requests the provider asynchronously and
 * reports on the main thread whether one was obtained.
 */
package ixrerex.camerax

import android.content.Context
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.ixrerex.commons.log.Log
import com.ixrerex.core.util.deviceUtil

internal class DefaultCameraXProvider : CameraProviderInitializer {

    // set once the provider future has completed
    var cameraProvider: ProcessCameraProvider? = null

    override fun initialize(context: Context, callback: CameraStartHandler) {
        // android.util.Log levels: 3 = DEBUG, 6 = ERROR
        val logLevel = if (deviceUtil.isDebug(context)) 3 else 6
        try {
            // Any failure to configure is only logged, and getInstance below still runs with
            // whatever configuration is in effect.
            ProcessCameraProvider.configureInstance(
                CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                    .setMinimumLoggingLevel(logLevel)
                    .build()
            )
        } catch (e: Exception) {
            Log.printStackTrace(e)
        }

        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            // any exception leaves the provider null
            cameraProvider = try {
                future.get()
            } catch (e: Exception) {
                Log.d("DefaultCameraXProvider", e)
                null
            }
            // Runs on the main executor and passes true only when future.get() returned a
            // provider; cameraProvider is assigned first, so the callback can already read it.
            callback(cameraProvider != null)
        }, ContextCompat.getMainExecutor(context))
    }
}
