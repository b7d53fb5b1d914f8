/*
 * Inflates a new ActivityMainBinding from the activity's layout inflater on every call and returns
 * it as a generic ViewBinding.
 */
package co.welravex.justnow.ui.mainscreen.main

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import co.welravex.justnow.databinding.ActivityMainBinding

class MainActivityBindingFactory(
    private val activity: AppCompatActivity,
) : () -> ViewBinding {
    override fun invoke(): ViewBinding =
        ActivityMainBinding.inflate(activity.layoutInflater)
}
