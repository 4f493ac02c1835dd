/*
 * Packs many small zero-argument callbacks into one class: a caller stores a target object and a
 * case number, and `invoke` casts the target to the type that case expects, then runs that case's
 * body. The cases cover UI reactions such as back-press exit, navigation and view-model
 * dispatches, plus guide step rings, centre-snap tracking, HTTP client creation and a full bitmap
 * decode with EXIF orientation and sampling. Outside the target, the only state they share is
 * global: `BackPressState`, `AppConfig` counters and the preference stores. A target that does not
 * match its case's expected type fails the `as` cast with a `ClassCastException`. Any index
 * outside 0 to 28 falls into the final branch, which treats the target as a `State<Float>`.
 */
package app.dispatch2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.exifinterface.media.ExifInterface
import app.api.PuzzleApi
import app.callbacks2.Collect
import app.callbacks2.Edit
import app.callbacks2.Navigator
import app.collection.CollectionViewModel
import app.common.action.CommonAction
import app.config.AppConfig
import app.detail.DetailViewModel
import app.detail.dispatch
import app.device.DeviceInfo
import app.device.DeviceLevel
import app.exit.BackPressState
import app.format.Formatters
import app.gallery.GalleryEntry
import app.gallery.GalleryType
import app.guide.HomeGuideState
import app.guide.steps.GuideStep
import app.guide.steps.HomeGuideStep
import app.guide.wheel.WheelGuideState
import app.guide.wheel.steps.WheelGuideStep
import app.holder.ValueHolder
import app.home.HomeViewModel
import app.home.action.HomeAction
import app.image.decode.BitmapDecoder
import app.image.decode.BitmapPaints
import app.image.decode.ExceptionCatchingSource
import app.image.decode.ExifData
import app.image.decode.ExifInputStream
import app.image.decode.ExifSupport
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.ResourceMetadata
import coil.size.Scale
import coil.size.Size
import app.image.util.SizeUtils
import app.ipc.DragTracker
import app.ipc.ListPage
import app.ipc.PageKey
import app.layer.LayerSource
import app.level.LevelViewModel
import app.level.action.LevelAction
import app.network.ApiProvider
import app.network.client.HttpClientBuilder
import app.network.dns.AppDns
import app.network.interceptor.HeaderInterceptor
import app.network.interceptor.RetryInterceptor
import app.pager.LoopPagerState
import app.piece.DragState
import app.piece.PieceInfo
import app.prefs.PrefHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import app.session.Session
import app.session.SessionOwner
import app.settings.SettingsViewModel
import app.settings.action.SettingsAction
import app.snap.CenterSnapState
import app.storage.PrefStores
import app.toast.ToastHelper
import com.chartboost.sdk.impl.i7
import com.renleria.puzzle.R
import com.renleria.puzzle.data.event.JigsawChangeEvent
import com.renleria.puzzle.data.model.ProgressDetail
import com.renleria.puzzle.game.core.PieceItem
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import okio.buffer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// Zero-argument callback that runs one of several bodies, picked by caseIndex, on target.
class SwitchLambda(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // The page lookup and coroutine launch happen only when the bottom list is
                // enabled; otherwise this case does nothing and returns Unit.
                if (AppConfig.isBottomListEnabled()) {
                    val it = target as HomePageHost
                    val bottomList = it.pages.find(PageKey.BottomList) as ListPage
                    val task = BottomListTask(bottomList, it)
                    it.scope.launch(block = task)
                }
                Unit
            }

            1 -> {
                // Second back press within 3 seconds closes the activity.
                if (BackPressState.lastPressTime <= 0L) {
                    BackPressState.lastPressTime = SystemClock.uptimeMillis()
                    ToastHelper.show(R.string.exit_app_tips)
                } else if (abs(SystemClock.uptimeMillis() - BackPressState.lastPressTime) >= 3000L) {
                    BackPressState.lastPressTime = SystemClock.uptimeMillis()
                    ToastHelper.show(R.string.exit_app_tips)
                } else {
                    // Resetting to zero before finishing makes the next press after the activity
                    // closes count as a first press.
                    BackPressState.lastPressTime = 0L
                    val activity: Activity? = target as Activity?
                    activity?.finish()
                }
                Unit
            }

            2 -> {
                val it = target as GalleryEntry
                // `Collection` entries go to the `Collect` route, and every other gallery type
                // goes to the `Edit` route.
                Navigator.navigate(if (it.type == GalleryType.Collection) Collect.route else Edit.route)
                Unit
            }

            3 -> {
                // Builds a fresh client on every call and returns the `PuzzleApi` proxy. The retry
                // interceptor is added before the header interceptor, so it sits earlier in the
                // interceptor list.
                val builder = HttpClientBuilder()
                target as ApiProvider
                if ("https://puzzle-api.example/".isBlank()) {
                    throw IllegalArgumentException("host can not empty")
                }
                builder.host = "https://puzzle-api.example/"
                val clientConfig = builder.clientConfig
                builder.addInterceptor(RetryInterceptor(3, 0L))
                // The custom DNS is set on the builder's client config rather than added as an
                // interceptor, so it must be set before `build()` runs.
                clientConfig.dns = AppDns()
                builder.addInterceptor(HeaderInterceptor())
                builder.build().create(PuzzleApi::class.java)
            }

            4 -> {
                val it = target as HomeViewModel
                it.dispatch(HomeAction.Clicked)
                Unit
            }

            5 -> {
                val it = target as ValueHolder
                // Returns the formatted text of the holder's value at the moment of the call, not
                // a live binding.
                Formatters.format(it.currentValue())
            }

            6 -> {
                // Returns the stored object unchanged.
                target
            }

            7 -> {
                val it = target as LevelViewModel
                it.onAction(LevelAction.Clicked)
                Unit
            }

            8 -> {
                val it = target as SettingsViewModel
                it.onAction(SettingsAction.Clicked)
                Unit
            }

            9 -> {
                // The polymorphic descriptor together with the serializer's base class.
                (target as PolymorphicSerializer<*>).descriptor
            }

            10 -> {
                val it = target as LoopPagerState
                // Maps the pager's position onto a real page index. For example, page 7 with a
                // page count of 5 gives 2.
                it.pager.pageState.value % it.pageCount
            }

            11 -> {
                val it = target as HomeGuideState
                // The guide starts only when it has not been shown in this state, the stored show
                // count is zero or less, and the highlighted target has a positive size and a
                // non-negative position. This keeps it from opening before layout has measured the
                // target.
                if (!it.hasShown && AppConfig.homeGuideShownCount() <= 0 &&
                    it.targetWidth > 0f && it.targetHeight > 0f && it.targetX >= 0f && it.targetY >= 0f
                ) {
                    if (AppConfig.homeGuideShownCount() <= 0) {
                        // The boolean and number arguments configure each step. The order of the
                        // ring is set by the `next` links below, not by the construction order.
                        val frame = HomeGuideStep(it, true, false, 1)
                        val rightUp =
                            HomeGuideStep(it, false, false, 2)
                        val rightDown =
                            HomeGuideStep(it, false, false, 0)
                        val leftDown =
                            HomeGuideStep(it, false, true, 3)

                        // Steps form a ring, so the guide loops back to the first one.
                        frame.next = rightDown
                        rightDown.next = rightUp
                        rightUp.next = leftDown
                        leftDown.next = frame
                        it.currentStep = frame
                        frame.start()
                    }
                    // Visibility is switched on and the preference is written even when the step
                    // chain was not rebuilt.
                    it.visible.value = true
                    // Stores false under this key after the guide has been displayed.
                    PrefStores.main.putBoolean("home_list_guide_first_show", false)
                }
                Unit
            }

            12 -> {
                (target as CollectionViewModel).dispatch(CommonAction.Vibrate)
                Unit
            }

            13 -> {
                val it = target as ImageLoader
                it.components
            }

            14 -> {
                val it = target as DeviceInfo
                // Divides the raw memory size down to gigabytes, with the last division done in
                // floating point. For example, 8589934592 gives 8.0, which is High; exactly 6.0 is
                // Mid; 3.0 is Low.
                val memoryGb = it.totalMemory / 1024 / 1024 / 1024f
                if (memoryGb > 6f) DeviceLevel.High else if (memoryGb > 3f && memoryGb <= 6f) DeviceLevel.Mid else DeviceLevel.Low
            }

            15 -> {
                (target as DetailViewModel).dispatch(CommonAction.Vibrate)
                Unit
            }

            16 -> {
                val jigsawChangeEvent = target as JigsawChangeEvent
                // Converts the event's detail payload into a `ProgressDetail`.
                ProgressDetail.from(jigsawChangeEvent.detail)
            }

            17 -> {
                val it = target as PieceInfo
                // Piece numbers are shown as plain decimal text.
                it.number.toString()
            }

            18 -> {
                val it = target as CenterSnapState
                val listState = it.listState
                val info = listState.layoutInfo
                val center =
                    (info.viewportSize.width - info.beforeContentPadding - info.afterContentPadding) / 2
                // Last visible item that covers the centre band.
                val target = info.visibleItemsInfo.findLast { item ->
                    val half = it.itemSpan(item) / 2
                    val start = center - half
                    val end = half + center
                    val itemCenter = item.size / 2 + item.offset
                    if (itemCenter >= start && item.offset <= start) {
                        true
                    } else if (itemCenter > end) {
                        false
                    } else {
                        item.size + item.offset >= end
                    }
                }?.also { itemInfo ->
                    val index = itemInfo.index
                    // The callback is skipped on the first detection, while `lastIndex` is still
                    // negative, and when the centred item has not changed. The stored index is
                    // updated in every case where an item is found.
                    if (index != it.lastIndex && it.lastIndex >= 0) {
                        it.onIndexChanged.invoke(itemInfo.index)
                    }
                    it.lastIndex = itemInfo.index
                }

                // This local `target` shadows the constructor field. The case returns the matched
                // item info, or null when no visible item covers the band.
                target
            }

            19 -> {
                (target as LayerSource).provide()
            }

            20 -> {
                // The object descriptor "kotlin.Unit".
                (target as KSerializer<*>).descriptor
            }

            21 -> {
                (target as i7).b()
            }

            22 -> {
                (target as SerialDescriptor).hashCode()
            }

            23 -> {
                val it = target as SessionOwner
                // Creates a new `Session` for the owner on every call, so callers that need one
                // shared session must keep the result.
                Session(it)
            }

            24 -> {
                val it = target as WheelGuideState
                // Unlike the home guide, there is no target-geometry check here. Only the shown
                // flag and the stored show count gate it.
                if (!it.hasShown && AppConfig.wheelGuideShownCount() <= 0) {
                    if (AppConfig.wheelGuideShownCount() <= 0) {
                        val firstStep: GuideStep
                        // The `select_wheel_guide` flag, which defaults to true, chooses between a
                        // six-step ring with two extra steps and a four-step ring. Both rings end
                        // by linking back to their first step.
                        if (PrefHolder.lazyStore.value.getBoolean("select_wheel_guide", true)) {
                            firstStep = WheelGuideStep(it, true, false, 5)
                            val rightDown = WheelGuideStep(it, 0)
                            val leftDown =
                                WheelGuideStep(it, false, false, 4)
                            val secondRightDown = WheelGuideStep(it, 0)
                            val rightUp = WheelGuideStep(it, 2)
                            val shapeTarget = WheelGuideStep(it, 3)
                            firstStep.next = rightDown
                            rightDown.next = leftDown
                            leftDown.next = secondRightDown
                            secondRightDown.next = rightUp
                            rightUp.next = shapeTarget
                            shapeTarget.next = firstStep
                        } else {
                            firstStep = WheelGuideStep(it, true, false, 1)
                            val rightDown = WheelGuideStep(it, 0)
                            val rightUp = WheelGuideStep(it, 2)
                            val shapeTarget = WheelGuideStep(it, 3)
                            firstStep.next = rightDown
                            rightDown.next = rightUp
                            rightUp.next = shapeTarget
                            shapeTarget.next = firstStep
                        }
                        it.currentStep = firstStep
                        firstStep.start()
                    }
                    it.visible.value = true
                    // Writes the same preference key as the home guide case after the wheel guide
                    // is displayed.
                    PrefStores.main.putBoolean("home_list_guide_first_show", false)
                }
                Unit
            }

            25 -> {
                val options = BitmapFactory.Options()
                val decoder = target as BitmapDecoder
                val imageSource = decoder.source
                // The wrapper keeps any read failure, and each `exception` check below rethrows
                // it. That way a broken stream surfaces as its own error instead of as a bad
                // decode.
                val safeSource = ExceptionCatchingSource(imageSource.source())
                val buffered = safeSource.buffer()

                // Read the bounds and mime type first.
                options.inJustDecodeBounds = true
                // `peek()` reads ahead without consuming the buffer, so the same bytes stay
                // available for the EXIF read and the real decode.
                BitmapFactory.decodeStream(buffered.peek().inputStream(), null, options)
                safeSource.exception?.let { throw it }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // Ordinal 0 never reads EXIF, 1 reads it only for the MIME types in `ExifSupport`,
                // and 2 always reads it.
                val readExif = when (decoder.exifPolicy.ordinal) {
                    0 -> false
                    1 -> mimeType != null && mimeType in ExifSupport.mimeTypes
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifData = if (readExif) {
                    val exif = ExifInterface(ExifInputStream(buffered.peek().inputStream()))
                    val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    // Per the EXIF standard, orientations 2, 4, 5 and 7 are mirrored. Value 4, for
                    // example, is a mirror plus a 180-degree turn, and 7 is a mirror plus 90
                    // degrees.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (orientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(isFlipped, rotationDegrees)
                } else {
                    ExifData.NONE
                }
                safeSource.exception?.let { throw it }

                options.inMutable = false
                val decodeOptions = decoder.options
                val colorSpace = decodeOptions.colorSpace
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha

                val rotation = exifData.rotationDegrees
                var config = decodeOptions.config
                val isFlipped = exifData.isFlipped
                // Flipping or rotating draws onto a new bitmap, which cannot be a hardware one.
                if ((isFlipped || rotation > 0) &&
                    (config == null || config == Bitmap.Config.HARDWARE)
                ) {
                    config = Bitmap.Config.ARGB_8888
                }
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                val metadata = imageSource.metadata
                val context = decodeOptions.context
                val size = decodeOptions.size
                // Resources loaded at original size are scaled like normal resource loading, from
                // the resource's density to the display density.
                if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90- and 270-degree rotations, width and height are swapped, so the
                        // target size applies to the image as it will be displayed.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val scale = decodeOptions.scale
                        val dstWidth = if (size == Size.ORIGINAL) {
                            srcWidth
                        } else {
                            SizeUtils.toPx(size.width, scale)
                        }
                        val dstHeight = if (size == Size.ORIGINAL) {
                            srcHeight
                        } else {
                            SizeUtils.toPx(size.height, scale)
                        }
                        // Worked example: a 4000x3000 source with a 1000x1000 target gives width
                        // and height ratios of 4 and 3. `highestOneBit` rounds these to 4 and 2.
                        // `FILL` takes 2, while `FIT` takes 4.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale) {
                            Scale.FILL -> min(widthSample, heightSample)
                            Scale.FIT -> max(widthSample, heightSample)
                        }
                        // When the target is larger than the source, the ratio is 0 and
                        // `highestOneBit` gives 0, so the sample size is clamped to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize

                        // Remaining scale after sampling is applied through the densities.
                        val sample = sampleSize.toDouble()
                        // Continuing the `FILL` example, sampling by 2 gives 2000x1500. The ratios
                        // are then 0.5 and 0.667, and `FILL` keeps 0.667, so the final image is
                        // about 1333x1000. With `FIT` and a sample of 4, the image is 1000x750,
                        // the multiplier is 1.0, and no further scaling happens.
                        val widthPercent = dstWidth / (srcWidth / sample)
                        val heightPercent = dstHeight / (srcHeight / sample)
                        var multiplier = when (scale) {
                            Scale.FILL -> max(widthPercent, heightPercent)
                            Scale.FIT -> min(widthPercent, heightPercent)
                        }
                        // With allowInexactSize, the result is never enlarged past its sampled size.
                        if (decodeOptions.allowInexactSize && multiplier > 1.0) {
                            multiplier = 1.0
                        }
                        val unscaled = multiplier == 1.0
                        options.inScaled = !unscaled
                        if (!unscaled) {
                            if (multiplier > 1.0) {
                                // Using `Int.MAX_VALUE` as one of the two densities keeps the
                                // ratio between them as precise as an Int allows. Upscaling lowers
                                // the source density, and downscaling lowers the target density.
                                options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                            }
                        }
                    } else {
                        // Without valid bounds, the image is decoded at its own size with no
                        // sampling or density scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }

                // `use` closes the buffered source after the decode, including when the decode
                // throws.
                var bitmap = buffered.use {
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }
                safeSource.exception?.let { throw it }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Setting the bitmap to the display density makes a `BitmapDrawable` built with
                // the same resources report the bitmap's pixel size without density scaling.
                bitmap.density = context.resources.displayMetrics.densityDpi

                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2f
                    val centerY = bitmap.height / 2f
                    if (isFlipped) {
                        // The mirror is applied before the rotation, about the centre, which
                        // matches how the orientation values combine a flip with a turn.
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // Rotating about the centre can push the bounds negative. For example, a
                    // 400x300 bitmap turned 90 degrees maps to x 50 to 350 and y -50 to 350, so it
                    // is shifted by (-50, 50) into a 300x400 bitmap.
                    matrix.mapRect(rect)
                    if (rect.left != 0f || rect.top != 0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    val transformed = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, BitmapPaints.paint)
                    // The source bitmap is recycled once it has been drawn, so only the
                    // transformed copy stays in use.
                    bitmap.recycle()
                    bitmap = transformed
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The result is reported as sampled whenever subsampling or density scaling
                // changed the size.
                DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }

            26 -> {
                val it = target as DragTracker
                // Here the `animations` lock is only ever taken while the `dragging` lock is held.
                synchronized(it.dragging) {
                    for (item in it.dragging.keys) {
                        // Each dragged item goes back to its normal state, and its own animation
                        // is removed and stopped before the general sweep below.
                        item.updateDragState(DragState.Normal)
                        val uiData = it.dragging[item]
                        if (uiData != null) {
                            synchronized(it.animations) {
                                it.animations.remove(uiData.animation)
                                uiData.animation.stop()
                            }
                        }
                    }
                    // The map is cleared only after the key loop has finished, so the iteration
                    // never sees the map change.
                    it.dragging.clear()
                    synchronized(it.animations) {
                        // Stops any animations left over that were not tied to a dragged item,
                        // then empties the list.
                        val iterator = it.animations.listIterator()
                        while (iterator.hasNext()) {
                            iterator.next().stop()
                        }
                        it.animations.clear()
                    }
                }
                Unit
            }

            27 -> {
                (target as PieceItem).disableShimmer()
                Unit
            }

            28 -> {
                val listState = (target as LazyListState)
                // True when the list can scroll neither forward nor backward, meaning all of its
                // content fits in the viewport.
                !(listState.canScrollForward ||
                        listState.canScrollBackward)
            }

            else -> {
                val state = target as State<Float>
                // Clamps the value to the range 0 to 0.4. For example, 0.7 becomes 0.4 and -0.1
                // becomes 0.
                state.value.coerceIn(0f, 0.4f)
            }
        }
    }
}
