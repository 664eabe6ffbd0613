/*
 * Maps a string to the IxrerexDocumentType constant with exactly that name, logging and returning
 * null for unknown names.
 */
package ixrerex.core

import com.ixrerex.commons.log.Log
import com.ixrerex.sdk.document.IxrerexDocumentType

private object DocumentTypeParser : (String) -> IxrerexDocumentType? {
    override fun invoke(data: String) = try {
        IxrerexDocumentType.valueOf(data)
    } catch (e: Exception) {
        Log.e("$data is not a valid DocumentType")
        null
    }
}
