// Stand-in for the Facebook login logger (obfuscated): it logs through the app-events logger.
package com.facebook.login

import com.facebook.appevents.IILiiIiLIi1i_2

class ILIlLiLl1I_2(@JvmField val logger: IILiiIiLIi1i_2)
