/*
 * Provides a rating slider with a live value label, a comment field and a submit button, and
 * reports to a single optional RatingListener. The track starts with both layers the same colour.
 * The first touch colours the filled part with the brand colour and reveals the value and the
 * submit button. Submitting reads the slider progress and comment text at click time through a
 * debounced listener. showRatingCompleted then swaps the rating layout for the completed layout.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.binding.NpsRatingBinding
import app.util.DebouncedClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dorvobex.lite.R

class NPSRatingSlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * onRatingChanged fires on every progress change and again when a touch starts, and onSubmit
     * fires only from the submit button.
     */
    interface RatingListener {
        fun onSubmit(rating: Int, comment: String)
        fun onRatingChanged(rating: Int)
    }

    private val binding: NpsRatingBinding =
        NpsRatingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only one listener is held, and a later setListener call replaces it; events before any
     * listener is set are dropped by the safe calls.
     */
    private var listener: RatingListener? = null

    init {
        // With both layers the same colour, the track shows no filled portion until the user first
        // touches it.
        setProgressColors(
            ContextCompat.getColor(context, R.color.text_off_white),
            ContextCompat.getColor(context, R.color.text_off_white)
        )
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so progress set from code also updates the label and notifies
            // the listener.
            override fun onProgressChanged(seekBar: SeekBar?, rating: Int, fromUser: Boolean) {
                binding.textViewRatingValue.text = rating.toString()
                listener?.onRatingChanged(rating)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Runs on every touch start; reapplying the same colours and visibilities has no
                // further effect after the first time.
                setProgressColors(
                    ContextCompat.getColor(context, R.color.brand),
                    ContextCompat.getColor(context, R.color.text_off_white)
                )
                binding.textViewSlideToRate.visibility = View.GONE
                binding.textViewRatingValue.visibility = View.VISIBLE
                binding.buttonSubmitRating.visibility = View.VISIBLE
                // Reports the current value at touch start, so the listener hears a rating even if
                // the drag leaves it unchanged.
                listener?.onRatingChanged(seekBar!!.progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // 800 is passed as the debounce interval in milliseconds, which limits repeated submit
        // calls from quick taps.
        binding.buttonSubmitRating.setOnClickListener(SubmitClickListener(800, this))
    }

    /**
     * These getters read from the binding on each access, giving callers direct access to the
     * views inside the layout.
     */
    val buttonReferFriend: Button get() = binding.buttonReferFriend

    val editTextCommentForm: TextInputEditText get() = binding.editTextCommentForm

    val tilCommentForm: TextInputLayout get() = binding.textInputLayoutCommentForm

    fun setListener(listener: RatingListener) {
        this.listener = listener
    }

    /**
     * No method reverses this, so the rating layout stays hidden afterwards.
     */
    fun showRatingCompleted() {
        binding.layoutRating.visibility = View.GONE
        binding.layoutRatingCompleted.visibility = View.VISIBLE
    }

    fun setProgressColors(progressColor: Int, progressBackgroundColor: Int) {
        // Requires the progress drawable to be a LayerDrawable with progress and background
        // layers; otherwise the cast or a colour assignment throws.
        val layerDrawable = binding.seekBar.progressDrawable as LayerDrawable
        val progressDrawable =
            layerDrawable.findDrawableByLayerId(android.R.id.progress)
        val progressBackgroundDrawable =
            layerDrawable.findDrawableByLayerId(android.R.id.background)
        progressBackgroundDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(progressBackgroundColor, BlendModeCompat.SRC_IN)
        progressDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(progressColor, BlendModeCompat.SRC_IN)
    }

    /**
     * As a nested class it reaches the slider's private binding and listener through the slider
     * reference, reading progress and comment at click time.
     */
    class SubmitClickListener(millis: Long, private val slider: NPSRatingSlider) :
        DebouncedClickListener(millis) {
        override fun onDebouncedClick(v: View) {
            slider.listener?.onSubmit(
                slider.binding.seekBar.progress, slider.binding.editTextCommentForm.text.toString()
            )
        }
    }
}
