// Stand-in for Digital Turbine Ignite's logger holder: the logger keeps its errors.
package app.ignite

class IgniteLogHolder(@JvmField val logger: Logger?) {
    class Logger {
        @JvmField val errors = ArrayList<Pair<String, Throwable>>()

        fun e(message: String, error: Throwable) { errors.add(message to error) }
    }

    companion object {
        @JvmStatic var instance = IgniteLogHolder(Logger())
    }
}
