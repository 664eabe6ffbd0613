/*
 * Chooses an image processor for a given image, or returns null when none applies.
 */
package com.ixrerex.core.extraction.docfinder.processor

import com.ixrerex.core.extraction.docfinder.data.DocFinderImage

interface ImageProcessorFactoryInterface {
    fun createFor(image: DocFinderImage): ImageProcessorInterface?
}
