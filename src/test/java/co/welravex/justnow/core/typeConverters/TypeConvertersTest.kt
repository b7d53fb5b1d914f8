/*
 * Checks that every type converter gives back null for a stored null. Four of them write null and
 * read the result back, and the last two read null directly.
 */
package co.welravex.justnow.core.typeConverters

import org.junit.Assert.assertNull
import org.junit.Test

class TypeConvertersTest {
    @Test
    fun aStoredNullReadsBackAsNull() {
        assertNull(CountryTypeConverter().fromString(CountryTypeConverter().toString(null)))
        assertNull(CurrencyTypeConverter().fromString(CurrencyTypeConverter().toString(null)))
        assertNull(OfferTypeConverter().fromString(OfferTypeConverter().toString(null)))
        assertNull(ShopTypeConverter().fromString(ShopTypeConverter().toString(null)))
        assertNull(SnapshotTypeConverter().fromString(null))
        assertNull(StockTypeConverter().fromString(null))
    }
}
