package ixrerex.core

import com.ixrerex.core.extraction.ExtractionClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Keeps extracting until the scope is cancelled.
suspend fun CoroutineScope.extractionLoop(client: ExtractionClient) = this@extractionLoop.run {
    // isActive is checked only between calls, so a running extract() finishes before the loop
    // exits.
    while (isActive) {
        client.extract()
    }
}
