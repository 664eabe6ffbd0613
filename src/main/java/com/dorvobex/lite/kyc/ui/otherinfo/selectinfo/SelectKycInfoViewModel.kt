/*
 * Loads the verification configuration entries for a given type and publishes them through items
 * as a sorted, selectable list. getListKycInformation calls the service inside viewModelScope and
 * brackets the call with the base class's loading signals. On success it passes the configs
 * through buildSelectableItems and emits the result. On failure it reports a converted error and
 * leaves items unchanged.
 */
package com.dorvobex.lite.kyc.ui.otherinfo.selectinfo

import androidx.lifecycle.viewModelScope
import kyc.ui.base.KycBaseViewModel
import com.dorvobex.lite.data.remote.responses.VerificationConfigDto
import com.dorvobex.lite.data.remote.responses.VerificationConfigType
import app.util.toAppErrorFromThrowable
import verification.selection.VerificationOption
import verification.selection.toVerificationItem
import kyc.usecase.AccountDetailsService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class SelectKycInfoViewModel(
    private val getVerificationConfigUseCase: AccountDetailsService
) : KycBaseViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the first successful load.
     */
    private val mutableItems = MutableStateFlow<List<VerificationOption>>(emptyList())
    val items: StateFlow<List<VerificationOption>> = mutableItems.asStateFlow()

    /**
     * If selectedItem is not null, the item with the same key is marked as selected.
     *
     * `Others` item will be placed at the back.
     */
    private fun buildSelectableItems(
        configs: List<VerificationConfigDto>,
        selectedItem: VerificationOption?
    ): List<VerificationOption> {
        // Only the option whose key equals selectedItem.key gets isSelected set; with a null
        // selectedItem the mapper is called without an isSelected argument.
        val list = if (selectedItem != null) {
            configs.mapTo(ArrayList(configs.size)) { config ->
                config.toVerificationItem(
                    isSelected = config.key == selectedItem.key
                )
            }
        } else {
            configs.mapTo(ArrayList(configs.size)) { config -> config.toVerificationItem() }
        }.sortedWith(KycInfoItemComparator())

        // The key match ignores case, and only the first matching entry is moved.
        val otherPos = list.indexOfFirst { item ->
            item.key.equals("Others", true)
        }

        return if (otherPos != -1) {
            val othersItem = list[otherPos]
            list.toMutableList().apply {
                remove(othersItem)
                // After the removal the copy is one item shorter, so index list.size - 1 is its
                // end. For example, with four items and Others at index 1, the removal leaves
                // three items and add(3, …) appends Others last.
                add(list.size - 1, othersItem)
            }
        } else {
            list
        }
    }

    fun getListKycInformation(
        verificationConfigType: VerificationConfigType,
        selectedItem: VerificationOption?
    ) {
        viewModelScope.launch {
            emitLoading(true)

            getVerificationConfigUseCase.execute(verificationConfigType)
                .onSuccess { configs ->
                    val selectableItems = buildSelectableItems(
                        configs = configs,
                        selectedItem = selectedItem
                    )

                    mutableItems.emit(selectableItems)
                }.onFailure { throwable ->
                    emitError(throwable.toAppErrorFromThrowable())
                }

            // This runs after either branch, so loading is also cleared when the call fails.
            emitLoading(false)
        }
    }

    private class KycInfoItemComparator : Comparator<VerificationOption> {
        override fun compare(o1: VerificationOption?, o2: VerificationOption?): Int {
            // compareValues puts a null value before any non-null one.
            return compareValues(o1?.value, o2?.value)
        }

    }

    companion object
}
