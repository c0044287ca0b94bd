package app.fendator

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The AES step of the Samsung session key derivation: a context holds the AES key, and deriving
 * encrypts the key material with it, one block at a time.
 */
object AesCipher {
    /** A context for key; null when key is not a valid AES key length (16, 24 or 32 bytes). */
    @JvmStatic
    fun createContext(key: ByteArray?): ByteArray? {
        if (key == null || key.size !in intArrayOf(16, 24, 32)) return null
        return key.copyOf()
    }

    /** key encrypted with the context's AES key (ECB, no padding: key is a whole number of blocks). */
    @JvmStatic
    fun deriveKey(ctx: ByteArray?, key: ByteArray): ByteArray? {
        if (ctx == null) return null
        val cipher = Cipher.getInstance("AES/ECB/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(ctx, "AES"))
        return cipher.doFinal(key)
    }
}
