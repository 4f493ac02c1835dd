// Stand-in for an ironSource value (obfuscated `ih`) handed to its web controller.
package com.ironsource

class ih(val value: String = "")
