/*
 * Wraps a MetaDataUploader as a two-argument function, forwarding each call to
 * addFilesWithMetaData with both arguments unchanged.
 */
package ixrerex.core

import com.ixrerex.core.util.FileDataInterface
import org.json.JSONObject

internal class AddFilesWithMetaDataAltRef(private val receiver: MetaDataUploader) : Function2<JSONObject, FileDataInterface, Unit> {
    override operator fun invoke(p1: JSONObject, p2: FileDataInterface) = receiver.addFilesWithMetaData(p1, p2)
}
