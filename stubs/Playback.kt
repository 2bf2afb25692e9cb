// Stand-in for the host's script playback: plays both waits on the named files.
package com.jetbrains.performancePlugin

import com.intellij.codeInsight.daemon.impl.TrafficLightRenderer
import com.intellij.cwm.guest.performanceTesting.commands.WaitForFinishedCodeAnalysisOnClientCommand
import com.intellij.cwm.guest.performanceTesting.util.TrafficLightWaiter
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.playback.PlaybackContext
import com.jetbrains.rd.ide.model.BackendDaemonStateEnum
import com.jetbrains.rdclient.daemon.FrontendTrafficLightRenderer
import kotlin.concurrent.thread

suspend fun main(args: Array<String>) {
    val project = Project()
    val trafficLight = FrontendTrafficLightRenderer()
    args.forEach { FileEditorManager.getInstance(project).openFile(it, trafficLight) }
    thread {
        Thread.sleep(1000)
        trafficLight.status = TrafficLightRenderer.Status("No problems found")
        trafficLight.daemonState = BackendDaemonStateEnum.UP_TO_DATE
    }
    WaitForFinishedCodeAnalysisOnClientCommand("%waitForFinishedCodeAnalysis", 1).doExecute(PlaybackContext(project))
    TrafficLightWaiter.waitTrafficLineRenderReady(project)
}
