/*
 * Creates a ContactViewModel on each call from the scope's ContactRepo, its only dependency.
 */
package app.di

import com.dorvobex.lite.data.remote.repository.ContactRepo
import viewmodel.ContactViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactViewModelFactory : Function2<Scope, ParametersHolder, ContactViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ContactViewModel {
        // Passing null for both the qualifier and the parameters selects the unqualified
        // ContactRepo binding.
        return ContactViewModel(
            scope.get(ContactRepo::class, null, null)
        )
    }
}
