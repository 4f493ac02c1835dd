package dao

/** The CollectionAttr table's DAO; MultiHolder implements it (see holder/AttrDaos.kt). */
interface CollectionDao
