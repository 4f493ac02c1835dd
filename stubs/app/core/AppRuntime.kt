// Stand-in for Digital Turbine's runtime: wraps an error with its code.
package app.core

import app.errors.ErrorCode

object AppRuntime {
    @JvmStatic fun wrapError(error: Throwable, code: ErrorCode): Throwable = RuntimeException(code.name, error)
}
