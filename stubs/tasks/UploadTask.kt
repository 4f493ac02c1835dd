// Stand-in for Google datatransport's forced-upload task, holding the context to upload.
package tasks

import util.ValueHolder

class UploadTask(@JvmField val contextHolder: ValueHolder)
