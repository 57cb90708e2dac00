package testsupport

import com.utils.ApiConfig
import stubserver.StubServer

/**
 * One stub server for the whole test run, on a free local port; the app's base-URL setting points
 * at it before any client is built.
 */
object TestServer {
    val baseUrl: String by lazy {
        val server = StubServer.start(0)
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl)
        server.baseUrl
    }
}
