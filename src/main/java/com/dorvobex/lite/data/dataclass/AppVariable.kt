/*
 * Room row for the AppVariable table, keyed by the unique variableKey column and holding one
 * content object.
 */
package com.dorvobex.lite.data.dataclass

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AppVariable")
data class AppVariable(
  @PrimaryKey
  @ColumnInfo(name = "variableKey")
  val key: String,
  val appVariableContent: AppVariableContent
)
