// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ixrerex.sdk.controller.IxrerexController
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.interfaces.IxrerexControllerInterface
import java.io.File

/** Entry point: set the session token and data center, then start() the session. */
class IxrerexSDK(private val context: Context) {
    private var token: String? = null
    private var dataCenter: IxrerexDataCenter? = null

    fun setToken(token: String) {
        this.token = token
    }

    fun setDataCenter(dataCenter: IxrerexDataCenter) {
        this.dataCenter = dataCenter
    }

    fun start(activity: Activity, controllerInterface: IxrerexControllerInterface): IxrerexController =
        IxrerexController(token, dataCenter, controllerInterface).also { it.initialize() }

    companion object {
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

        private val SU_PATHS = listOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sbin/su",
            "/system/app/Superuser.apk",
            "/su/bin/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
        )

        fun hasAllRequiredPermissions(context: Context): Boolean = getMissingPermissions(context).isEmpty()

        fun getMissingPermissions(context: Context): Array<String> =
            REQUIRED_PERMISSIONS
                .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
                .toTypedArray()

        fun isRooted(context: Context): Boolean = SU_PATHS.any { File(it).exists() }

        fun isSupportedPlatform(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }
}
