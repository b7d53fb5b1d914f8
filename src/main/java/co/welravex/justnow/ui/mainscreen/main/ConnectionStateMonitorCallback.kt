/*
 * Adapts a two-argument network callback so each network and availability report is forwarded to
 * the activity's onNetworkAvailable.
 */
package co.welravex.justnow.ui.mainscreen.main

import android.net.Network

internal class ConnectionStateMonitorCallback(private val activity: MainActivity) : Function2<Network, Boolean, Unit> {

  override fun invoke(network: Network, available: Boolean) {
    activity.onNetworkAvailable(network, available)
  }
}
