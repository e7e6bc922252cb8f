/*
 * Carries one DownloadItem as a ForwardingSource, with no behavior of its own.
 */
package app.forward;

public final class ForwardingSourceA implements ForwardingSource {
    public final DownloadItem source;

    public ForwardingSourceA(DownloadItem source) {
        this.source = source;
    }
}
