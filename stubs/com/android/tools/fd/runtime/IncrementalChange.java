// Stand-in for the build tool's hot-swap runtime, which no registry serves. Nothing in this
// project installs a change, so every $change stays null and the classes run their own code.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(String methodSignature, Object... args);
}
