// Stand-in for a library's factory type, kept in a class map (origin unknown).
package factory

interface Factory
