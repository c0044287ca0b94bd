package app.capture2

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.view.Surface
import app.dispatch.ActionRunnable
import java.util.concurrent.CountDownLatch

/**
 * Draws the captured screen into the video encoder's input surface on its own thread: the virtual
 * display writes into inputSurface, and the render loop (ActionRunnable kind 7) draws each new
 * frame at most fps times a second and hands the encoded output on.
 */
class GlRenderThread(
    val encoderAction: EncoderLink,
    private val width: Int,
    private val height: Int,
    @JvmField val fps: Int,
) {
    @Volatile
    var running = false

    var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    lateinit var shaderProgram: ShaderProgram
    lateinit var surfaceTexture: SurfaceTexture

    /** Where the virtual display draws; set once start has returned. */
    lateinit var inputSurface: Surface

    /** Set by the SurfaceTexture when the display drew a new frame. */
    @Volatile
    var frameAvailable = false

    var currentTimeMs = 0L
    var lastFrameTimeMs = 0L
    val frameIntervalMs: Long = 1000L / fps.coerceAtLeast(1)
    var frameIndex = 0L

    /** Sets up EGL on a new thread, returns once inputSurface exists, and keeps drawing until stop. */
    fun start() {
        val ready = CountDownLatch(1)
        var setUpError: Exception? = null
        Thread({
            try {
                setUp()
            } catch (e: Exception) {
                setUpError = e
                tearDown()
                return@Thread
            } finally {
                ready.countDown()
            }
            try {
                ActionRunnable(this, 7).run()
            } catch (e: RuntimeException) {
                running = false
            } finally {
                tearDown()
            }
        }, "mirror_gl_render").start()
        ready.await()
        setUpError?.let { throw it }
    }

    fun stop() {
        running = false
    }

    private fun setUp() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1)
        val attributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE,
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0)
        checkEglError("eglChooseConfig")
        eglContext = EGL14.eglCreateContext(
            eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        checkEglError("eglCreateContext")
        eglSurface = EGL14.eglCreateWindowSurface(
            eglDisplay, configs[0], encoderAction.encoder.inputSurface, intArrayOf(EGL14.EGL_NONE), 0
        )
        checkEglError("eglCreateWindowSurface")
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        shaderProgram = ShaderProgram()
        surfaceTexture = SurfaceTexture(shaderProgram.createTexture()).apply {
            setDefaultBufferSize(width, height)
            setOnFrameAvailableListener { frameAvailable = true }
        }
        inputSurface = Surface(surfaceTexture)
    }

    private fun tearDown() {
        if (::inputSurface.isInitialized) inputSurface.release()
        if (::surfaceTexture.isInitialized) surfaceTexture.release()
        if (::shaderProgram.isInitialized) shaderProgram.release()
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(eglDisplay, eglSurface)
        EGL14.eglDestroyContext(eglDisplay, eglContext)
        EGL14.eglTerminate(eglDisplay)
    }

    companion object {
        /** EGLExt.EGL_RECORDABLE_ANDROID: the surface may feed a video encoder. */
        private const val EGL_RECORDABLE_ANDROID = EGLExt.EGL_RECORDABLE_ANDROID

        /** Throws when the last EGL call failed, naming the call. */
        @JvmStatic
        fun checkEglError(operation: String) {
            val error = EGL14.eglGetError()
            if (error != EGL14.EGL_SUCCESS) {
                throw RuntimeException(operation + ": EGL error 0x" + Integer.toHexString(error))
            }
        }
    }
}
