/*
 * Gives a request access to a host-context registry and a loader.
 */
package app.imageload;

import app.imageload.HostContext;

public interface RequestComponents {
    HostContext getRegistry();
    Region2 getLoader();
}
