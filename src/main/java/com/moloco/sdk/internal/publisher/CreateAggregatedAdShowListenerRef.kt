/*
 * Exposes building PuzzleActions from a VastAdShowListener as a singleton Function1, usable
 * wherever a function value is expected.
 */
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener

/**
 * Function reference to BannerKt's createAggregatedAdShowListener.
 */
internal object CreateAggregatedAdShowListenerRef : Function1<VastAdShowListener, PuzzleActions> {
    override fun invoke(publisherListener: VastAdShowListener): PuzzleActions {
        return PuzzleActions(
            publisherListener = publisherListener,
        )
    }
}
