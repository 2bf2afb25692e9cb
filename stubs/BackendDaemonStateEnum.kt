// Stand-in for the backend's analysis state.
package com.jetbrains.rd.ide.model

enum class BackendDaemonStateEnum { UP_TO_DATE }
