// Stand-in for AdMost (com.admost.sdk:amrsdk, served only from AdMost's own repository): init result.
package admost.sdk.listener;

public interface AdMostInitListener {
    void onInitCompleted();

    void onInitFailed(int code);
}
