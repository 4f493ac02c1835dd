// Stand-in for ironSource's ad info type, handed to the native ad's callbacks.
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
