// Stand-in for the IDE's logger.
package com.intellij.openapi.diagnostic

class Logger {
    fun info(message: String) = println(message)

    companion object {
        fun getInstance(c: Class<*>) = Logger()
    }
}
