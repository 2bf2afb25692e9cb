// Stand-in for the IDE's editor, document and markup model.
package com.intellij.openapi.editor.impl

class Document(val name: String)

class EditorMarkupModelImpl {
    var errorStripeRenderer: Any? = null
}

class EditorImpl(val document: Document) {
    @JvmField val markupModel = EditorMarkupModelImpl()

    fun getMarkupModel() = markupModel
}
