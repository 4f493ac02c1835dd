// Stand-in for an SDK's wrapper of an androidx DataStore.
package app.datastore

import androidx.datastore.core.DataStore

class DataStoreWrapper(@JvmField val store: DataStore<*>)
