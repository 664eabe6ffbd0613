/*
 * Adapts a MetaDataUploader into a Function2 so addFilesWithMetaData can be passed as a callback.
 */
package ixrerex.core

import com.ixrerex.core.util.FileDataInterface
import org.json.JSONObject

internal class AddFilesWithMetaDataRef(private val receiver: MetaDataUploader) : Function2<JSONObject, FileDataInterface, Unit> {
    override operator fun invoke(p1: JSONObject, p2: FileDataInterface) = receiver.addFilesWithMetaData(p1, p2)
}
