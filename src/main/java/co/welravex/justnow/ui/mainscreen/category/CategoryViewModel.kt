/*
 * Holds the category and dietary-type lists for the category screen and turns the screen's
 * checked-box arrays back into lists of selected items. The load methods fill two StateFlows that
 * start as empty lists. The getNewChecked methods index into whatever those flows hold at call
 * time, so they must run after the matching load has emitted.
 */
package co.welravex.justnow.ui.mainscreen.category

import android.app.Application
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.model.DietaryType
import co.welravex.justnow.core.repository.SettingsRepository
import co.welravex.justnow.core.utils.ProductType
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class CategoryViewModel @Inject constructor(
        application: Application,
        private val settingsRepository: SettingsRepository
) : BaseViewModel(application) {

    /**
     * Starts null and is not assigned anywhere in this class.
     */
    var type : ProductType? = null
    val categories = MutableStateFlow(listOf<Category>())
    val dietaryTypes = MutableStateFlow(listOf<DietaryType>())

    fun loadCategories() {
        executeIO {
            // On a MutableStateFlow, tryEmit never suspends and always succeeds, replacing the
            // current list.
            categories.tryEmit(settingsRepository.getCategories())
        }
    }

    fun loadDietaryTypes() {
        executeIO {
            dietaryTypes.tryEmit(settingsRepository.getDietaryTypes())
        }
    }

    /**
     * Position i in the array selects categories[i]. For example, with categories A, B, C and
     * [true, false, true], the result is [A, C]. An array longer than the loaded list throws
     * IndexOutOfBoundsException.
     */
    fun getNewCheckedCategories(checkedCategories: BooleanArray): ArrayList<Category> {
        // Reading the flow once keeps every index pointing into the same snapshot of the list.
        val categories = categories.value
        val checkedList = arrayListOf<Category>()
        for (i in checkedCategories.indices) {
            if (checkedCategories[i]) {
                checkedList.add(categories[i])
            }
        }
        return checkedList
    }

    /**
     * Makes the same selection as getNewCheckedCategories, but over dietaryTypes, and returns the
     * ArrayList typed as Serializable.
     */
    fun getNewCheckedDietaryTypes(checkedDietaryTypes: BooleanArray): Serializable {
        val dietary = dietaryTypes.value
        val checkedList = arrayListOf<DietaryType>()
        for (i in checkedDietaryTypes.indices) {
            if (checkedDietaryTypes[i]) {
                checkedList.add(dietary[i])
            }
        }
        return checkedList
    }

}
