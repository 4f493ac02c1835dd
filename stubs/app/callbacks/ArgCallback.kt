// Stand-in for Moloco's merged HTTP callback, built for its owner and a case.
package app.callbacks

import app.owners.CallbackOwner

class ArgCallback(@JvmField val owner: CallbackOwner, @JvmField val kind: Int)
