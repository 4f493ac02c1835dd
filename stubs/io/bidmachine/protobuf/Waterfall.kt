// Stand-in for BidMachine's waterfall protobuf: only the ad unit type is used.
package io.bidmachine.protobuf

class Waterfall {
    class Configuration {
        class AdUnit
    }
}
