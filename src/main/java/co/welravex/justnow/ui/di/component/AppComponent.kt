package co.welravex.justnow.ui.di.component

import co.welravex.justnow.ui.JustNowApplication
import co.welravex.justnow.ui.di.modules.ApiClientModule
import co.welravex.justnow.ui.di.modules.DatabaseModule

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * Application-wide Dagger component built from the database and API client modules
 */
@Singleton
@Component(modules = [DatabaseModule::class, ApiClientModule::class])
interface AppComponent {

    /**
     * Builds the component, binding the application instance into the graph
     */
    @Component.Builder
    interface Builder {
        /**
         * Puts the given application into the graph without a module; build() fails unless this is
         * called first.
         */
        @BindsInstance
        fun application(application: JustNowApplication): Builder
        fun build(): AppComponent
    }

}
