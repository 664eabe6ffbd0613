package app.di

import cl.a_2
import com.dorvobex.lite.data.remote.repository.ContactRepo
import contact.ContactViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder

/**
 * Builds ContactViewModel from ContactRepo alone; parameters from the caller are not read.
 */
internal object ContactViewModelFactory : Function2<a_2, ParametersHolder, ContactViewModel> {
    override fun invoke(scope: a_2, parameterHolder: ParametersHolder): ContactViewModel {
        return ContactViewModel(
            scope.f(ContactRepo::class, null, null)
        )
    }
}
