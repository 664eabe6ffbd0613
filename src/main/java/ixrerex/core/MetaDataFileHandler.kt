/*
 * A callback that first hands CameraFileData to MetaDataUploader.handleFileData. It then always
 * passes the JSON and file to handleMetaData for the same owner.
 */
package ixrerex.core

import com.ixrerex.commons.camera.CameraFileData
import com.ixrerex.core.util.FileDataInterface

import org.json.JSONObject

internal class MetaDataFileHandler(
    private val owner: MetaDataUploader
) : (JSONObject, FileDataInterface) -> Unit {
    override fun invoke(json: JSONObject, fileInterface: FileDataInterface) {
        (fileInterface as? CameraFileData)?.also { MetaDataUploader.handleFileData(owner, it) }
        MetaDataUploader.handleMetaData(owner, json, fileInterface)
    }
}
