/*
 * Holds the category list and the chosen category id for the category screen, starting a one-time
 * load of categories from SettingsRepository when the view model is created.
 */
package co.welravex.justnow.ui.addoffer.category

import android.app.Application
import co.welravex.justnow.core.model.Category
import co.welravex.justnow.core.repository.SettingsRepository
import co.welravex.justnow.ui.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class SelectCategoryViewModel @Inject constructor(
  application: Application,
  private val settingsRepository: SettingsRepository
) : BaseViewModel(application) {

  var selectedCategoryId = 0
  /**
   * Starts empty, so collectors see no categories until the load in init emits; tryEmit on a
   * MutableStateFlow always succeeds.
   */
  val categories = MutableStateFlow<List<Category>>(listOf())

  init {
    executeIO {
      val result = settingsRepository.getCategories()
      categories.tryEmit(result)
    }
  }
}
