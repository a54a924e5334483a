// Stand-in for the build tool's hot-swap runtime, which no registry serves: thrown when a
// reloaded class is asked for a constructor or method it does not know.
package com.android.tools.fd.runtime;

public class InstantReloadException extends RuntimeException {
    public InstantReloadException(String message) {
        super(message);
    }
}
