// Stand-in for the IDE's traffic light.
package com.intellij.codeInsight.daemon.impl

open class TrafficLightRenderer {
    class Status(val title: String)

    @Volatile var status = Status("")
}
