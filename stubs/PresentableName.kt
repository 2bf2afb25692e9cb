// Stand-in for the client's document name helper.
package com.jetbrains.rd.ui.util

import com.intellij.openapi.editor.impl.Document

fun Document.presentableName() = name
