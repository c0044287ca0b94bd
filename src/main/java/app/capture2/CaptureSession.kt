package app.capture2

/**
 * One running screen capture: its video and, when enabled, audio recorder.
 */
class CaptureSession(val videoRecorder: VideoRecorder?, val audioRecorder: AudioRecorder?)
