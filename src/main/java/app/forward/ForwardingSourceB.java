/*
 * Wraps a single DownloadItem as a ForwardingSource and defines nothing beyond its constructor.
 */
package app.forward;

public final class ForwardingSourceB implements ForwardingSource {
    public final DownloadItem source;

    public ForwardingSourceB(DownloadItem source) {
        this.source = source;
    }
}
