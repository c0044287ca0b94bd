/*
 * Runs a remote-control client for one TV found on the network. A PairingThread pairs with the
 * device on port + 1 through the polo pairing library and stores the server certificate in the
 * client key store. openTlsSocket then opens a client-authenticated TLS socket on the device port.
 * Keys and configure messages are written to outputStream as length-delimited RemoteProto
 * messages; a failed key write calls disconnect and posts keyRetryRunnable and pairingRunnable.
 * Lazy holders supply the handler threads, handlers, key queue and key store, and results are
 * reported to controller.
 */
package app.discovery

import action.ClientAction
import action.DefaultProviderFunction
import action.ViewModelAction
import airplay.discovery.AirPlayDevice
import animation.IndexedFunction
import app.callbacks.ErrorEvent
import app.dispatch.DispatchRunnable
import app.factories.ObjectFactory
import app.tasks3.DispatchTask
import brand.DeviceBrand
import com.applovin.impl.adview.OooO0OO_2
import com.applovin.impl.adview.OooO0Oo_2
import com.applovin.impl.mediation.ads.OooO00o_2
import com.google.polo.pairing.ClientPairingSession
import com.google.polo.pairing.PairingContext
import com.google.polo.pairing.PairingListener
import com.google.polo.pairing.PairingSession
import com.google.polo.pairing.message.EncodingOption
import com.google.polo.ssl.DummySSLSocketFactory
import com.google.polo.wire.WireFormat
import com.google.polo.wire.protobuf.RemoteProto
import device.ConnectError
import util.LazyFactory
import util.LazyValue
import threads.ThreadProvider
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocket
import okhttp3.internal.closeQuietly

/**
 * contextRef is weak, so newKeyStore and loadPairingCode pass a null directory when the Context is
 * gone. brand.ordinal selects the pairing wire format in PairingThread.run.
 */
internal class TvRemoteClient(
    val contextRef: WeakReference<Context>,
    @JvmField val deviceInfo: AirPlayDevice,
    val brand: DeviceBrand
) {
    /**
     * Receives onPairing, onError, onConnectionFailed and onDisconnected; a null controller
     * silently drops them.
     */
    var controller: ConnectionListener? = null

    /**
     * sendQueuedKeys casts this value to a Queue and drains it, so every element must be a
     * KeyMessage.
     */
    val ioLooperHolder = LazyFactory.create(DefaultProviderFunction(3))

    val workerThread: LazyValue<*> = LazyFactory.create(MirrorState(0))
    val mainHandler: LazyValue<*> = LazyFactory.create(ClientAction(this, 2))
    val ioThread: LazyValue<*> = LazyFactory.create(ThreadProvider(1))
    val mainHandlerHolder: LazyValue<*> = LazyFactory.create(IndexedFunction(this, 3))

    val pairingThreadHolder: LazyValue<*> =
        LazyFactory.create(ViewModelAction(this, 4))

    /**
     * Reading this creates the thread on first use, and its init starts its own HandlerThread.
     * startOrCancel and disconnect both read it, so disconnect can create a thread that was never
     * started.
     */
    val pairingThread: PairingThread
        get() = pairingThreadHolder.value as PairingThread

    /**
     * sendKey and sendMessage write to this stream; disconnect closes it but leaves the reference
     * set.
     */
    var outputStream: OutputStream? = null
    var controllerThread: Thread? = null
    @JvmField
    var socket: SSLSocket? = null
    @JvmField
    var inputStream: InputStream? = null

    val idleHolder = LazyFactory.create(ConsentInvoker(0))

    val disconnectRunnable = DispatchRunnable(this, 10)
    val keyRetryRunnable = OooO0OO_2(this, 10)
    val pairingRunnable = OooO0Oo_2(this, 5)

    val keyStoreHolder: LazyValue<*> =
        LazyFactory.create(DispatchTask(this, 1))

    private val keyStore: CloseMediaCallback
        get() = keyStoreHolder.value as CloseMediaCallback

    /**
     * Both handler threads start at construction, so their loopers run before any handler work is
     * posted; disconnect interrupts both.
     */
    init {
        (workerThread.value as HandlerThread).start()
        (ioThread.value as HandlerThread).start()
    }

    /**
     * One pairing attempt: run connects, builds the session and calls doPair(this), so the
     * PairingListener callbacks below run on this same thread while doPair blocks.
     */
    inner class PairingThread : Thread(), PairingListener {

        /**
         * Read under this thread's monitor in onPerformInputDeviceRole; a null value means no PIN
         * yet.
         */
        var pairingSecret: String? = null
        @JvmField
        var pairingSession: ClientPairingSession? = null
        /**
         * Set by cancel and checked before reporting pairing, before doPair, after the wait and
         * before posting keyRetryRunnable, so a cancelled attempt ends quietly.
         */
        var cancelled: Boolean = false
        val pairingThreadLooper: LazyValue<*> = LazyFactory.create(ObjectFactory(1))
        val pairingHandler: LazyValue<*> = LazyFactory.create(ErrorEvent(this, 2))

        init {
            (pairingThreadLooper.value as HandlerThread).start()
        }

        @Synchronized
        fun cancel() {
            cancelled = true
            (this as Object).notify()
            (pairingHandler.value as Handler).post(
                OooO00o_2(this, 5)
            )
        }

        override fun onSessionCreated(session: PairingSession?) {
            Log.d("AndroidTVSocketClient:", "onSessionCreated")
        }

        /**
         * Reports onPairing to controller, blocks for the PIN, then hands the decoded secret to
         * the session; any other outcome tears the session down so doPair returns.
         */
        override fun onPerformInputDeviceRole(session: PairingSession?) {
            Log.d("AndroidTVSocketClient:", "onPerformInputDeviceRole")
            if (!cancelled) {
                controller?.onPairing()
            }
            // Waits for the PIN to be supplied unless pairing was cancelled
            val localSecret: String? = synchronized(this) {
                // The wait happens only while the PIN is still missing; if it is already set, it
                // is taken without blocking. On wake-up after cancel, or on interrupt, the result
                // is null.
                if (!cancelled && pairingSecret == null) {
                    try {
                        (this as Object).wait()
                        if (cancelled) null else pairingSecret
                    } catch (e: InterruptedException) {
                        null
                    }
                } else {
                    pairingSecret
                }
            }

            // A null or empty secret, or a cancel, skips to teardown. A null session returns
            // without teardown because there is nothing to end.
            if (!cancelled && !localSecret.isNullOrEmpty()) {
                if (session == null) {
                    return
                }
                try {
                    // The session encoder uses the hexadecimal encoding added in run, so the PIN
                    // text is read as hex digits. A decode or setSecret failure reports
                    // PIN_VERITY_FAILED and then falls through to teardown.
                    val secretBytes = session.encoder.decodeToBytes(localSecret)
                    session.setSecret(secretBytes)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    controller?.onError(ConnectError.PIN_VERITY_FAILED)
                }
            }

            Log.d("AndroidTVSocketClient", "pairing_failed")
            session?.teardown()
        }

        override fun onPerformOutputDeviceRole(session: PairingSession?, challenge: ByteArray?) {
            Log.d("AndroidTVSocketClient:", "onPerformOutputDeviceRole")
        }

        /**
         * Posts keyRetryRunnable to the main handler only when the session succeeded and pairing
         * was not cancelled.
         */
        override fun onSessionEnded(session: PairingSession?) {
            Log.d("AndroidTVSocketClient:", "onSessionEnded")
            if (session != null) {
                if (session.hasSucceeded() && !cancelled) {
                    (mainHandler.value as Handler).post(keyRetryRunnable)
                }
            }
        }

        override fun onLogMessage(level: PairingListener.LogLevel?, message: String?) {
            Log.d("onLogMessage:", message.toString())
        }

        /**
         * Any exception, including a refused connection or an SSL error, closes the socket, calls
         * disconnect(true) and reports onConnectionFailed.
         */
        override fun run() {
            var sslSocket: SSLSocket? = null

            try {
                val keys = this@TvRemoteClient.keyStore
                val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                // The client key store provides the certificate the pairing socket presents.
                keyManagerFactory.init(keys.keyStore, "".toCharArray())
                val factoryObj = DummySSLSocketFactory.fromKeyManagers(keyManagerFactory.keyManagers)

                // Pairing uses the port after the device port; openTlsSocket uses deviceInfo.port
                // itself.
                sslSocket = factoryObj.createSocket(deviceInfo.ipAddress, deviceInfo.port + 1) as SSLSocket
                // A blocked read fails after 10000 ms (10 s) instead of hanging the pairing
                // thread.
                sslSocket.soTimeout = 10000
                val context = PairingContext.fromSslSocket(sslSocket, false)
                // Brand ordinal 12 pairs over the JSON protocol, ordinal 11 over protocol buffers
                when (brand.ordinal) {
                    12 -> {
                        pairingSession = ClientPairingSession(
                            WireFormat.JSON.getWireInterface(context),
                            context,
                            "ANDROID_TV",
                            "Google TV Remote",
                            false
                        )

                        // The PIN is 4 hexadecimal symbols here and 6 in the protocol-buffer
                        // branch below; the input and output encodings must match.
                        pairingSession?.addInputEncoding(
                            EncodingOption(EncodingOption.EncodingType.ENCODING_HEXADECIMAL, 4)
                        )
                        pairingSession?.addOutputEncoding(
                            EncodingOption(EncodingOption.EncodingType.ENCODING_HEXADECIMAL, 4)
                        )
                    }

                    11 -> {
                        pairingSession = ClientPairingSession(
                            WireFormat.PROTOCOL_BUFFERS.getWireInterface(context),
                            context,
                            "GOOGLE_TV",
                            "Google TV Remote",
                            true
                        )

                        pairingSession?.addInputEncoding(
                            EncodingOption(EncodingOption.EncodingType.ENCODING_HEXADECIMAL, 6)
                        )
                        pairingSession?.addOutputEncoding(
                            EncodingOption(EncodingOption.EncodingType.ENCODING_HEXADECIMAL, 6)
                        )
                    }
                }

                // If brand.ordinal is neither 11 nor 12, pairingSession stays null, so doPair
                // yields null rather than true and the failure branch disconnects and reports
                // onConnectionFailed.
                if (!cancelled) {
                    val result = pairingSession?.doPair(this)
                    if (result == true) {
                        // The stored server certificate is what lets openTlsSocket's trust manager
                        // accept the device later.
                        this@TvRemoteClient.keyStore.storeServerCertificate(context.serverCertificate)
                    } else {
                        Log.d("AndroidTVSocketClient", "pairing4_failed")
                        disconnect(true)
                        controller?.onConnectionFailed()
                    }
                }

                // The pairing socket is closed on success as well, because the remote session uses
                // a new socket from openTlsSocket.
                sslSocket.closeQuietly()
            } catch (e: Exception) {
                if (sslSocket != null) {
                    sslSocket.closeQuietly()
                }
                e.printStackTrace()
                disconnect(true)
                controller?.onConnectionFailed()
            }
        }
    }

    /**
     * A Thread can run only once. The first call starts it; any later call, whether the thread is
     * running or finished, cancels and interrupts it instead.
     */
    fun startOrCancel() {
        if (pairingThread.state == Thread.State.NEW) {
            pairingThread.start()
        } else {
            pairingThread.cancel()
            pairingThread.interrupt()
        }
    }

    /**
     * Cancels pairing first so a thread waiting for the PIN wakes and stops. It then closes the
     * socket and streams, interrupts the handler, controller and pairing threads, and calls
     * onDisconnected only when clearSocket is true.
     */
    fun disconnect(clearSocket: Boolean) {
        pairingThread.cancel()
        try {
            val tVSocket = socket
            // The socket is closed and cleared only while it is connected; a socket that is not
            // connected keeps its reference.
            if (tVSocket != null && tVSocket.isConnected) {
                socket?.closeQuietly()
                socket = null
            }
            inputStream?.closeQuietly()
            outputStream?.closeQuietly()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        (workerThread.value as HandlerThread).interrupt()
        (ioThread.value as HandlerThread).interrupt()

        controllerThread?.interrupt()
        pairingThread.interrupt()

        if (clearSocket) {
            controller?.onDisconnected()
        }
    }

    /** The client key store kept in the app's files; keyStoreHolder builds it once. */
    fun newKeyStore(): CloseMediaCallback = CloseMediaCallback(File(contextRef.get()?.filesDir, "androidtv_remote.p12"))

    /**
     * Returns a MAC-format string kept in a cache file: the first call generates and writes it,
     * and later calls read it back, so the value is stable across runs.
     */
    fun loadPairingCode(): String {
        val file = File(contextRef.get()?.cacheDir?.path + "AndroidTV_Cache")
        var randomMAC: String = ""
        try {
            if (!file.exists()) {
                randomMAC = randomMacAddress()
                file.createNewFile()
                FileOutputStream(file).use { fileOutputStream ->
                    val outputStreamWriter = OutputStreamWriter(fileOutputStream)
                    outputStreamWriter.write(randomMAC)
                    outputStreamWriter.flush()
                    outputStreamWriter.close()
                }
            } else {
                FileInputStream(file).use { fileInputStream ->
                    val inputStreamReader = InputStreamReader(fileInputStream, "UTF-8")
                    // The buffer is sized by the file's byte count, which equals the character
                    // count for the hex digits and colons written here.
                    val cArr = CharArray(fileInputStream.available())
                    inputStreamReader.read(cArr)
                    inputStreamReader.close()
                    randomMAC = String(cArr)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // If writing failed after generation, the generated value is returned without being
            // saved. If reading failed, a new value is generated.
            if (randomMAC.isEmpty()) {
                randomMAC = randomMacAddress()
            }
        }
        Log.d("AndroidTVSocketClient", randomMAC)
        return randomMAC
    }

    /**
     * Builds a TLS context from the client key manager and the key store trust manager, then
     * connects to the device port. Returns null when the key store yields no key managers.
     */
    fun openTlsSocket(): SSLSocket? {
        val trustManagerArr = arrayOfNulls<CloseMediaCallback.KeyStoreTrustManager>(1)
        val keys = keyStore
        val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keys.keyStore, "".toCharArray())
        val keyManagers = keyManagerFactory.keyManagers
        val trustManager = keyStore.trustManager

        try {
            trustManagerArr[0] = trustManager
        } catch (e: Exception) {
            throw GeneralSecurityException(e)
        }

        if (keyManagers.isEmpty()) {
            return null
        }
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagers, trustManagerArr, null)

        val obj = sslContext.socketFactory.createSocket()
        val sSLSocket = obj as SSLSocket
        sSLSocket.needClientAuth = true
        sSLSocket.useClientMode = true
        sSLSocket.keepAlive = true
        sSLSocket.tcpNoDelay = true
        try {
            // Connects with a 300 ms timeout and handshakes at once. On failure the socket is
            // closed before the exception is rethrown, so callers never get a half-open socket.
            sSLSocket.connect(InetSocketAddress(deviceInfo.ipAddress, deviceInfo.port), 300)
            sSLSocket.startHandshake()
        } catch (e: Exception) {
            sSLSocket.closeQuietly()
            throw e
        }
        return sSLSocket
    }

    /**
     * Wraps a Configure message, carrying the given code and this phone's model, manufacturer and
     * OS release, in a RemoteMessage and sends it through sendMessage.
     */
    fun sendConfigure(code: Int) {
        val newBuilder = RemoteProto.RemoteMessage.newBuilder()
        val newBuilder2 = RemoteProto.Configure.newBuilder()
        val result = RemoteProto.DeviceInfo.newBuilder()
        result.setModel(Build.MODEL)
        result.setVendor(Build.MANUFACTURER)
        result.setUnknown1(1)
        result.setUnknown2(Build.VERSION.RELEASE)
        result.setPackageName("com.dalvevan.android_tv")
        result.setAppVersion("1.0")
        val build = result.build()
        newBuilder2.setCode(code)
        newBuilder2.setDeviceInfo(build)
        newBuilder.setConfigure(newBuilder2)
        sendMessage(newBuilder)
    }

    /** Sends the keys queued in ioLooperHolder, in order (on the io thread). */
    fun sendQueuedKeys() {
        val queue = ioLooperHolder.value as java.util.Queue<*>
        while (true) {
            // poll returns null on an empty queue, which ends the loop. An element of another type
            // throws ClassCastException.
            val key = queue.poll() as KeyMessage? ?: return
            sendKey(key.keyCode, key.direction)
        }
    }

    /**
     * Writes one key event when the socket is connected. Otherwise, and on any write failure, it
     * disconnects and posts keyRetryRunnable and pairingRunnable to the two main-thread handlers.
     */
    fun sendKey(key: Int, direction: Int) {
        var isConnected = false
        socket?.let {
            isConnected = it.isConnected
        }

        if (!isConnected) {
            disconnect(true)
            (mainHandler.value as Handler).post(keyRetryRunnable)
            (mainHandlerHolder.value as Handler).post(pairingRunnable)
            return
        } else {
            // The wire direction is one higher than the argument: direction 0 is sent as 1 and
            // direction 1 as 2.
            val build = RemoteProto.RemoteMessage.newBuilder()
                .setKeyInject(
                    RemoteProto.KeyInject.newBuilder().setKeyCode(key).setDirection(direction + 1).build()
                )
                .build()
            try {
                // writeDelimitedTo writes a varint length prefix before the message bytes, so the
                // receiver can split the stream into messages.
                build.writeDelimitedTo(outputStream)
            } catch (socketException: SSLException) {
                disconnect(true)
                (mainHandler.value as Handler).post(keyRetryRunnable)
                (mainHandlerHolder.value as Handler).post(pairingRunnable)
            } catch (socketException2: SocketException) {
                disconnect(true)
                (mainHandler.value as Handler).post(keyRetryRunnable)
                (mainHandlerHolder.value as Handler).post(pairingRunnable)
            } catch (iOException: IOException) {
                iOException.printStackTrace()
                disconnect(true)
                (mainHandler.value as Handler).post(keyRetryRunnable)
                (mainHandlerHolder.value as Handler).post(pairingRunnable)
            }
        }
    }

    /**
     * Failures here, including a null stream or a closed socket, disconnect and report
     * onConnectionFailed; nothing is posted for a retry.
     */
    fun sendMessage(messageBuilder: RemoteProto.RemoteMessage.Builder) {
        try {
            val remoteMessage = messageBuilder.build()
            remoteMessage.writeDelimitedTo(outputStream)
        } catch (e: Exception) {
            e.printStackTrace()
            disconnect(true)
            controller?.onConnectionFailed()
        }
    }

    companion object {
        /**
         * Returns six random bytes as lowercase colon-separated hex, for example
         * 02:1a:ff:00:7c:e3, which is 17 characters and fits the builder's initial capacity.
         */
        fun randomMacAddress(): String {
            val bArr = ByteArray(6)
            SecureRandom().nextBytes(bArr)
            // The operators evaluate left to right: OR 2 sets the locally administered bit, then
            // AND with the inverse of 1 clears the multicast bit. For example, 0x01 becomes 0x03
            // and then 0x02.
            bArr[0] = (bArr[0].toInt() or 2 and 1.inv()).toByte()
            val sb = StringBuilder(18)
            for (i in 0..5) {
                val b = bArr[i]
                if (sb.isNotEmpty()) {
                    sb.append(":")
                }
                // Formatting a Byte with %02x prints a negative byte as its unsigned value, so -1
                // prints as ff and every byte gives exactly two digits.
                sb.append(String.format("%02x", b))
            }

            return sb.toString()
        }
    }
}
