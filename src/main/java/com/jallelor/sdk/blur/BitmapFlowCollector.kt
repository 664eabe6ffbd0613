/*
 * Shows each bitmap a flow emits on the owner's image view, logging the scope's state first and
 * switching to the main thread for the view update.
 */
package com.jallelor.sdk.blur

import android.graphics.Bitmap
import android.view.View
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class BitmapFlowCollector(private val scope: CoroutineScope, private val owner: Processor) : FlowCollector<Bitmap?> {
    override suspend fun emit(value: Bitmap?) {
        CoroutineUtils.logState(scope)
        withContext(Dispatchers.Main) {
            // A null value hides the view as INVISIBLE, so it keeps its layout space.
            if (value != null) {
                owner.imageView.visibility = View.VISIBLE
                owner.imageView.setImageBitmap(value)
            }
            else owner.imageView.visibility = View.INVISIBLE
        }
    }
}
