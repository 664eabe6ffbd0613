package com.dorvobex.lite.data.dataclass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which request the Mesra card processing screen sends, and so which success screen it leads to.
 */
sealed class ActivateMesraCardProcessFlow : Parcelable {

    /**
     * Activating a new card, looked up by the user's identity.
     */
    @Parcelize
    data object Activation : ActivateMesraCardProcessFlow()

    /**
     * Keeping the physical card already found for the user's identity.
     */
    @Parcelize
    data object FoundExistingPhysicalCard : ActivateMesraCardProcessFlow()

    /**
     * Linking a physical card by its number.
     */
    @Parcelize
    data object LinkPhysicalCard : ActivateMesraCardProcessFlow()
}
