/*
 * Maps a config DTO onto a VerificationOption, copying key, value and type unchanged and leaving
 * it unselected unless told otherwise.
 */
package verification.selection

import com.dorvobex.lite.data.remote.responses.VerificationConfigDto

fun VerificationConfigDto.toVerificationItem(isSelected: Boolean = false): VerificationOption =
    VerificationOption(
        key = key,
        value = value,
        type = type,
        isSelected = isSelected,
    )
