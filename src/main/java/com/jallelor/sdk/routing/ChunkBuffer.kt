package com.jallelor.sdk.routing

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import com.jallelor.sdk.core.ReflectionCache
import com.jallelor.sdk.superutil.ProcessingException
import com.jallelor.sdk.utils.ByteUtils
import com.jallelor.sdk.utils.ChunkJoiner
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets

class ChunkBuffer {
    private val chunks: MutableList<ByteArray> = ArrayList()
    private var cacheTime: Long = 0L

    private fun transform(data: ByteArray): ByteArray {
        return try {
            ByteUtils.transform(data)
        } catch (e: Exception) {
            throw ProcessingException(e)
        }
    }

    fun setCacheTimeValue(value: Long) {
        cacheTime = value
    }

    /**
     * Every chunk is transformed and kept; only the final chunk triggers joining, otherwise the
     * input is returned unchanged.
     */
    fun addChunk(data: ByteArray, isFinal: Boolean, jwt: String): ByteArray {
        chunks.add(transform(data))
        if (isFinal) {
            val jwtBytes = jwt.toByteArray(StandardCharsets.UTF_8)
            // The JWT bytes are joined with all chunks collected so far, in arrival order.
            val joined = ChunkJoiner.join(jwtBytes, chunks)
            val transformed = transform(joined)
            val result: ByteArray
            try {
                // Arguments are passed as the original final chunk, the transformed joined bytes,
                // then the JWT.
                val args = arrayOfNulls<Any>(3)
                args[2] = jwt
                args[1] = transformed
                args[0] = data
                // The target method is resolved once and then kept in the shared cache
                val cache = ReflectionCache.methodCache
                var method = cache[1825121064]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        Color.argb(0, 0, 0, 0) + 31,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 44053).toChar(),
                        300 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>).getMethod("if", ByteArray::class.java, ByteArray::class.java, String::class.java)
                    // Later calls reuse the resolved method instead of looking it up again.
                    cache[1825121064] = method
                }
                result = (method as Method).invoke(null, *args) as ByteArray
            } catch (e: Throwable) {
                // Reflection wraps thrown exceptions, so the underlying cause is rethrown when
                // present.
                throw e.cause ?: e
            }
            return result
        }
        return data
    }

    fun getCacheTimeValue(): Long {
        return cacheTime
    }
}
