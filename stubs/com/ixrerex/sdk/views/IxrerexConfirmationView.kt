// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** Shows a taken picture that waits for confirmation; filled by IxrerexConfirmationHandler.renderPart. */
class IxrerexConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {
    init {
        scaleType = ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
}
