/*
 * Declares the three events an ad reports: loaded, failed and closed.
 */
package app.ads

public interface AdCallback {
    public fun onLoaded()
    public fun onFailed()
    public fun onClose()
}
