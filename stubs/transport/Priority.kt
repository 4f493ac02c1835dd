// Stand-in for Google datatransport's event priority.
package transport

/**
 * datatransport's Priority also has DEFAULT and VERY_LOW.
 */
enum class Priority { HIGHEST }
