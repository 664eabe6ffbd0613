/*
 * Called once per country JSON entry. It builds a Country and skips it when unresolved, then
 * gathers physical and digital document types. Those types go to the provider only if at least one
 * type of either kind exists.
 */
package ixrerex.core

import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.document.DefaultCountryDocumentProvider
import com.ixrerex.core.data.document.PhysicalDocumentType
import com.ixrerex.sdk.util.IsoCountryConverter

import java.util.ArrayList

import org.json.JSONObject

internal class CountryDocumentsLoader(
    private val enabled: Boolean,
    private val provider: DefaultCountryDocumentProvider
) : (JSONObject) -> Unit {
    override fun invoke(entry: JSONObject) {
        val countryCode = entry.getString("country")
        val country = Country(countryCode, enabled)
        // A name equal to the alpha-2 code means the country could not be resolved
        if (country.name.equals(IsoCountryConverter.convertToAlpha2(countryCode), true)) {
            return
        }
        val documentTypes = ArrayList<PhysicalDocumentType>().apply {
            // An idTypes array is mapped element by element. When idTypes is missing or not an
            // array, it must be a single object, or getJSONObject throws JSONException and the
            // entry fails.
            entry.optJSONArray("idTypes")?.let {
                addAll(it.mapObjects(PhysicalDocumentTypeMapper))
            } ?: add(PhysicalDocumentType(entry.getJSONObject("idTypes")))
        }
        // A missing digitalIdentityTypes array gives an empty list, so an entry with only physical
        // types is still kept.
        val digitalTypes = entry.optJSONArray("digitalIdentityTypes")?.mapObjects(DigitalIdentityTypeMapper) ?: ArrayList()
        if (documentTypes.isNotEmpty() || digitalTypes.isNotEmpty()) {
            documentTypes.t()
            digitalTypes.t()
            provider.initDocuments(country, documentTypes, digitalTypes)
        }
    }
}
