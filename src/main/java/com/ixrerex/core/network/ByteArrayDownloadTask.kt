/*
 * Reads a whole response body into memory as a byte array, in 1024-byte chunks. After each chunk
 * it reports the running total against the expected length on the callback dispatcher.
 */
package com.ixrerex.core.network

import com.ixrerex.commons.log.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.c1_2
import kotlinx.coroutines.withContext

internal class ByteArrayDownloadTask(
    url: String,
    timeout: Int = 0,
    callbackDispatcher: CoroutineDispatcher = c1_2.c(),
) : DownloadTask<ByteArray>(url, timeout, callbackDispatcher) {

    /**
     * Requires a non-null stream. Both streams are closed once reading ends or fails.
     */
    override suspend fun processInputStream(inputStream: InputStream?, length: Int): ByteArray? {
        var out: ByteArrayOutputStream? = null
        try {
            val buffer = ByteArray(1024)
            out = ByteArrayOutputStream()
            var current = 0
            var read: Int
            // takeIf yields null when read returns 0 or -1, which ends the loop.
            while ((inputStream!!.read(buffer).takeIf { read = it; read > 0 }) != null) {
                out.write(buffer, 0, read)
                // The total is cumulative. Reads of 1024 and then 500 report 1024 and then 1524
                // against length.
                current += read
                // report progress on the callback dispatcher
                withContext(callbackDispatcher) { progress(current, length) }
            }
            return out.toByteArray()
        } finally {
            // Errors from closing are logged and not rethrown, so the returned array or the
            // original exception is kept.
            try {
                out?.close()
            } catch (e: IOException) {
                Log.e("ByteArrayDownloadTask", "", e)
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                Log.e("ByteArrayDownloadTask", "", e)
            }
        }
    }
}
