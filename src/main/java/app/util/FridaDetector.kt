/*
 * Checks the device and this process for signs of an instrumentation toolkit and returns true at
 * the first check that matches. It returns false only when every check passes. isDetected runs the
 * checks in order: local ports, running process names, file and directory paths, native library
 * loading, environment variables, debugger attachment, thread names, properties and finally
 * isFridaNetworkTraffic. isFridaNetworkTraffic relies on getProcessNameForUid. Each hit, and a
 * full pass, is logged through Logger.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.net.TrafficStats
import android.os.Debug
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger

/**
 * Checks the device and process for signs of Frida instrumentation.
 */
class FridaDetector(private val context: Context) {

    /**
     * Samples this UID's sent and received byte counts one second apart, blocking the calling
     * thread for that second. It reports a hit only if traffic occurred and the label from
     * getProcessNameForUid matches the pattern.
     */
    private fun isFridaNetworkTraffic(): Boolean {
        val uid = android.os.Process.myUid()
        val startTxBytes = TrafficStats.getUidTxBytes(uid)
        val startRxBytes = TrafficStats.getUidRxBytes(uid)
        Thread.sleep(1000)
        val endTxBytes = TrafficStats.getUidTxBytes(uid)
        val endRxBytes = TrafficStats.getUidRxBytes(uid)
        val processName = getProcessNameForUid(uid)

        // matches needs the whole label to match, but the leading and trailing .* let the text sit
        // anywhere in it.
        return (endTxBytes - startTxBytes > 0 || endRxBytes - startRxBytes > 0) && ".*frida.*".toRegex()
            .matches(processName)
    }

    @Suppress("SameParameterValue")
    private fun getProcessNameForUid(uid: Int): String {
        val packageManager = context.packageManager
        val packages = packageManager.getPackagesForUid(uid)
        // For a UID shared by several packages only the first package's label is used; with no
        // package an empty label is returned.
        return if (packages.isNullOrEmpty()) {
            ""
        } else {
            val ai = packageManager.getApplicationInfo(packages[0], 0)
            packageManager.getApplicationLabel(ai).toString()
        }
    }

    suspend fun isDetected(): Boolean {
        // Each port gets a connect attempt with a one-second timeout on the IO dispatcher. A
        // connection means something is listening there. A refusal or timeout throws IOException,
        // and the loop moves on to the next port.
        val fridaPorts = listOf(27042, 27043, 5554, 5555)
        for (port in fridaPorts) {
            try {
                val socket = Socket()
                withContext(Dispatchers.IO) {
                    socket.connect(InetSocketAddress("localhost", port), 1000)
                    socket.close()
                }
                Logger.log("Port detected")
                return true
            } catch (_: IOException) {
                // No process is listening at the port
            }
        }

        // A failure while listing processes is printed and the remaining checks still run.
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes: List<ActivityManager.RunningAppProcessInfo>? = am.runningAppProcesses

            if (processes != null) {
                for ((_, value) in processes.withIndex()) {
                    val processName = value.processName!!
                    if (processName.contains("frida-server") ||
                        processName.contains("frida-helper-socket")
                    ) {
                        Logger.log("Process detected")
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val libraryFiles = listOf(
            "/data/local/tmp/frida-server",
            "/data/local/tmp/frida-helper-socket",
            "/data/app/com.termux*/*/lib/libfrida.so",
            "/data/app/com.termux*/*/lib/libfrida-gadget.so",
        )
        for (file in libraryFiles) {
            if (File(file).exists()) {
                Logger.log("Library file detected")
                return true
            }
        }

        val directories = listOf(
            "/data/local/tmp/frida-agent",
            "/data/local/tmp/frida-gadget",
            "/data/local/tmp/.frida",
            "/data/local/tmp/.gadget",
            "/data/local/tmp/frida",
            "/data/local/frida",
        )

        for (directory in directories) {
            if (File(directory).exists()) {
                Logger.log("Directory/file detected")
                return true
            }
        }

        val fridaModules = arrayOf("frida_agent", "frida_agent32", "frida_agent64")
        for (module in fridaModules) {
            try {
                // A successful load of any listed library counts as a hit; UnsatisfiedLinkError
                // means it could not be loaded.
                System.loadLibrary(module)
                Logger.log("Instrumentation modules detected")
                return true
            } catch (_: UnsatisfiedLinkError) {
                // Module not found
            }
        }

        val fridaEnvVars = listOf("FRIDA_HOME", "FRIDA_TOOLCHAIN", "FRIDA_AGENT_TIMEOUT")
        for (envVar in fridaEnvVars) {
            // Only the presence of a variable counts, not its value.
            val value = System.getenv(envVar)
            if (value != null) {
                Logger.log("Env variables detected")
                return true
            }
        }

        if (Debug.isDebuggerConnected()) {
            Logger.log("Debugger detected")
            return true
        }

        val stackTraces = Thread.getAllStackTraces()
        // A live thread whose name starts with the listed prefix counts as a hit.
        for (stackTrace in stackTraces.keys) {
            if (stackTrace.isAlive && stackTrace.name.startsWith("FridaWorker")) {
                Logger.log("Thread trace detected")
                return true
            }
        }

        val fridaProperties =
            listOf("ro.product.manufacturer", "ro.build.fingerprint", "ro.boot.verifiedbootstate")
        for (property in fridaProperties) {
            val value = System.getProperty(property)
            // Lowercasing with Locale.ROOT makes the test case-insensitive and independent of the
            // device locale.
            if (value != null && value.lowercase(Locale.ROOT).contains("frida")) {
                Logger.log("System properties detected")
                return true
            }
        }
        // Runs last, so its one-second pause happens only after every other check has passed.
        if (isFridaNetworkTraffic()) {
            Logger.log("Frida network traffic detected")
            return true
        }

        Logger.log("Passed")
        return false
    }
}
