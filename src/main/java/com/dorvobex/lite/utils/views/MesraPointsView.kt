/*
 * Shows a payment result panel that switches between a loading spinner, a loaded panel with a
 * checkmark, and an error message, all driven by a LoadState passed to applyState. The layout is
 * inflated into this ConstraintLayout once, and every later change goes through the binding. Each
 * call to applyState sets the visibility of the panels it touches, so callers can move between
 * states in any order. The loaded and unavailable states hand the checkmark and the loaded panel
 * to KeyboardUtils.resetAnimation instead of setting their visibility directly.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.binding.MesraPointsViewBinding
import app.main.KeyboardUtils
import com.dorvobex.lite.R

class MesraPointsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, and the
     * binding is the only reference kept to them.
     */
    private val binding: MesraPointsViewBinding = MesraPointsViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        // SRC_IN keeps the spinner drawable's shape and replaces its colour with the light grey.
        binding.progressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(context, R.color.text_light_grey_40),
                BlendModeCompat.SRC_IN
            )
        // Raises the checkmark in z-order above its siblings so that overlapping views do not hide
        // it.
        binding.imageViewCheckmark.bringToFront()
    }

    fun applyState(mesraPointsState: LoadState) {
        // The loading and error branches hide the checkmark and the loaded panel themselves, while
        // the other two branches rely on resetAnimation for those views.
        when (mesraPointsState) {
            is LoadState.LoadedState -> {
                // pointsAwarded chooses between showing the points count and showing only the
                // payment confirmation.
                if (mesraPointsState.pointsAwarded) {
                    binding.textViewMesraPoints.text =
                        mesraPointsState.pointsEarned.toString()
                    // An empty membership name leaves the label blank instead of formatting the
                    // resource around an empty value.
                    binding.textViewMembershipName.text =
                        if (mesraPointsState.membershipName.isNotEmpty()) {
                            context.getString(
                                R.string.membership_name, mesraPointsState.membershipName
                            )
                        } else {
                            ""
                        }
                } else {
                    // No points were awarded: show only the payment confirmation
                    binding.textViewMesraPoints.visibility = GONE
                    binding.textViewMembershipName.visibility = GONE
                    binding.textViewMesraPointEarned.visibility = GONE
                    binding.textViewPaymentCompleted.visibility = VISIBLE
                }
                // Runs after the texts are set, so the panel reset by resetAnimation already holds
                // the new values.
                KeyboardUtils.resetAnimation(binding.imageViewCheckmark)
                KeyboardUtils.resetAnimation(binding.layoutLoaded)
                binding.layoutLoading.visibility = GONE
                binding.textViewError.visibility = GONE
            }

            LoadState.LoadingState -> {
                binding.layoutLoading.visibility = VISIBLE
                binding.imageViewCheckmark.visibility = GONE
                binding.layoutLoaded.visibility = GONE
                binding.textViewError.visibility = GONE
            }

            // Produces the same visible result as a loaded state with pointsAwarded false.
            LoadState.UnavailableState -> {
                binding.textViewMesraPoints.visibility = GONE
                binding.textViewMembershipName.visibility = GONE
                binding.textViewMesraPointEarned.visibility = GONE
                binding.textViewPaymentCompleted.visibility = VISIBLE
                KeyboardUtils.resetAnimation(binding.imageViewCheckmark)
                KeyboardUtils.resetAnimation(binding.layoutLoaded)
                binding.layoutLoading.visibility = GONE
                binding.textViewError.visibility = GONE
            }

            // Only the error text stays visible, and the spinner, checkmark and loaded panel are
            // all hidden.
            LoadState.ErrorState -> {
                binding.textViewError.visibility = VISIBLE
                binding.imageViewCheckmark.visibility = GONE
                binding.layoutLoaded.visibility = GONE
                binding.layoutLoading.visibility = GONE

            }
        }
    }

}
