package safetyguideline

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R

/**
 * Navigation actions leaving the safety guideline screen.
 */
class SafetyGuidelineDirections private constructor() {
  /**
   * The private constructor leaves the companion's factory as the only way in.
   */
  companion object {
    /**
     * On to the safety reminder; carries no arguments.
     */
    fun actionContinue(): NavDirections = ActionOnlyNavDirections(R.id.action_continue)
  }
}
