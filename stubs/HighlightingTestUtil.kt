// Stand-in for the host's highlighting waits: polls every 50 ms for up to 5 s.
package com.jetbrains.performancePlugin.utils

import com.intellij.openapi.project.Project
import java.util.concurrent.TimeoutException

object HighlightingTestUtil {
    fun waitForAnalysisWithNewApproach(project: Project, editor: Any?, timeout: Long, suppressErrors: Boolean) {}

    fun <T : Any> waitForCondition(message: String, condition: () -> T?): T {
        repeat(100) {
            condition()?.let { return it }
            Thread.sleep(50)
        }
        throw TimeoutException(message)
    }

    fun waitForCondition(condition: () -> Boolean) = waitForCondition("Condition not met") { condition().takeIf { it } }
}
