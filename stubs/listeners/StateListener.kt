// Stand-in for an SDK callback interface under a renamed package (no members are called).
package listeners

interface StateListener
