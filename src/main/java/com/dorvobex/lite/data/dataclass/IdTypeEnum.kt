/*
 * Plain identity document tags, and IdType attaches the validation rules to each.
 */
package com.dorvobex.lite.data.dataclass

enum class IdTypeEnum {
    NRIC, OLD_IC, PASSPORT
}
