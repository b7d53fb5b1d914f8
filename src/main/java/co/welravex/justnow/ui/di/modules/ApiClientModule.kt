/*
 * Provides the network client to the Hilt singleton graph, building one ApiClient from the
 * Application and taking the ApiService from that same client.
 */
package co.welravex.justnow.ui.di.modules

import android.app.Application

import co.welravex.justnow.core.request.ApiClient
import co.welravex.justnow.core.request.ApiService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ApiClientModule {

    @Provides
    @Singleton
    fun provideApiClient(application: Application): ApiClient {
        return ApiClient.getInstance(application)
    }

    @Provides
    @Singleton
    fun provideApiService(apiClient: ApiClient): ApiService {
        // Because both bindings are singletons, every injected ApiService comes from the one
        // cached client.
        return apiClient.apiService
    }
}
