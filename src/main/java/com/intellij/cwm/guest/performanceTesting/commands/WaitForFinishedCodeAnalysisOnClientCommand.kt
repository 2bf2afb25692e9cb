/*
 * Waits, as a playback command, until code analysis has finished for the editor selected on the
 * client. It runs the shared highlighting wait first, then polls for a selected text editor, reads
 * that editor's error-stripe renderer, and polls its daemon state until it reports up to date.
 */
package com.intellij.cwm.guest.performanceTesting.commands

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.editor.impl.EditorMarkupModelImpl
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.ui.playback.PlaybackContext
import com.jetbrains.performancePlugin.commands.PerformanceCommandCoroutineAdapter
import com.jetbrains.performancePlugin.utils.HighlightingTestUtil
import com.jetbrains.rd.ide.model.BackendDaemonStateEnum
import com.jetbrains.rd.ui.util.presentableName
import com.jetbrains.rdclient.daemon.FrontendTrafficLightRenderer

class WaitForFinishedCodeAnalysisOnClientCommand(text: String, line: Int) :
  PerformanceCommandCoroutineAdapter(text, line) {
  /**
   * Returns null when the error-stripe renderer is not a frontend traffic light; the markup-model
   * cast is unchecked and throws on another type.
   */
  private fun getTrafficLineRender(editor: EditorImpl): FrontendTrafficLightRenderer? {
    val markupModel = editor.getMarkupModel() as EditorMarkupModelImpl
    return markupModel.errorStripeRenderer as? FrontendTrafficLightRenderer
  }

  override val name: String
    get() = "%waitForFinishedCodeAnalysis"

  override suspend fun doExecute(context: PlaybackContext) {
    val project = context.project

    HighlightingTestUtil.waitForAnalysisWithNewApproach(project, null, 300L, false)

    val selectedEditor =
      HighlightingTestUtil.waitForCondition("Waiting for selected editor to be available") {
        val selectedTextEditor = FileEditorManager.getInstance(context.project).selectedTextEditor as? EditorImpl

        selectedTextEditor?.also {
          Logger.getInstance(WaitForFinishedCodeAnalysisOnClientCommand::class.java).info("Selected editor is now available: ${it.document.presentableName()}")
        }
      }

    val frontendTrafficLight = getTrafficLineRender(selectedEditor)

    HighlightingTestUtil.waitForCondition("Waiting for code analysis to finish on backend") {
      // If no frontend renderer was found, the state stays null, so this condition never succeeds.
      val currentState = frontendTrafficLight?.daemonState
      Logger.getInstance(WaitForFinishedCodeAnalysisOnClientCommand::class.java).info("Current renderer state for ${selectedEditor.document.presentableName()} $currentState")

      // Null, as in the earlier wait, means keep polling.
      if (currentState == BackendDaemonStateEnum.UP_TO_DATE) {
        true
      } else {
        null
      }

    }
  }

}
