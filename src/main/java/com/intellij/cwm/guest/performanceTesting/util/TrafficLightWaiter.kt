/*
 * Suspends until the project's selected text editor shows a finished status in its error-stripe
 * traffic light. The public entry gets that editor and passes it to a private overload, which
 * polls through HighlightingTestUtil.waitForCondition and reads the renderer via a casting
 * extension.
 */
package com.intellij.cwm.guest.performanceTesting.util

import com.intellij.codeInsight.daemon.impl.TrafficLightRenderer
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.editor.impl.EditorMarkupModelImpl
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project
import com.jetbrains.performancePlugin.utils.HighlightingTestUtil

object TrafficLightWaiter {
    /**
     * Only this exact title counts as finished; any other status title keeps the wait polling.
     */
    private val FINISHED_STATUSES = setOf("No problems found")
    private fun EditorImpl.getTrafficLineRender(): TrafficLightRenderer? {
        return (markupModel as EditorMarkupModelImpl).errorStripeRenderer as? TrafficLightRenderer
    }

    suspend fun waitTrafficLineRenderReady(project: Project) {
        // Needs a selected text editor that is an EditorImpl; the cast throws otherwise.
        waitTrafficLineRenderReady(FileEditorManager.getInstance(project).selectedTextEditor as EditorImpl)
    }

    private suspend fun waitTrafficLineRenderReady(editor: EditorImpl) {
        // Ready once the traffic light reports a finished analysis status
        HighlightingTestUtil.waitForCondition {
            // A missing renderer counts as not ready, so polling continues.
            val renderer = editor.getTrafficLineRender() ?: return@waitForCondition false
            renderer.status.title in FINISHED_STATUSES
        }
    }
}
