/*
 * Wraps GLES20 uniform calls as static helpers so subclasses can look up a uniform by name and
 * upload float, int or vector values to it. Each upload acts on the program currently in use, so
 * glUseProgram must run first.
 */
package com.jallelor.sdk.render

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * Helper class for setting uniforms
 */
abstract class UniformHelper {
    companion object {
        /**
         * The count is the array length, so a four-element array fills four consecutive elements
         * of a float array uniform.
         */
        @JvmStatic
        fun setUniform1fv(location: Int, values: FloatArray) = GLES20.glUniform1fv(
            location,
            values.size,
            FloatBuffer.wrap(values)
        )

        @JvmStatic
        fun setUniform1i(location: Int, value: Int) = GLES20.glUniform1i(location, value)

        /**
         * Uses the vector call with a count of one, which sets the same vec2 as glUniform2f.
         */
        @JvmStatic
        fun setUniform2f(location: Int, v0: Float, v1: Float) = GLES20.glUniform2fv(
            location,
            1,
            FloatBuffer.wrap(floatArrayOf(v0, v1))
        )

        @JvmStatic
        fun setUniform3f(location: Int, v0: Float, v1: Float, v2: Float) = GLES20.glUniform3fv(
            location,
            1,
            FloatBuffer.wrap(floatArrayOf(v0, v1, v2))
        )

        @JvmStatic
        fun setUniform4f(location: Int, v0: Float, v1: Float, v2: Float, v3: Float) {
            GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(floatArrayOf(v0, v1, v2, v3)))
        }

        @JvmStatic
        fun setUniform1f(location: Int, value: Float) = GLES20.glUniform1f(location, value)

        /**
         * Returns -1 when the name is not an active uniform, and GL ignores uploads to -1, so a
         * missing uniform fails silently.
         */
        @JvmStatic
        protected fun getUniformLocation(program: Int, name: String?) =
            GLES20.glGetUniformLocation(program, name)
    }
}
