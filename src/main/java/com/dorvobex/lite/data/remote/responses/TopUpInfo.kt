package com.dorvobex.lite.data.remote.responses

import x8.c_2

/**
 * Top-up record holding its id and amount, nested under "topup".
 */
data class TopUpInfo(@c_2("id") val id: String, @c_2("amount") val amount: TopUpAmount)
