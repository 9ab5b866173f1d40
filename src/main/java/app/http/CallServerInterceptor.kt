/*
 * Performs the last network step of an OkHttp call: it writes the request headers, optionally the
 * body, then reads the response headers and attaches a body stream. A single intercept call drives
 * the exchange in a fixed order (headers, body or noRequestBody, finishRequest, response headers,
 * body). Each write phase that fails reports requestFailed to the call's event listener before
 * rethrowing. The forWebSocket flag only changes which body a 101 response gets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.http

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain
import okio.buffer
import java.io.IOException
import java.net.ProtocolException

class CallServerInterceptor(private val forWebSocket: Boolean) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    // The exchange is reached through RealInterceptorChain, and the non-null assertion expects an
    // earlier step to have opened it.
    val realChain = chain as RealInterceptorChain
    val exchange = realChain.exchange!!
    val eventListener = exchange.eventListener
    val call = exchange.call
    val request = realChain.request()
    val requestBody = request.body
    // Taken before the headers are written, so sentRequestAtMillis covers the whole send.
    val sentRequestAtMillis = System.currentTimeMillis()

    try {
      eventListener.requestHeadersStart(call)
      exchange.writeRequestHeaders(request)
      eventListener.requestHeadersEnd(call, request)
    } catch (e: IOException) {
      eventListener.requestFailed(call, e)
      throw e
    }

    var invokeStartEvent = true
    var responseBuilder: Response.Builder? = null
    // A body is written only when the method permits one and a body exists; otherwise
    // noRequestBody tells the exchange that nothing follows the headers.
    if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
      // With Expect: 100-continue the headers are flushed and a reply is read before any body is
      // sent; a null builder means the server sent 100 and the body should follow.
      if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
        try {
          exchange.flushRequest()
        } catch (e: IOException) {
          eventListener.requestFailed(call, e)
          throw e
        }

        responseBuilder = exchange.readResponseHeaders(expectContinue = true)
        eventListener.responseHeadersStart(call)
        // responseHeadersStart has already fired on this path, so the flag keeps it from firing
        // twice.
        invokeStartEvent = false
      }

      if (responseBuilder == null) {
        val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
        requestBody.writeTo(bufferedRequestBody)
        bufferedRequestBody.close()
      } else {
        // The server gave a final answer instead of 100, so the body is never written; on a
        // non-multiplexed connection the stream cannot be reused after that, so no new exchanges
        // go on it.
        exchange.noRequestBody()
        if (!exchange.connection.isMultiplexed) {
          exchange.noNewExchangesOnConnection()
        }
      }
    } else {
      exchange.noRequestBody()
    }

    try {
      exchange.finishRequest()
    } catch (e: IOException) {
      eventListener.requestFailed(call, e)
      throw e
    }

    if (responseBuilder == null) {
      // Reached unless the 100-continue path already produced a final response.
      responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
      if (invokeStartEvent) {
        eventListener.responseHeadersStart(call)
        invokeStartEvent = false
      }
    }

    var response = responseBuilder
      .request(request)
      .handshake(exchange.connection.handshake())
      .sentRequestAtMillis(sentRequestAtMillis)
      .receivedResponseAtMillis(System.currentTimeMillis())
      .build()

    var code = response.code
    // An unsolicited 100 here is dropped, and the next set of headers becomes the real response.
    if (code == 100) {
      responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
      if (invokeStartEvent) {
        eventListener.responseHeadersStart(call)
      }
      response = responseBuilder
        .request(request)
        .handshake(exchange.connection.handshake())
        .sentRequestAtMillis(sentRequestAtMillis)
        .receivedResponseAtMillis(System.currentTimeMillis())
        .build()
      code = response.code
    }

    exchange.responseHeadersEnd(response)

    // A 101 upgrade for a WebSocket gets an empty body so the raw stream is left for the socket
    // instead of being read as a response body.
    response = if (forWebSocket && code == 101) {
      response.newBuilder()
        .body(EMPTY_RESPONSE)
        .build()
    } else {
      response.newBuilder()
        .body(exchange.openResponseBody(response))
        .build()
    }

    // Connection: close on either the request or the response stops further exchanges on this
    // connection.
    if ("close".equals(response.request.header("Connection"), ignoreCase = true) ||
        "close".equals(response.header("Connection"), ignoreCase = true)) {
      exchange.noNewExchangesOnConnection()
    }

    // 204 and 205 may not carry a body: a Content-Length of 12 throws, while an unknown length of
    // -1 or 0 passes.
    if ((code == 204 || code == 205)) {
      val body = response.body
      val contentLength = body?.contentLength() ?: -1L
      if (contentLength > 0L) {
        throw ProtocolException("HTTP $code had non-zero Content-Length: ${body?.contentLength()}")
      }
    }

    return response
  }
}
