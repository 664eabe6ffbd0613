/*
 * Result of an operation: Success carries the data, Failure carries an AppError.
 */
package com.dorvobex.lite.data.dataclass

sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()
    class Failure<out T>(val appError: AppError) : Resource<T>()
}
