/*
 * Builds the navigation action from the activation screen to the processing screen. The companion
 * factory returns a private data class, so callers see only NavDirections. Each read of its
 * arguments getter packs the three strings and the flow into a new Bundle under fixed keys.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import java.io.Serializable

public class ActivateMesraCardFragmentDirections private constructor() {
  /**
   * String arguments default to empty, so a caller that leaves out mesraCardNumber, like the
   * activate button, sends "".
   */
  private data class ActionActivateMesraCardFragmentToActivateMesraCardProcessingFragment(
    public val activationFlow: ActivateMesraCardProcessFlow,
    public val idType: String = "",
    public val idNumber: String = "",
    public val mesraCardNumber: String = "",
  ) : NavDirections {
    public override val actionId: Int =
      R.id.action_activateMesraCardFragment_to_activateMesraCardProcessingFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("idType", this.idType)
        result.putString("idNumber", this.idNumber)
        result.putString("mesraCardNumber", this.mesraCardNumber)
        // The put method is chosen at runtime from the interfaces the flow type implements;
        // Parcelable is checked first, so a type implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
          result.putParcelable("activationFlow", this.activationFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
          result.putSerializable("activationFlow", this.activationFlow as Serializable)
        } else {
          // Reached only if the flow type implements neither interface, and then every read of
          // arguments throws.
          throw UnsupportedOperationException(ActivateMesraCardProcessFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun
        actionActivateMesraCardFragmentToActivateMesraCardProcessingFragment(activationFlow:
        ActivateMesraCardProcessFlow, idType: String = "", idNumber: String = "", mesraCardNumber: String =
        ""): NavDirections = ActionActivateMesraCardFragmentToActivateMesraCardProcessingFragment(activationFlow, idType, idNumber, mesraCardNumber)
  }
}
