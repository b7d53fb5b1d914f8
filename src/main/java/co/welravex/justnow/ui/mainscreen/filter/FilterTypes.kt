/*
 * Observable holder for the user's filter choices, which layouts bind to through data binding.
 * Each property setter calls notifyPropertyChanged only when the new value differs from the stored
 * one. The copy constructor and copy() fill the fields through these setters and put the category
 * and dietary-type lists into new ArrayLists, so adding or removing items in one instance's list
 * leaves the other's list alone. reset() puts back the default values, and areChanged() tests
 * whether any field differs from those defaults. equals and hashCode compare values, not identity,
 * and getNumberOfActiveFilters gives a count for display.
 */
package co.welravex.justnow.ui.mainscreen.filter

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import co.welravex.justnow.BR
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.DietaryType
import java.util.Objects

class FilterTypes() : BaseObservable() {

    /**
     * The != check compares lists element by element, so assigning a new list with the same items
     * sends no notification. Adding to or removing from the list in place also sends none.
     */
    @get:Bindable
    var checkedCategories: ArrayList<Category> = arrayListOf()
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.checkedCategories)
            }
        }

    @get:Bindable
    var checkedDietaryTypes: ArrayList<DietaryType> = arrayListOf()
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.checkedDietaryTypes)
            }
        }

    /**
     * The BR id has no "is" prefix, because it is derived from the bindable getter name
     * isPreviouslyClaimedChecked.
     */
    @get:Bindable
    var isPreviouslyClaimedChecked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.previouslyClaimedChecked)
            }
        }

    /**
     * JvmName makes the getter isShowShopOffers, so binding sees the property as showShopOffers.
     * Shop and crowd offers both start as true.
     */
    @get:Bindable
    @get:JvmName("isShowShopOffers")
    var showShopOffers: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.showShopOffers)
            }
        }

    @get:Bindable
    @get:JvmName("isShowCrowdOffers")
    var showCrowdOffers: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.showCrowdOffers)
            }
        }

    @get:Bindable
    @get:JvmName("isShowOnlyActiveOffers")
    var showOnlyActiveOffers: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.showOnlyActiveOffers)
            }
        }

    /**
     * A value of 0.0 counts as unset in both areChanged and getNumberOfActiveFilters.
     */
    @get:Bindable
    var maxRange: Double = 0.0
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.maxRange)
            }
        }

    @get:Bindable
    var searchKeywords: String = ""
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.searchKeywords)
            }
        }

    /**
     * The new lists are shallow copies, so both instances share the same Category and DietaryType
     * objects.
     */
    constructor(filterTypes: FilterTypes) : this() {
        checkedCategories = ArrayList(filterTypes.checkedCategories)
        checkedDietaryTypes = ArrayList(filterTypes.checkedDietaryTypes)
        isPreviouslyClaimedChecked = filterTypes.isPreviouslyClaimedChecked
        showOnlyActiveOffers = filterTypes.showOnlyActiveOffers
        showShopOffers = filterTypes.showShopOffers
        showCrowdOffers = filterTypes.showCrowdOffers
        maxRange = filterTypes.maxRange
        searchKeywords = filterTypes.searchKeywords
    }

    /**
     * These values match the field initializers. Only fields that actually change send a
     * notification.
     */
    fun reset() {
        checkedCategories = arrayListOf()
        checkedDietaryTypes = arrayListOf()
        isPreviouslyClaimedChecked = false
        showOnlyActiveOffers = false
        showShopOffers = true
        showCrowdOffers = true
        maxRange = 0.0
        searchKeywords = ""
    }

    /**
     * Works like the copy constructor, but writes into this existing instance, so views already
     * bound to it are notified of each field that changed.
     */
    fun copy(filterTypes: FilterTypes) {
        this.checkedCategories = ArrayList(filterTypes.checkedCategories)
        this.checkedDietaryTypes = ArrayList(filterTypes.checkedDietaryTypes)
        this.isPreviouslyClaimedChecked = filterTypes.isPreviouslyClaimedChecked
        this.showOnlyActiveOffers = filterTypes.showOnlyActiveOffers
        this.showShopOffers = filterTypes.showShopOffers
        this.showCrowdOffers = filterTypes.showCrowdOffers
        this.maxRange = filterTypes.maxRange
        this.searchKeywords = filterTypes.searchKeywords
    }

    fun areChanged(): Boolean {
        // The trim removes every character up to ' ', which includes control characters. For
        // example, searchKeywords "  " with every other field at its default returns false.
        return !(maxRange == 0.0 && checkedCategories.size == 0 && checkedDietaryTypes.size == 0 && !isPreviouslyClaimedChecked && !showOnlyActiveOffers && showShopOffers && showCrowdOffers && searchKeywords.trim { it <= ' ' }.isEmpty())
    }

    /**
     * Counts the checked categories plus one for each of a non-zero maxRange, previously-claimed
     * and only-active. Dietary types, the shop/crowd toggles and keywords are not counted. For
     * example, 2 categories, maxRange 5.0 and previously-claimed give 4.
     */
    fun getNumberOfActiveFilters(): Int {

        var numberOfActiveFilters = checkedCategories.size
        if (this.maxRange != 0.0) {
            numberOfActiveFilters += 1
        }
        if (this.isPreviouslyClaimedChecked) {
            numberOfActiveFilters += 1
        }
        if (this.showOnlyActiveOffers) {
            numberOfActiveFilters += 1
        }
        return numberOfActiveFilters

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to a FilterTypes.
        if (javaClass != other?.javaClass) return false

        other as FilterTypes

        if (isPreviouslyClaimedChecked != other.isPreviouslyClaimedChecked) return false
        if (showOnlyActiveOffers != other.showOnlyActiveOffers) return false
        if (showShopOffers != other.showShopOffers) return false
        if (showCrowdOffers != other.showCrowdOffers) return false
        if (other.maxRange.compareTo(maxRange) != 0) return false
        // ArrayList equality depends on order, so the same categories checked in a different order
        // make two filters unequal.
        if (checkedCategories != other.checkedCategories) return false
        if (checkedDietaryTypes != other.checkedDietaryTypes) return false
        if (searchKeywords != other.searchKeywords) return false

        return true
    }

    /**
     * Hashes the same eight fields that equals compares. Since every field is mutable, changing an
     * instance after it has been used as a hash key changes its hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            checkedCategories,
            checkedDietaryTypes,
            isPreviouslyClaimedChecked,
            showOnlyActiveOffers,
            showShopOffers,
            showCrowdOffers,
            maxRange,
            searchKeywords
        )
    }

}
