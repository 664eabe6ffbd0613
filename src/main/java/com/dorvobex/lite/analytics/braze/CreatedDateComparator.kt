/*
 * Orders Braze cards by creation time, newest first, because o2 is compared to o1.
 */
package com.dorvobex.lite.analytics.braze

import com.braze.models.cards.Card

class CreatedDateComparator : Comparator<Card> {
    override fun compare(o1: Card, o2: Card): Int {
        return compareValues(o2.created, o1.created)
    }
}
