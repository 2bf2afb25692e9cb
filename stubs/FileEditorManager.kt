// Stand-in for the IDE's editor manager.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.impl.Document
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.project.Project

class FileEditorManager {
    var selectedTextEditor: EditorImpl? = null

    fun openFile(name: String, trafficLight: Any) {
        // Unlike the IDE's manager, each call replaces the single selected editor.
        selectedTextEditor = EditorImpl(Document(name)).apply { markupModel.errorStripeRenderer = trafficLight }
    }

    companion object {
        fun getInstance(project: Project) = project.fileEditorManager
    }
}
