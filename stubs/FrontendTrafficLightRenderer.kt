// Stand-in for the client's traffic light with the backend's analysis state.
package com.jetbrains.rdclient.daemon

import com.intellij.codeInsight.daemon.impl.TrafficLightRenderer
import com.jetbrains.rd.ide.model.BackendDaemonStateEnum

class FrontendTrafficLightRenderer : TrafficLightRenderer() {
    @Volatile var daemonState: BackendDaemonStateEnum? = null
}
