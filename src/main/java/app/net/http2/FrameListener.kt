/*
 * Callback contract for HTTP/2 frames keyed by stream id: request headers, response headers, data
 * and stream resets. Each call apart from onRstStream returns a Boolean that the caller can act
 * on. DEFAULT is a listener that returns true for every frame and discards the data.
 */
package app.net.http2

import okio.BufferedSource
import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header

interface FrameListener {

    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    /**
     * An implementation reads its payload of byteCount bytes from the shared source, so it should
     * consume exactly that many bytes, as the default does by skipping them.
     */
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean

    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    companion object {
        // @JvmField exposes DEFAULT to Java callers as a static field and not through a getter.
        @JvmField
        val DEFAULT: FrameListener = NoOpFrameListener()

        class NoOpFrameListener : FrameListener {
            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                inFinished: Boolean
            ): Boolean {
                return true
            }

            @Throws(IOException::class)
            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                inFinished: Boolean
            ): Boolean {
                // Skipping moves the source past this frame's payload; okio throws EOFException if
                // fewer than byteCount bytes remain.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
