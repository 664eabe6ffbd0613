package app.state

import org.koin.core.scope.Scope

interface ProvidesUiState {
    /**
     * Returns the Scope through which this UI state is provided.
     */
    fun provideState(): Scope
}
