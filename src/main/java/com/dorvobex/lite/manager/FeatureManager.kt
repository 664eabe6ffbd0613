/*
 * Keeps a cache of app variables from the repository and serves feature flag values from it,
 * either as one-off reads or as flows built from each key's repository flow. onStart launches a
 * collector that replaces the cached list on each distinct emission, and onPause cancels it.
 * Synchronous getters read whatever list was last captured and return the fallback when a key is
 * absent or a conversion fails. registerLifecycleObserver must be called before the cache fills.
 */
package com.dorvobex.lite.manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.flags.TypedConfigKey
import com.dorvobex.lite.data.dataclass.AppVariable
import com.dorvobex.lite.data.remote.repository.VariableRepo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Feature Manager class for reading feature flag values from the app variables
 */

class FeatureManager(private val variableRepo: VariableRepo, private val gson: Gson) : DefaultLifecycleObserver {

    /**
     * Parent job of the cache collector, swapped for a new one in onStart once it has been
     * cancelled.
     */
    private var scope = SupervisorJob()
    private val variables = arrayListOf<AppVariable>()


    /**
     * Built again on each access, so it always binds to the current job in scope.
     */
    private val defaultScope
        get() = CoroutineScope(Dispatchers.Default + scope)


    /**
     * Each collection maps every emitted variable to its value, or to the fallback when there is
     * none.
     */
    private fun <T> getPrimitiveFlow(featureFlag: TypedConfigKey<T>, fallback: T): Flow<T> {
        val flow = variableRepo.getAppVariableFlow(featureFlag)
        return PrimitiveFlow(flow, fallback)
    }

    fun getBooleanFlow(featureFlag: TypedConfigKey<Boolean>, fallback: Boolean = false): Flow<Boolean> =
        getPrimitiveFlow(featureFlag, fallback)

    fun getIntFlow(featureFlag: TypedConfigKey<Int>, fallback: Int): Flow<Int> =
        getPrimitiveFlow(featureFlag, fallback)

    fun <T> getNullableFlow(featureFlag: TypedConfigKey<T>, fallback: T?, javaClazz: Class<T>): Flow<T?> {
        val flow = variableRepo.getAppVariableFlow(featureFlag)
        return NullableFlow(flow, fallback, this, javaClazz)
    }


    /**
     * Reads only the cache, so it returns the fallback before the first collection. A value that
     * is not a Boolean also yields the fallback through the safe cast.
     */
    fun getBoolean(featureFlag: TypedConfigKey<Boolean>, fallback: Boolean = false): Boolean {
        return try {
            variables.firstOrNull { it.key == featureFlag.key }?.appVariableContent?.value as? Boolean ?: fallback
        } catch (e: Exception) {
            fallback
        }
    }


    /**
     * Any Number is converted, for example Int 3 gives 3.0f. A value that is not a number throws
     * ClassCastException, which is caught below and returns the fallback.
     */
    fun getFloat(featureFlag: TypedConfigKey<Float>, fallback: Float = 0f): Float {
        return try {
            variables.firstOrNull { it.key == featureFlag.key }?.appVariableContent?.value?.let { (it as Number).toFloat() }
                ?: fallback
        } catch (e: Exception) {
            fallback
        }
    }

    class PrimitiveFlow<T>(private val flow: Flow<AppVariable?>, private val fallback: T) : Flow<T> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<T>) {
            flow.collect(PrimitiveFlowCollector(collector, fallback))
        }

        class PrimitiveFlowCollector<T>(
            private val collector: FlowCollector<T>,
            private val fallback: T
        ) : FlowCollector<AppVariable?> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun emit(value: AppVariable?) {
                // A null variable, content or value leaves the fallback to be emitted.
                var emitValue: T = fallback
                // Double values are narrowed to Int
                value?.appVariableContent?.value?.apply {
                    // For example, a stored 5.0 is emitted as 5.
                    emitValue = (if (this is Double) this.toInt() else this) as T
                }
                collector.emit(emitValue)
            }
        }
    }

    class NullableFlow<T>(
        private val flow: Flow<AppVariable?>,
        private val fallback: T?,
        private val manager: FeatureManager,
        private val clazz: Class<T>
    ) : Flow<T?> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun collect(collector: FlowCollector<T?>) {
            flow.collect(NullableFlowCollector(collector, fallback, manager, clazz))
        }

        class NullableFlowCollector<T>(
            private val collector: FlowCollector<T?>,
            private val fallback: T?,
            private val manager: FeatureManager,
            private val clazz: Class<T>
        ) : FlowCollector<AppVariable?> {
            @Suppress("UNCHECKED_CAST")
            override suspend fun emit(value: AppVariable?) {
                var emitValue: T? = fallback
                value?.appVariableContent?.value?.apply {
                    // If parsing fails, parseValue returns null and the fallback is emitted
                    // instead.
                    emitValue =
                        manager.parseValue(this, clazz) ?: fallback ?: fallback
                }
                collector.emit(emitValue)
            }
        }
    }

    /**
     * Uses the same cache lookup as getBoolean, but converts the value through parseValue, so a
     * structured value can become an instance of clazz.
     */
    fun <T> getNullableValue(featureFlag: TypedConfigKey<T>, fallback: T? = null, clazz: Class<T>): T? {
        return try {
            variables.firstOrNull { it.key == featureFlag.key }?.appVariableContent?.value.let {
                if (it == null) fallback
                else parseValue(it, clazz) ?: fallback
            }
        } catch (e: Exception) {
            fallback
        }
    }

    /**
     * Converts a raw value to the given class by round-tripping it through JSON
     */
    fun <T> parseValue(any: Any, clazz: Class<T>): T? {
        return try {
            // Serializing the raw value to JSON and parsing that JSON into clazz lets Gson build
            // the target type. Errors are printed and give null, which callers replace with their
            // fallback.
            gson.fromJson<T>(gson.toJson(any), clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Adding the observer also delivers the lifecycle's current state to it, so onStart runs at
     * once if the process is already started.
     */
    fun registerLifecycleObserver() = ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // A job cancelled in onPause would cancel any new child at once, so it is replaced here.
        if (scope.isActive
                .not()
        )
            scope = SupervisorJob()    // renew scope when the app is alive again

        defaultScope.launch {
            // Equal consecutive lists are skipped, and each new list replaces the whole cache.
            variableRepo.appVariablesFlow.distinctUntilChanged().collect {
                variables.clear()
                variables.addAll(it)
            }
        }
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops cache updates. The last captured values stay readable until the next onStart
        // resumes collection.
        scope.cancel()  // cancel all running coroutines
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    companion object {
    }

}
