/*
 * Works like MesraPointsView but has no checkmark and always formats the membership name, even
 * when it is empty. Each LoadState is passed to applyState, which updates the loaded panel, the
 * spinner and the error text. Loading and error remove the other views with GONE. Loaded hides the
 * spinner and error with INVISIBLE, so they keep their layout space.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.binding.LayoutMesraPointsWithMembershipViewBinding
import app.main.KeyboardUtils
import com.dorvobex.lite.R

class MesraPointsWithMembershipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = LayoutMesraPointsWithMembershipViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // The SRC_IN filter recolours the indeterminate spinner while keeping its shape.
        binding.progressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, R.color.text_light_grey_40),
                BlendModeCompat.SRC_IN
            )
    }

    fun applyState(mesraPointsState: LoadState) {
        when (mesraPointsState) {
            is LoadState.LoadedState -> {
                // The count is shown as its plain toString form, for example 150 becomes "150".
                binding.textViewMesraPoints.text =
                    mesraPointsState.pointsEarned.toString()
                // No empty check here, so an empty name is still formatted into the membership
                // string.
                binding.textViewMembershipName.text =
                    context.getString(
                        R.string.mesra_membership_name, mesraPointsState.membershipName
                    )
                // The loaded panel is passed to resetAnimation rather than made visible directly.
                KeyboardUtils.resetAnimation(binding.layoutLoaded)
                // INVISIBLE keeps the spinner's and error's space in the layout, unlike the GONE
                // used in the other branches.
                binding.layoutLoading.visibility = View.INVISIBLE
                binding.textViewError.visibility = View.INVISIBLE
            }

            LoadState.LoadingState -> {
                binding.layoutLoading.visibility = VISIBLE
                binding.layoutLoaded.visibility = View.GONE
                binding.textViewError.visibility = View.GONE
            }

            LoadState.ErrorState -> {
                binding.textViewError.visibility = VISIBLE
                binding.layoutLoaded.visibility = View.GONE
                binding.layoutLoading.visibility = View.GONE

            }

            // Unavailable has no points to show: the spinner and the error go, the loaded panel
            // stays as it was.
            LoadState.UnavailableState -> {
                binding.layoutLoading.visibility = View.GONE
                binding.textViewError.visibility = View.GONE
            }
        }
    }

}
