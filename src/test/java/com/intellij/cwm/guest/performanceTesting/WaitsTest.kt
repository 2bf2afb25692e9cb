/*
 * Checks that two client-side waits keep blocking until the selected editor's traffic light shows
 * finished analysis. Each test opens files through the project's editor manager and calls the wait
 * after each change. The command finishes only once a frontend renderer reports UP_TO_DATE, and
 * the waiter only once the status title reads "No problems found".
 */
package com.intellij.cwm.guest.performanceTesting

import com.intellij.codeInsight.daemon.impl.TrafficLightRenderer
import com.intellij.cwm.guest.performanceTesting.commands.WaitForFinishedCodeAnalysisOnClientCommand
import com.intellij.cwm.guest.performanceTesting.util.TrafficLightWaiter
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.playback.PlaybackContext
import com.jetbrains.rd.ide.model.BackendDaemonStateEnum
import com.jetbrains.rdclient.daemon.FrontendTrafficLightRenderer
import java.util.concurrent.TimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WaitsTest {
    private val project = Project()
    private val editors = FileEditorManager.getInstance(project)

    /**
     * With an empty context the block runs on this thread and the completion rethrows any failure,
     * so an exception thrown before the block suspends leaves run itself, where assertThrows can
     * catch it.
     */
    private fun run(block: suspend () -> Unit) = block.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })

    private fun command() = run { WaitForFinishedCodeAnalysisOnClientCommand("%waitForFinishedCodeAnalysis", 1).doExecute(PlaybackContext(project)) }

    private fun waiter() = run { TrafficLightWaiter.waitTrafficLineRenderReady(project) }

    @Test
    fun commandWaitsForBackendUpToDate() {
        assertEquals("Waiting for selected editor to be available", assertThrows(TimeoutException::class.java) { command() }.message)
        editors.openFile("A.kt", TrafficLightRenderer())
        // A plain renderer, not the frontend type, still times out.
        assertThrows(TimeoutException::class.java) { command() }
        editors.openFile("B.kt", FrontendTrafficLightRenderer().apply { daemonState = BackendDaemonStateEnum.UP_TO_DATE })
        command()
    }

    @Test
    fun trafficLightWaiterWaitsForNoProblems() {
        // With no editor open, the waiter fails with a NullPointerException rather than a timeout.
        assertThrows(NullPointerException::class.java) { waiter() }
        val trafficLight = TrafficLightRenderer().apply { status = TrafficLightRenderer.Status("2 errors found") }
        editors.openFile("A.kt", trafficLight)
        assertThrows(TimeoutException::class.java) { waiter() }
        trafficLight.status = TrafficLightRenderer.Status("No problems found")
        waiter()
    }
}
