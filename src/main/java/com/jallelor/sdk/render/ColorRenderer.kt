/*
 * Stores two RGB arrays and sends them to a shader program's "nextRGB" and "lineRGB" uniforms;
 * setColors only stores them, and drawColors uploads them.
 */
package com.jallelor.sdk.render

internal class ColorRenderer : UniformHelper() {
    private var lineColors: FloatArray = FloatArray(0)
    private var nextColors: FloatArray = FloatArray(0)

    private fun setLineColor(program: Int, colors: FloatArray) {
        lineColors = colors
        // Only indexes 0 to 2 are read, so each array needs at least three floats.
        setUniform3f(
            getUniformLocation(
                program,
                "lineRGB"
            ), colors[0],
            colors[1],
            colors[2]
        )
    }

    private fun setNextColor(program: Int, colors: FloatArray) {
        nextColors = colors
        setUniform3f(
            getUniformLocation(
                program,
                "nextRGB"
            ), colors[0],
            colors[1],
            colors[2]
        )
    }

    fun setColors(nextColors: FloatArray, lineColors: FloatArray) {
        this.nextColors = nextColors
        this.lineColors = lineColors
    }

    /**
     * Call setColors first, because the default empty arrays have no index 0.
     */
    fun drawColors(programId: Int) {
        setNextColor(programId, nextColors)
        setLineColor(programId, lineColors)
    }

    companion object
}
