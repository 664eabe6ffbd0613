/*
 * Orders Braze cards by creation time, with the newest card first.
 */
package com.dorvobex.lite.analytics.braze

import com.braze.models.cards.Card

class CreatedDateDescComparator : Comparator<Card> {
    override fun compare(o1: Card, o2: Card): Int {
        return compareValues(o2.created, o1.created)
    }
}
