// Stand-in for the host's base class of script commands.
package com.jetbrains.performancePlugin.commands

import com.intellij.openapi.ui.playback.PlaybackContext

abstract class PerformanceCommandCoroutineAdapter(text: String, line: Int) {
    abstract val name: String

    abstract suspend fun doExecute(context: PlaybackContext)
}
