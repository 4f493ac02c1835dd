/*
 * Exposes mvi.UiIntent under the app.mvi package name.
 */
package app.mvi

typealias UiIntent = mvi.UiIntent
