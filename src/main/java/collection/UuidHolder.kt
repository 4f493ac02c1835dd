/*
 * Exposes the records uuid holder under the collection package.
 */
package collection

typealias UuidHolder = records.UuidHolder
