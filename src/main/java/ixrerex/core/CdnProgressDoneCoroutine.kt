/*
 * Signals the cache's download listener, when one is set, that progress is done.
 */
package ixrerex.core

import com.ixrerex.core.cdn.CDNCache

internal class CdnProgressDoneCoroutine(private val cache: CDNCache) {

    suspend operator fun invoke() {
        cache.cdnDownloadListener?.onProgressDone(true)
    }
}
