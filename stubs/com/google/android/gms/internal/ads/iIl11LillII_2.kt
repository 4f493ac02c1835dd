// Stand-in for a Google Mobile Ads internal handed to a DivKit binder callback (not kept).
package com.google.android.gms.internal.ads

class iIl11LillII_2
