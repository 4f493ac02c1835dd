/*
 * Makes the app's detail repository type available under this package's name.
 */
package repository

typealias DetailRepository = app.repository.DetailRepository
