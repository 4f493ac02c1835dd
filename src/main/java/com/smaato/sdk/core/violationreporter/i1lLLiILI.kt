/*
 * A Runnable whose behaviour is chosen by kind. Only 12 has a branch; any other kind makes run do
 * nothing.
 */
package com.smaato.sdk.core.violationreporter

import prop.PropRewardState

/**
 * The app's delayed step of a rewarded prop (merged into this package by the shrinker): kind 12
 * hands the prop over once and hides it.
 */
class i1lLLiILI(private val kind: Int, private val state: PropRewardState, private val action: () -> Any?) : Runnable {
    override fun run() {
        when (kind) {
            12 -> {
                state.pendingTask = null
                // handled keeps the action to a single run even if this runs again. visible drops
                // to false either way.
                if (!state.handled) {
                    state.handled = true
                    action()
                }
                state.visible.value = false
            }
        }
    }
}
