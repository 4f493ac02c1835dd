// Stand-in for androidx.activity's ActivityResult (its AAR can't be used beside the ComponentActivity
// stand-in): a result code and its intent.
package androidx.activity.result

import android.content.Intent

/**
 * Not Parcelable, unlike androidx's ActivityResult.
 */
class ActivityResult(val resultCode: Int, val data: Intent?)
