// Stand-in for Google datatransport's TransportRuntime: its uploader keeps the uploads it is asked
// for (nothing is sent).
package runtime

class UploadRuntime private constructor() {
    @JvmField val uploader = Uploader()

    class Uploader {
        @JvmField val uploads = ArrayList<Pair<DeliveryContext, Int>>()

        fun upload(context: DeliveryContext, attemptNumber: Int) {
            uploads.add(context to attemptNumber)
        }
    }

    companion object {
        private val instance = UploadRuntime()

        /**
         * Never throws, unlike TransportRuntime before it is initialized.
         */
        @JvmStatic fun getInstance() = instance
    }
}
