/*
 * Provides the three navigation actions that leave the processing screen. One goes to failure with
 * an optional reason, one goes to success carrying the activation flow, and one goes to the
 * found-existing-card screen with no arguments. The constructor and both argument-carrying action
 * classes are private, so callers obtain actions only through the companion factories. Each
 * action's actionId selects the destination, and its arguments Bundle is built anew on every read.
 */
package com.dorvobex.lite.rewards.mesracard.activation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.ActivateMesraCardFailureReason
import com.dorvobex.lite.data.dataclass.ActivateMesraCardProcessFlow
import java.io.Serializable

class ActivateMesraCardProcessingFragmentDirections private constructor() {
  /**
   * Being a data class makes two failure actions with the same reason equal. The null default lets
   * callers navigate to failure without giving a reason.
   */
  private data class ActionActivateMesraCardProcessingFragmentToActivateMesraFailureFragment(
    public val activateMesraCardFailureReason: ActivateMesraCardFailureReason? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_activateMesraCardProcessingFragment_to_activateMesraFailureFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // If the reason type is Parcelable it is stored with putParcelable, otherwise with
        // putSerializable. A null reason is still written under the key. If the type is neither,
        // the bundle comes back empty with no exception, unlike the success action.
        if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardFailureReason::class.java)) {
          result.putParcelable("activateMesraCardFailureReason",
              this.activateMesraCardFailureReason as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActivateMesraCardFailureReason::class.java)) {
          result.putSerializable("activateMesraCardFailureReason",
              this.activateMesraCardFailureReason as Serializable?)
        }
        return result
      }
  }

  private data class ActionActivateMesraCardProcessingFragmentToActivateMesraSuccessFragment(
    public val activationFlow: ActivateMesraCardProcessFlow
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_activateMesraCardProcessingFragment_to_activateMesraSuccessFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // activationFlow is non-null, so the casts are non-nullable. An unsupported type throws
        // only when arguments is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
          result.putParcelable("activationFlow", this.activationFlow as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActivateMesraCardProcessFlow::class.java)) {
          result.putSerializable("activationFlow", this.activationFlow as Serializable)
        } else {
          throw UnsupportedOperationException(ActivateMesraCardProcessFlow::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionActivateMesraCardProcessingFragmentToActivateMesraFailureFragment(
      activateMesraCardFailureReason: ActivateMesraCardFailureReason? = null
    ): NavDirections =
        ActionActivateMesraCardProcessingFragmentToActivateMesraFailureFragment(activateMesraCardFailureReason)

    public fun actionActivateMesraCardProcessingFragmentToActivateMesraSuccessFragment(
      activationFlow: ActivateMesraCardProcessFlow
    ): NavDirections =
        ActionActivateMesraCardProcessingFragmentToActivateMesraSuccessFragment(activationFlow)

    /**
     * Carries no arguments, so ActionOnlyNavDirections with just the action id is enough.
     */
    public fun actionActivateMesraCardProcessingFragmentToFoundExistingMesraCardFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_activateMesraCardProcessingFragment_to_foundExistingMesraCardFragment)
  }
}
