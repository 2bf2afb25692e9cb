// Stand-in for the IDE's project.
package com.intellij.openapi.project

import com.intellij.openapi.fileEditor.FileEditorManager

class Project {
    val fileEditorManager = FileEditorManager()
}
