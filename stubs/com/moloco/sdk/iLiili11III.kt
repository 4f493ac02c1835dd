// Stand-in for the Moloco SDK's bool resources: isTablet is merged into the app's resources.
package com.moloco.sdk

object iLiili11III {
    @JvmField val isTablet = com.renleria.puzzle.R.bool.isTablet
}
