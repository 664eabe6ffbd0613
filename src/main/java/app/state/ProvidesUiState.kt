package app.state

import di.KoinScope

interface ProvidesUiState {
    /**
     * Returns the KoinScope through which this UI state is provided.
     */
    fun provideState(): KoinScope
}
