/*
 * Carries the three navigation arguments for the category screen and converts them to and from a
 * Bundle or a SavedStateHandle. The write methods and the read factories use the same three keys,
 * "type", "checkCategories" and "checkDietaryTypes". This lets fromBundle rebuild what toBundle
 * wrote, and fromSavedStateHandle rebuild what toSavedStateHandle wrote. The type must be present
 * and non-null when read back. Either filter array may be absent or null, and is then read back as
 * null.
 */
package co.welravex.justnow.ui.mainscreen.category

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.DietaryType
import co.welravex.justnow.core.utils.ProductType
import java.io.Serializable

/**
 * Category and DietaryType must be Parcelable, because both arrays are written with
 * putParcelableArray. As a data class with array properties, equals and hashCode compare the
 * arrays by reference, so two instances with equal array contents in different arrays are unequal.
 */
data class CategoryFragmentArgs(
        val type: ProductType,
        val checkCategories: Array<Category>? = null,
        val checkDietaryTypes: Array<DietaryType>? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends on which interface the ProductType class implements, not on the
        // value, and Parcelable is tried first. If the class implements neither interface, every
        // call throws.
        if (Parcelable::class.java.isAssignableFrom(ProductType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ProductType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Null arrays are still stored under their keys, so fromBundle finds the key and reads
        // null.
        result.putParcelableArray("checkCategories", this.checkCategories)
        result.putParcelableArray("checkDietaryTypes", this.checkDietaryTypes)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ProductType::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductType::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ProductType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The arrays go into the handle as typed arrays; fromSavedStateHandle reads them back as
        // Parcelable arrays and casts each element.
        result.set("checkCategories", this.checkCategories)
        result.set("checkDietaryTypes", this.checkDietaryTypes)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
            // Setting the class loader before any read lets the Bundle create the app's own
            // Parcelable classes when it unparcels values.
            bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
            val __type : ProductType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ProductType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductType::class.java)) {
                    // A key that holds null is rejected just like a missing key, because type is
                    // non-null in the constructor.
                    __type = bundle.get("type") as ProductType?
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ProductType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __checkCategories : Array<Category>?
            if (bundle.containsKey("checkCategories")) {
                val __array = bundle.getParcelableArray("checkCategories")
                if (__array != null) {
                    // The elements are copied into a new array because getParcelableArray returns
                    // a Parcelable array, not a Category array. An element of another class throws
                    // ClassCastException. For example, a stored array of two categories yields a
                    // two-element Array<Category>.
                    __checkCategories = Array<Category>(__array.size) {
                        __array[it] as Category
                    }
                } else {
                    __checkCategories = null
                }
            } else {
                // A missing key and a stored null both give null.
                __checkCategories = null
            }
            val __checkDietaryTypes : Array<DietaryType>?
            if (bundle.containsKey("checkDietaryTypes")) {
                val __array = bundle.getParcelableArray("checkDietaryTypes")
                if (__array != null) {
                    __checkDietaryTypes = Array<DietaryType>(__array.size) {
                        __array[it] as DietaryType
                    }
                } else {
                    __checkDietaryTypes = null
                }
            } else {
                __checkDietaryTypes = null
            }
            return CategoryFragmentArgs(__type, __checkCategories, __checkDietaryTypes)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CategoryFragmentArgs {
            val __type : ProductType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(ProductType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductType::class.java)) {
                    __type = savedStateHandle.get("type")
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ProductType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __checkCategories : Array<Category>?
            if (savedStateHandle.contains("checkCategories")) {
                val __array = savedStateHandle.get<Array<Parcelable>>("checkCategories")
                if (__array != null) {
                    // Same element-by-element copy as in fromBundle; a null array or a missing key
                    // gives null.
                    __checkCategories = Array<Category>(__array.size) {
                        __array[it] as Category
                    }
                } else {
                    __checkCategories = null
                }
            } else {
                __checkCategories = null
            }
            val __checkDietaryTypes : Array<DietaryType>?
            if (savedStateHandle.contains("checkDietaryTypes")) {
                val __array = savedStateHandle.get<Array<Parcelable>>("checkDietaryTypes")
                if (__array != null) {
                    __checkDietaryTypes = Array<DietaryType>(__array.size) {
                        __array[it] as DietaryType
                    }
                } else {
                    __checkDietaryTypes = null
                }
            } else {
                __checkDietaryTypes = null
            }
            return CategoryFragmentArgs(__type, __checkCategories, __checkDietaryTypes)
        }
    }
}
