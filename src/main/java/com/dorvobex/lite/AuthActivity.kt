package com.dorvobex.lite

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.AuthActivityBinding
import app.common.base.BaseActivity
import app.main.AuthNavigationListener
import app.util.navigateSafely
import com.dorvobex.lite.data.dataclass.AccountState
import com.dorvobex.lite.login.VerifyOTPFragmentDirections
import com.dorvobex.lite.registration.RegisterFragmentDirections
import com.dorvobex.lite.registration.RegistrationNavigator
import com.dorvobex.lite.registration.promocode.PromoCodeFragmentDirections

/**
 * Hosts the welcome, log-in and registration screens (nav_graph_auth). Once the code is verified,
 * the account state the server returned decides where the user goes: a new number registers, an
 * account part-way through registration resumes at its step, and a complete one goes to the main
 * part of the app.
 */
class AuthActivity : BaseActivity(), AuthNavigationListener, RegistrationNavigator {

    private lateinit var binding: AuthActivityBinding

    /**
     * The controller is looked up on each access, so it stays valid after the activity is
     * recreated. The cast throws if the container is not a NavHostFragment.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setLoading(isLoading: Boolean) {
        binding.layoutLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onAccountVerified(accountState: AccountState) {
        // The loading overlay is cleared before any navigation.
        setLoading(false)
        when (accountState) {
            is AccountState.CREATE_ACCOUNT -> navController.navigateSafely(
                VerifyOTPFragmentDirections.actionVerifyOTPFragmentToNavGraphRegistration(
                    requireNotNull(accountState.createAccountPayload)
                )
            )
            else -> openRegistrationStep(accountState)
        }
    }

    override fun onRegistered(accountState: AccountState) {
        setLoading(false)
        when (accountState) {
            // Only SET_PROMO_CODE leads to the promo code screen. Every other state is handled as
            // if the promo code screen had answered.
            AccountState.SET_PROMO_CODE ->
                navController.navigateSafely(RegisterFragmentDirections.actionRegisterFragmentToPromoCodeFragment())
            else -> onAccountStateChanged(accountState)
        }
    }

    override fun onAccountStateChanged(accountState: AccountState) {
        when (accountState) {
            AccountState.WALLET_NOT_REGISTERED ->
                navController.navigateSafely(PromoCodeFragmentDirections.actionPromoCodeFragmentToCreatePINFragment())
            // Both states skip the PIN step and open the main screens.
            AccountState.WALLET_LINKED, AccountState.WALLET_NOT_AUTHENTICATED -> openMain()
            // EMPTY is the promo code screen's state before any answer; nothing to do yet.
            else -> Unit
        }
    }

    override fun onGetStarted() = openMain()

    /**
     * A signed-in account that has not finished registering resumes at the step it stopped at;
     * the steps sit inside the registration graph, which is entered at its start otherwise.
     */
    private fun openRegistrationStep(accountState: AccountState) {
        when (accountState) {
            // These navigate by destination id, without an action, and throw if the id cannot be
            // reached from the current graph.
            AccountState.SET_PROMO_CODE -> navController.navigate(R.id.promoCodeFragment)
            AccountState.WALLET_NOT_REGISTERED -> navController.navigate(R.id.createPINFragment)
            else -> openMain()
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // The activity is finished, so back from the main screens does not return here.
        finish()
    }
}
