/*
 * Packs many small jobs into one Runnable class. runnableId picks which job runs, and target is
 * cast to the type that job needs. Ids 0–28 each have their own case, and any other id, including
 * a negative one, falls to the PlayerControlView case. If the id and the target do not match, the
 * cast throws ClassCastException when run() is called. The secondary constructor wraps a plain
 * function as job 4.
 */
package app.util.tasks

import android.view.View

import androidx.core.view.children

import app.divview.DivHostView
import app.helpers.AppHelpers
import app.induction.InductionController
import app.induction.InductionTask
import app.processing.DataProcessor
import app.refdetector.RefInductionSubject
import com.renleria.puzzle.R.id as ViewIds

import com.google.android.gms.internal.ads.iILILlILIl1_2

import io.appmetrica.analytics.impl.e
import io.appmetrica.analytics.impl.f2
import io.appmetrica.analytics.impl.m1
import io.bidmachine.IILiiIiLIi1i_2
import io.bidmachine.InitializationCallback
import io.bidmachine.NetworkRegistry
import io.bidmachine.NetworkRegistryCallback
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.IIILLlIi1IilI_2
import io.bidmachine.ilII1Ii
import io.bidmachine.media3.exoplayer.IiIiiiIlLIiLl_2
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.drm.IIiLLLI1IIi11
import io.bidmachine.media3.exoplayer.drm.iLIIIIilI1ilI
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.media3.exoplayer.iiiI1llli
import io.bidmachine.media3.exoplayer.mediacodec.II1IlLi1iL
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.exoplayer.offline.IiiiiI1li_2
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.media3.ui.DefaultTimeBar
import io.bidmachine.media3.ui.PlayerControlView

import kotlin.jvm.internal.IiLlLiL_2

class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val runnableId: Int
) : Runnable {

    /**
     * The function must also be an IiLlLiL_2, or this cast fails at construction; job 4 then calls
     * it as a Function0.
     */
    constructor(function: Function0<*>) : this(function as IiLlLiL_2, 4)

    override fun run() {
        when (runnableId) {
            0 -> {
                val
                        activity = target as com.amazon.aps.ads.activity.ApsInterstitialActivity
                // The !! throws if the activity has no mraid_close_indicator view. INVISIBLE hides
                // the indicator but keeps its layout space.
                val closeIndicatorView: View =
                    activity.findViewById(ViewIds.mraid_close_indicator)!!
                closeIndicatorView.visibility =
                    if (activity.isCloseIndicatorHidden()) View.INVISIBLE
                    else View.VISIBLE


            }

            1 -> {
                val appContext = target as InductionController
                // The controller is given to InductionTask with the argument 3, and the task is
                // posted through the controller's inductionSubjectRef, which must be a
                // RefInductionSubject.
                val task = InductionTask(appContext, 3)
                val inductionSubjectRef = appContext.inductionSubjectRef
                (inductionSubjectRef as RefInductionSubject).post(task)


            }

            2 -> {
                val divView = target as DivHostView

                // Each child subtree is visited with releaseViewVisitor before removeAllViews.
                // After removal the children list is empty, so reversing the order would release
                // nothing.
                divView.children.forEach {
                    AppHelpers.traverseViewTree(divView.releaseViewVisitor, it)
                }
                divView.removeAllViews()
            }

            3 -> {


                // Reads I1iIIilLII1ii from the target and then clears its pending flag.
                val targetRunnable = target as iILILlILIl1_2
                targetRunnable.I1iIIilLII1ii

                targetRunnable.pending = false

            }

            4 -> {
                (target as Function0<*>)()

            }

            5 -> {
                val dataProcessor = target as DataProcessor
                // Data is processed, with true as the second argument, only when a run is pending.
                // The flag is then cleared either way, so a repeated run does nothing until
                // pending is set again.
                if (dataProcessor.pending) {
                    dataProcessor.process(dataProcessor.data, true)
                }
                dataProcessor.pending = false


            }

            6 -> {
                (target as e).a()


            }

            7 -> {
                f2.a(target as f2)


            }

            8 -> {
                m1.a(target as Array<*>)


            }

            9 -> {
                (target as m1).e()
            }

            // From this case on, most jobs pass the cast target to a static method of the class
            // named in the case.
            10 -> {
                IILiiIiLIi1i_2.IIILLlIi1IilI(target as IILiiIiLIi1i_2)
            }

            11 -> {
                ilII1Ii.i1iL1ILlll1lL(target as ilII1Ii)
            }

            12 -> {
                (target as InitializationCallback).onInitialized()
            }

            13 -> {
                NetworkRegistry.i1iL1ILlll1lL(target as NetworkRegistryCallback)
            }

            14 -> {
                InternalGAMAd.IlLL11iiiIlLL(target as InternalGAMAd)
            }

            15 -> {
                InternalAd.i1lLLiILI(target as InternalAd)
            }

            16 -> {
                IIILLlIi1IilI_2.i1lLLiILI(target as IIILLlIi1IilI_2)
            }

            17 -> {
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.IIILLlIi1IilI_2.i1iL1ILlll1lL(
                    target as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.IIILLlIi1IilI_2
                )
            }

            18 -> {
                io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.IIILLlIi1IilI_2.i1lLLiILI(
                    target as io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.IIILLlIi1IilI_2
                )
            }

            19 -> {
                IiIiiiIlLIiLl_2.i1lLLiILI(target as iiiI1llli)
            }

            20 -> {
                // This is the only cast to a nullable type, so a null target reaches the method
                // instead of failing the cast.
                DefaultAnalyticsCollector.I11iLlLIiIi1l(target as DefaultAnalyticsCollector?)
            }

            21 -> {
                iLIIIIilI1ilI.i1iL1ILlll1lL(target as iLIIIIilI1ilI)
            }

            22 -> {
                IIiLLLI1IIi11.i1lLLiILI(target as io.bidmachine.media3.exoplayer.drm.iilLiILi_2)
            }

            23 -> {
                (target as HlsSampleStreamWrapper.Callback).onPrepared()
            }

            24 -> {
                II1IlLi1iL.i1lLLiILI(target as II1IlLi1iL)


            }

            25 -> {
                DownloadHelper.iilLiILi(target as DownloadHelper)


            }

            26 -> {
                IiiiiI1li_2.i1lLLiILI(target as IiiiiI1li_2)
            }

            27 -> {
                SphericalGLSurfaceView.i1lLLiILI(target as SphericalGLSurfaceView)
            }

            28 -> {
                DefaultTimeBar.i1lLLiILI(target as DefaultTimeBar)
            }

            else -> {
                // Catches every id not matched above, so a target that is not a PlayerControlView
                // fails here.
                PlayerControlView.i1lLLiILI(target as PlayerControlView)
            }
        }
    }
}
