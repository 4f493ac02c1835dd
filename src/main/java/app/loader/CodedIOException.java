/*
 * IOException that wraps a cause and carries an integer code alongside it.
 */
package app.loader;

import java.io.IOException;

public final class CodedIOException extends IOException {

    public final int code;

    public CodedIOException(Exception cause, int code) {
        super(cause);
        this.code = code;
    }
}
