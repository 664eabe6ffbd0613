/*
 * Declares setters for four corner radii, one shared pixel radius, and a nullable crop type.
 */
package com.braze.ui.inappmessage.views

import com.braze.enums.inappmessage.CropType

interface a_2 {
    fun a(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float)
    fun setCornersRadiusPx(cornersRadius: Float)
    fun setInAppMessageImageCropType(cropType: CropType?)
}
