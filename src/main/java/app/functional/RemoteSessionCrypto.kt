/*
 * Runs a PIN-based pairing handshake and then encrypts remote-control commands, keeping all
 * session state in the singleton's mutable fields. generateServerHello must run first: it hashes
 * the PIN into sessionKey, which parseClientHello needs to decrypt the client's reply, check it
 * against the PIN and derive skPrime and the command key sessionCtx. Both acknowledge methods need
 * skPrime to be set, and buildCommand returns null until sessionCtx holds a key or after it is
 * cleared. The object also holds separate helpers for a compact chained hash table and for
 * column-major 4x4 float matrices. The shared fields have no synchronization.
 */
package app.functional

import android.graphics.Matrix
import android.util.Base64
import androidx.lifecycle.o000oOoO_2
import checks.Checks
import com.connectsdk.core.C
import com.connectsdk.core.Util
import com.google.common.base.Objects as Equality
import app.fendator.AesCipher
import objects.Factory
import geometry.Bounds
import font.FontWeight as IntValue
import util.LazyFactory
import text.Messages
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object RemoteSessionCrypto : Factory {
  /**
   * Set by parseClientHello from AesCipher.deriveKey and used as the AES key in encryptCommand;
   * null or empty makes every built command null.
   */
  var sessionCtx: ByteArray? = null
  /**
   * First 16 bytes of SHA-1 of the PIN, set by generateServerHello; parseClientHello decrypts with
   * it, and if it is still null, SecretKeySpec throws inside the try and the hello is rejected.
   */
  var sessionKey: ByteArray? = null
  /**
   * 20-byte SHA-1 digest set by parseClientHello; before that, the `!!` in both acknowledge
   * methods throws and they return false or "".
   */
  var skPrime: ByteArray? = null
  /**
   * Concatenated raw, without quotes, after "Session_Id": so the JSON is only valid if the value
   * is itself a JSON literal; a null becomes the text null.
   */
  var sessionId: String? = "" // Session_Id sent with every command
  var refCount = 0

  override fun construct(): Any {
    return ArrayList<Any>()
  }

  fun requireNonNull(`object`: Any?, errorMessage: String?) {
    if (`object` == null) {
      throw NullPointerException(errorMessage)
    }
  }

  /**
   * Lowercase, two digits per byte; masking with 255 turns byte -1 into "ff" instead of a
   * sign-extended value. Null and empty arrays both give "".
   */
  fun toHexString(bytes: ByteArray?): String {
    if (bytes == null || bytes.size <= 0) {
      return ""
    }
    val stringBuilder = StringBuilder()
    for (b in bytes) {
      stringBuilder.append(
        String.format(
          "%02x", b.toInt() and 255
        )
      )
    }
    return stringBuilder.toString()
  }

  /**
   * Takes n's bits where mask is 1 and m's bits elsewhere, e.g. m=0xF0, n=0x0A, mask=0x0F gives
   * 0xFA; findSlot uses this to swap a chain link while keeping the hash prefix.
   */
  fun mergeBits(m: Int, n: Int, mask: Int): Int {
    return m and mask.inv() or (n and mask)
  }

  fun toChar(value: Long): Char {
    val result = value.toInt().toChar()
    // The round-trip test fails for values outside 0..65535, e.g. 65601 truncates to 'A' (65), and
    // that false result goes to Checks.checkArgument with the value.
    Checks.checkArgument(value, result.code.toLong() == value, "Out of range: %s")
    return result
  }

  fun toListIterator(iterator: Iterator<*>?): ListIterator<*>? {
    // Unchecked cast: null passes through, while a plain Iterator that is not a ListIterator
    // throws ClassCastException.
    return iterator as ListIterator<*>?
  }

  fun checkPositive(value: Int, error: String?) {
    // Zero counts as invalid, so a call with "size" and 0 gives "size > 0 required but it was 0".
    if (value <= 0) {
      throw IllegalArgumentException(error + " > 0 required but it was " + value)
    }
  }

  fun currentThreadId(): Long {
    return Thread.currentThread().id
  }

  fun decrementRefCount() {
    // The guard keeps the count from going below zero.
    if (refCount > 0) {
      refCount--
    }
  }

  fun identityMatrix(): FloatArray {
    // Same values setIdentity writes, but in a new array.
    return floatArrayOf(
      1f, 0f, 0f, 0f,
      0f, 1f, 0f, 0f,
      0f, 0f, 1f, 0f,
      0f, 0f, 0f, 1f
    )
  }

  fun clearSessionCtx() {
    sessionCtx = null
  }

  // Byte, short or int table, the narrowest that can index all buckets
  fun createTable(buckets: Int): Any {
    // Only powers of two from 2 to 2^30 pass, e.g. 256 gives a ByteArray, 512 a ShortArray and
    // 131072 an IntArray; getElement reads the narrow tables back as unsigned.
    if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
      throw IllegalArgumentException(Messages.concat(buckets, "must be power of 2 between 2^1 and 2^30: "))
    }
    if (buckets <= 256) {
      return ByteArray(buckets)
    }
    if (buckets <= 65536) {
      return ShortArray(buckets)
    }
    return IntArray(buckets)
  }

  /**
   * Type 3 encrypts a fixed push-registration body, 2 sends text and 1 a remote key; any other
   * type, or a failed encryption such as with no sessionCtx, gives null.
   */
  fun buildCommand(type: Int, value: String?): String? {
    if (3 == type) { // push registration
      val jsonEncry =
        encryptCommand("{\"eventType\":\"EMP\",\"plugin\":\"RemoteControl\"}")
      // The ciphertext goes into "body" as a decimal byte list such as [12,255,3] rather than as
      // hex or base64.
      return if (jsonEncry == null || jsonEncry.isEmpty()) null else "5::/com.samsung.companion:{\"name\":\"registerPush\",\"args\":[{\"Session_Id\":" + sessionId + ",\"body\":\"" + toDecimalArrayString(
        jsonEncry
      ) + "\"}]}"
    } else if (2 == type) { // text
      return buildRemoteKeyCommand(value, false)
    } else if (1 == type) { // remote key
      return buildRemoteKeyCommand(value, true)
    }
    return null
  }

  /**
   * A key press becomes a POST SendRemoteKey body with keyCode in param3; text becomes a PUT
   * SendKeyString body with the UTF-8 text in base64. If C.b throws, the key branch leaves "" and
   * the text branch sets null; both then make encryptCommand return null or empty, so the result
   * is null. A null keyCode for text also ends as "" and so as null.
   */
  fun buildRemoteKeyCommand(keyCode: String?, isStartKey: Boolean): String? {
    var tempString: String? = ""
    if (isStartKey) {
      try {
        tempString =
          "{\"method\":\"POST\",\"body\":{\"plugin\":\"RemoteControl\",\"param1\":\"uuid:" + C.b(
            6
          ) + "\",\"param2\":\"Click\",\"param3\":\"" + keyCode + "\",\"param4\":false,\"api\":\"SendRemoteKey\",\"version\":\"1.000\"}}"
      } catch (ex: UnsatisfiedLinkError) {
        ex.printStackTrace()
      }
    } else if (keyCode != null) { // TEXT
      var strBase64 = Base64.encodeToString(
        keyCode.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT
      )
      // Base64.DEFAULT wraps lines and ends with a newline; stripping CR and LF keeps the value a
      // single-line JSON string.
      strBase64 = strBase64.replace("\r", "").replace("\n", "")
      try {
        tempString =
          "{\"method\":\"PUT\",\"body\":{\"plugin\":\"RemoteControl\",\"param1\":\"uuid:" + C.b(
            6
          ) + "\",\"param3\":\"base64\",\"param2\":\"" + strBase64 + "\",\"param4\":\"\",\"api\":\"SendKeyString\",\"version\":\"1.000\"}}"
      } catch (ex: UnsatisfiedLinkError) {
        tempString = null
        ex.printStackTrace()
      }
    }
    val jsonEncry = encryptCommand(tempString)
    return if (jsonEncry == null || jsonEncry.isEmpty()) {
      null
    } else "5::/com.samsung.companion:{\"name\":\"callCommon\",\"args\":[{\"Session_Id\":" + sessionId + ",\"body\":\"" + toDecimalArrayString(
      jsonEncry
    ) + "\"}]}"
  }

  /**
   * AES in ECB mode with no cipher padding, so the text is padded to a multiple of 16 first. A
   * 20-character command has 20 % 16 = 4, so it gets 12 chars of code 12 and becomes 32 long; a
   * 32-character command gets none. Any exception, including a null command or a key length AES
   * rejects, gives null.
   */
  fun encryptCommand(command: String?): ByteArray? {
    o000oOoO_2.OooO0Oo(Util.T, "encryptCommand: " + command)
    try {
      if (sessionCtx != null && sessionCtx!!.size > 0) {
        val cephper = Cipher.getInstance("AES/ECB/NoPadding")
        val key = sessionCtx
        val newKey = SecretKeySpec(
          key, "AES"
        )
        cephper.init(
          Cipher.ENCRYPT_MODE, newKey
        )
        var buff = command!!
        var buffLen = buff.length.toLong()
        val buffMod = buffLen % 16
        // pad to a whole block, each pad char holding the pad length
        if (buffMod != 0.toLong()) {
          buffLen = 16 - buffMod
          val befChar = CharArray(buffLen.toInt())
          for (j in 0 until buffLen) {
            befChar[j.toInt()] = buffLen.toInt().toChar()
          }
          buff += String(befChar)
        }
        return cephper.doFinal(
          buff.toByteArray(StandardCharsets.UTF_8)
        )
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
    return null
  }

  fun computeCapacity(expectedSize: Int): Int {
    // Small sizes get four times the room and larger ones twice, e.g. 10 gives 44 and 32 gives 66.
    return if (expectedSize < 32) 4 * (expectedSize + 1) else 2 * (expectedSize + 1)
  }

  // Unlinks the matching entry from its bucket chain and returns its index, or -1
  fun findSlot(
    element: Any?,
    entry: Any?,
    mask: Int,
    preferredEntryTable: Any?,
    nextInChain: IntArray,
    allEntriesMirror: Array<Any?>,
    allEntriesUnmirror: Array<Any?>?
  ): Int {
    // Table slots hold entry index + 1, with 0 meaning empty. Each nextInChain value keeps the
    // hash bits above mask plus the next entry's index + 1 below it. With mask 7 and hash 0x2B the
    // bucket is 3 and the prefix is 0x28.
    val hash = LazyFactory.hash(element)
    val tableIndex = hash and mask
    var tableEntry = getElement(
      tableIndex, preferredEntryTable
    )
    if (tableEntry == 0) {
      return -1
    }
    val hashPrefixMask = mask.inv()
    val hashPrefix = hash and hashPrefixMask
    var previousIndex = -1
    while (true) {
      // Turns the stored 1-based value into an array index, e.g. table value 5 means entry 4.
      tableEntry--
      val entryIndex = tableEntry
      val chainEntry = nextInChain[entryIndex]
      // The cheap prefix test filters out most entries before the equals calls; a null
      // allEntriesUnmirror means only the element has to match.
      if ((chainEntry and hashPrefixMask) == hashPrefix && Equality.equal(
          element, allEntriesMirror[entryIndex]
        ) && (allEntriesUnmirror == null || Equality.equal(
          entry, allEntriesUnmirror[entryIndex]
        ))
      ) {
        val newNext = chainEntry and mask
        if (previousIndex == -1) {
          // The entry heads its bucket, so the table points past it.
          setElement(tableIndex, newNext, preferredEntryTable)
          return entryIndex
        }
        // A later entry in the chain: the previous entry keeps its own prefix bits but now links
        // to whatever followed the removed entry.
        nextInChain[previousIndex] = mergeBits(
          nextInChain[previousIndex], newNext, mask
        )
        return entryIndex
      }
      val newTableEntry = chainEntry and mask
      // A zero link ends the chain without a match.
      if (newTableEntry == 0) {
        return -1
      }
      previousIndex = entryIndex
      tableEntry = newTableEntry
    }
  }

  // 0 normal, 1 bold, 2 italic, 3 bold italic
  fun styleFlags(weight: IntValue, style: Int): Int {
    // Any weight at or above BOLD's value counts as bold; only style 1 counts as italic.
    val isBold = weight.value >= IntValue.BOLD.value
    val isItalic = style == 1
    if (isItalic && isBold) {
      return 3
    }
    if (isBold) {
      return 1
    }
    if (isItalic) {
      return 2
    }
    return 0
  }

  // Maps a point packed as two float bit patterns (x high, y low) through a 4x4 matrix
  fun mapPoint(matrix: FloatArray, point: Long): Long {
    // Arrays shorter than 16 return the point unchanged.
    if (matrix.size < 16) {
      return point
    }
    val m0 = matrix[0]
    val m1 = matrix[1]
    val m3 = matrix[3]
    val m4 = matrix[4]
    val m5 = matrix[5]
    val m7 = matrix[7]
    val m12 = matrix[12]
    val m13 = matrix[13]
    val m15 = matrix[15]
    val x = Float.fromBits((point shr 32).toInt())
    val y = Float.fromBits((point and 0xffffffffL).toInt())
    // Column-major with z taken as 0: w = m3·x + m7·y + m15, and x' = (m0·x + m4·y + m12)·w. An
    // infinite or NaN reciprocal, as when w's denominator is 0, is replaced by 0, so the point
    // collapses to the origin. For the identity, (2,3) maps to (2,3).
    var w = 1 / (m7 * y + m3 * x + m15)
    if ((w.toRawBits() and 0x7fffffff) >= 0x7f800000) {
      w = 0f
    }
    val mappedY = (m5 * y + m1 * x + m13) * w
    // Packs the result in the input layout: x' bits high, y' bits low, with y' masked so its sign
    // does not fill the high half.
    return (((m4 * y + m0 * x + m12) * w).toRawBits().toLong() shl 32) or
      (mappedY.toRawBits().toLong() and 0xffffffffL)
  }

  // Maps the rectangle's corners through a 4x4 matrix and stores their bounds back in it
  fun mapRect(matrix: FloatArray, rect: Bounds) {
    if (matrix.size < 16) {
      return
    }
    val m0 = matrix[0]
    val m1 = matrix[1]
    val m3 = matrix[3]
    val m4 = matrix[4]
    val m5 = matrix[5]
    val m7 = matrix[7]
    val m12 = matrix[12]
    val m13 = matrix[13]
    val m15 = matrix[15]
    val left = rect.left
    val top = rect.top
    val right = rect.right
    val bottom = rect.bottom
    // Corners are (left,top), (left,bottom), (right,top) and (right,bottom), in that order; each
    // partial product is computed once and shared by two corners.
    val wLeft = m3 * left
    val wTop = m7 * top
    var w0 = 1.0f / (wLeft + wTop + m15)
    var w3 = 0.0f
    if ((w0.toRawBits() and 0x7fffffff) >= 0x7f800000) {
      w0 = 0.0f
    }
    val xLeft = m0 * left
    val xTop = m4 * top
    val x0 = (xLeft + xTop + m12) * w0
    val yLeft = left * m1
    val yTop = top * m5
    val y0 = (yLeft + yTop + m13) * w0
    val wBottom = m7 * bottom
    var w1 = 1.0f / (wLeft + wBottom + m15)
    if ((w1.toRawBits() and 0x7fffffff) >= 0x7f800000) {
      w1 = 0.0f
    }
    val xBottom = m4 * bottom
    val x1 = (xLeft + xBottom + m12) * w1
    val yBottom = m5 * bottom
    val y1 = (yLeft + yBottom + m13) * w1
    val wRight = m3 * right
    var w2 = 1.0f / (wTop + wRight + m15)
    if ((w2.toRawBits() and 0x7fffffff) >= 0x7f800000) {
      w2 = 0.0f
    }
    val xRight = m0 * right
    val x2 = (xRight + xTop + m12) * w2
    val yRight = right * m1
    val y2 = (yTop + yRight + m13) * w2
    val w3Raw = 1.0f / (wRight + wBottom + m15)
    // Same infinite-or-NaN rule as the other three corners, written as a keep-if-finite test on a
    // weight that starts at 0.
    if ((w3Raw.toRawBits() and 0x7fffffff) < 0x7f800000) {
      w3 = w3Raw
    }
    val x3 = (xRight + xBottom + m12) * w3
    val y3 = (yRight + yBottom + m13) * w3
    // Storing the min and max of all four corners gives the bounding box, so a rotated rectangle
    // grows to enclose its mapped corners.
    rect.left = Math.min(x0, Math.min(x1, Math.min(x2, x3)))
    rect.top = Math.min(y0, Math.min(y1, Math.min(y2, y3)))
    rect.right = Math.max(x0, Math.max(x1, Math.max(x2, x3)))
    rect.bottom = Math.max(y0, Math.max(y1, Math.max(y2, y3)))
  }

  @JvmStatic
  fun matrixToGl(destMat: FloatArray, source: Matrix) {
    // getValues fills the first nine slots in row-major 3x3 order. Those slots overlap the 4x4
    // targets, e.g. MTRANS_X sits in slot 2, so all nine are read before any write; destMat needs
    // at least 16 entries.
    source.getValues(destMat)
    val x = destMat[Matrix.MSCALE_X]
    val skewy = destMat[Matrix.MSKEW_Y]
    val persp0 = destMat[Matrix.MPERSP_0]
    val skewx = destMat[Matrix.MSKEW_X]
    val y = destMat[Matrix.MSCALE_Y]
    val persp1 = destMat[Matrix.MPERSP_1]
    val transx = destMat[Matrix.MTRANS_X]
    val transy = destMat[Matrix.MTRANS_Y]
    val persp2 = destMat[Matrix.MPERSP_2]
    // The 3x3 rows become 4x4 columns: the perspective row goes to entries 3, 7 and 15, and the z
    // axis stays identity. A translation of (5,7) lands in entries 12 and 13.
    destMat[0] = x
    destMat[1] = skewy
    destMat[2] = 0f
    destMat[3] = persp0
    destMat[4] = skewx
    destMat[5] = y
    destMat[6] = 0f
    destMat[7] = persp1
    destMat[8] = 0f
    destMat[9] = 0f
    destMat[10] = 1f
    destMat[11] = 0f
    destMat[12] = transx
    destMat[13] = transy
    destMat[14] = 0f
    destMat[15] = persp2
  }

  @JvmStatic
  fun setIdentity(gLMatrix: FloatArray?) {
    // A null array throws at `!!`; arrays shorter than 16 are left untouched.
    if (gLMatrix!!.size < 16) {
      return
    }
    gLMatrix[0] = 1f
    gLMatrix[1] = 0f
    gLMatrix[2] = 0f
    gLMatrix[3] = 0f
    gLMatrix[4] = 0f
    gLMatrix[5] = 1f
    gLMatrix[6] = 0f
    gLMatrix[7] = 0f
    gLMatrix[8] = 0f
    gLMatrix[9] = 0f
    gLMatrix[10] = 1f
    gLMatrix[11] = 0f
    gLMatrix[12] = 0f
    gLMatrix[13] = 0f
    gLMatrix[14] = 0f
    gLMatrix[15] = 1f
  }

  @JvmStatic
  fun translate(gLMatrix: FloatArray?, dx: Float, dy: Float) {
    // Same guard as setIdentity: null throws and short arrays are left unchanged.
    if (gLMatrix!!.size < 16) {
      return
    }
    val dx2 = 0f
    val m0 = gLMatrix[0]
    val m1 = gLMatrix[1]
    val m2 = gLMatrix[2]
    val m3 = gLMatrix[3]
    val m4 = gLMatrix[4]
    val m5 = gLMatrix[5]
    val m6 = gLMatrix[6]
    val m7 = gLMatrix[7]
    val m8 = gLMatrix[8]
    val m9 = gLMatrix[9]
    val m10 = gLMatrix[10]
    val m11 = gLMatrix[11]
    // Post-multiplies by a translation of (dx, dy, 0): the fourth column gains dx times column 0
    // plus dy times column 1, and the z terms drop out through the zero dx2. The identity with
    // (3,4) gets entries 12 and 13 set to 3 and 4.
    gLMatrix[12] = m0 * dx + m4 * dy + (m8 * dx2) + gLMatrix[12]
    gLMatrix[13] = m1 * dx + m5 * dy + (m9 * dx2) + gLMatrix[13]
    gLMatrix[14] = m2 * dx + m6 * dy + (m10 * dx2) + gLMatrix[14]
    gLMatrix[15] = m3 * dx + m7 * dy + (m11 * dx2) + gLMatrix[15]
  }

  fun getElement(i: Int, table: Any?): Int {
    return if (table is ByteArray) {
      // Masking reads narrow entries as unsigned, so byte 0xFF is 255 rather than -1.
      table[i].toInt() and 255
    } else if (table is ShortArray) {
      table[i].toInt() and 65535
    } else {
      (table as IntArray?)!![i]
    }
  }

  fun setElement(i: Int, value: Int, table: Any?) {
    if (table is ByteArray) {
      // Narrow tables keep only the low bits, e.g. 300 stored in a byte table reads back as 44.
      table[i] = value.toByte()
      return
    }
    if (table is ShortArray) {
      table[i] = value.toShort()
      return
    }
    (table as IntArray)[i] = value
  }

  /**
   * A null or empty PIN returns null; an exception after that returns "" because strMsg starts out
   * empty.
   */
  fun generateServerHello(pin: String?): String? {
    if (pin != null && !pin.isEmpty()) {
      var strMsg: String? = ""
      try {
        // the first 16 bytes of the pin's SHA-1 digest are the AES key
        val sha1 = MessageDigest.getInstance("sha-1")
        sha1.update(pin.toByteArray(StandardCharsets.UTF_8))
        val pinKey = Arrays.copyOf(sha1.digest(), 16)
        sessionKey = pinKey
        val skycpher = Cipher.getInstance("AES/CBC/NoPadding")
        skycpher.init(
          Cipher.ENCRYPT_MODE,
          SecretKeySpec(pinKey, "AES"),
          IvParameterSpec(C.c(16))
        )
        // NoPadding needs input that is a whole number of 16-byte blocks; any other length throws
        // and the method returns "".
        val skyk = skycpher.doFinal(hexToBytes(C.b(1)))
        // encrypt the result again, one 16-byte block at a time
        var sk = ByteArray(0)
        var offset = 0
        while (offset < skyk.size) {
          // A new cipher per block restarts CBC with the same IV, so each block is encrypted on
          // its own; parseClientHello decrypts the same way.
          val skcpher = Cipher.getInstance("AES/CBC/NoPadding")
          skcpher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(hexToBytes(C.b(5)), "AES"),
            IvParameterSpec(C.c(32))
          )
          val next = offset + 16
          val block = skcpher.doFinal(Arrays.copyOfRange(skyk, offset, next))
          val joined = ByteArray(sk.size + block.size)
          System.arraycopy(sk, 0, joined, 0, sk.size)
          System.arraycopy(block, 0, joined, sk.size, block.size)
          sk = joined
          offset = next
        }
        // length-prefixed channel binding data followed by the encrypted blocks
        val dataView = intToBytes(C.b(6).length)
        val channelData = C.b(6).toByteArray(StandardCharsets.UTF_8)
        val temp2Size = dataView.size + channelData.size + sk.size
        val temp2Data = ByteArray(temp2Size)
        System.arraycopy(dataView, 0, temp2Data, 0, dataView.size)
        System.arraycopy(channelData, 0, temp2Data, dataView.size, channelData.size)
        System.arraycopy(sk, 0, temp2Data, dataView.size + channelData.size, sk.size)
        // Message layout: bytes 1,2, five zeros, a 4-byte size, then the length-prefixed data and
        // sk, then five zeros. The size is the channel string length + 132, which equals the
        // payload length when sk is 128 bytes (4 + 128); a 10-char channel string gives 142.
        val header = byteArrayOf(1, 2)
        val sizeBytes = intToBytes(C.b(6).length + 132)
        val tempData = ByteArray(sizeBytes.size + 7 + temp2Size + 5)
        System.arraycopy(header, 0, tempData, 0, 2)
        System.arraycopy(ByteArray(5), 0, tempData, 2, 5)
        System.arraycopy(sizeBytes, 0, tempData, 7, sizeBytes.size)
        System.arraycopy(temp2Data, 0, tempData, sizeBytes.size + 7, temp2Size)
        System.arraycopy(ByteArray(5), 0, tempData, 7 + sizeBytes.size + temp2Size, 5)
        strMsg =
          "{\"auth_Data\":{\"auth_type\":\"SPC\",\"GeneratorServerHello\":\"" + toHexString(tempData).uppercase() + "\"}}"
        o000oOoO_2.OooO0Oo(Util.T, "generateServerHello: \n\n" + strMsg)
        return strMsg
      } catch (e: Exception) {
        e.printStackTrace()
      } catch (ue: UnsatisfiedLinkError) {
        ue.printStackTrace()
      }
      return strMsg
    }
    return null
  }

  fun parseClientHello(hexServerHello: String): Boolean {
    if (hexServerHello.isEmpty()) {
      return false
    }

    var resVal = false

    try {
      // Bytes 11–14 give byteLen, the key data starts at 15, 128 encrypted bytes follow, then a
      // 20-byte hash at byteLen + 143 and a flag at byteLen + 163. With byteLen 128 these are 143,
      // 271 and 291, and the message must be longer than 295 bytes.
      val serveData = hexToBytes(hexServerHello)!!
      val dataBuf = ByteArray(4)
      if (serveData.size < 11) {
        return false
      }
      System.arraycopy(serveData, 7, dataBuf, 0, 4)
      if (serveData.size < 15) {
        return false
      }
      // This second copy overwrites the first, so only bytes 11–14 decide byteLen.
      System.arraycopy(serveData, 11, dataBuf, 0, 4)

      // big-endian length of the client's key data
      var byteLen = 0
      for (i in 0 until 4) {
        byteLen += (dataBuf[3 - i].toInt() and 0xff) shl (i * 8)
      }

      val pinPos = 15 + byteLen
      val hashPos = byteLen + 143
      val flagPos = byteLen + 163
      if (serveData.size < flagPos) {
        return false
      }

      val aesDkey = ByteArray(byteLen)
      System.arraycopy(serveData, 15, aesDkey, 0, byteLen)

      val Dk = ByteArray(128)
      System.arraycopy(serveData, pinPos, Dk, 0, 128)

      // decrypt the 128 encrypted bytes block by block
      var DhashPrime = ByteArray(0)
      var offset = 0
      while (offset < 128) {
        val sCipher = Cipher.getInstance("AES/CBC/NoPadding")
        sCipher.init(
          Cipher.DECRYPT_MODE,
          SecretKeySpec(hexToBytes(C.b(5)), "AES"),
          IvParameterSpec(C.c(32))
        )
        val next = offset + 16
        val Dhash = sCipher.doFinal(Arrays.copyOfRange(Dk, offset, next))
        val tempDhash = ByteArray(DhashPrime.size + Dhash.size)
        System.arraycopy(DhashPrime, 0, tempDhash, 0, DhashPrime.size)
        System.arraycopy(Dhash, 0, tempDhash, DhashPrime.size, Dhash.size)
        offset = next
        DhashPrime = tempDhash
      }

      val sCipher = Cipher.getInstance("AES/CBC/NoPadding")
      // Undoes generateServerHello's inner CBC layer with the PIN-derived sessionKey, so a wrong
      // PIN gives wrong bytes that fail the hash check below.
      sCipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(sessionKey, "AES"), IvParameterSpec(C.c(16)))
      val conv = sCipher.doFinal(DhashPrime)

      // The decrypted value, read as a big integer, is raised to the power in C.b(2) modulo
      // C.b(4), both parsed from hex.
      val Dk2Str = toHexString(
        hexToBigInteger(toHexString(conv)).modPow(
          hexToBigInteger(C.b(2)), hexToBigInteger(C.b(4))
        ).toByteArray()
      )

      // drop leading zeros, keeping an even number of hex digits
      var resStr: String? = null
      // BigInteger.toByteArray can add a leading zero sign byte. Odd zero runs keep one zero, so
      // "000a3f" becomes "0a3f" and "00ab" becomes "ab".
      if (Dk2Str.isNotEmpty()) {
        var zeros = 0
        while ('0' == Dk2Str[zeros]) {
          zeros++
        }
        resStr = Dk2Str.substring(if (1 == zeros % 2) zeros - 1 else zeros)
      }

      val dk2ConvToBytes = hexToBytes(resStr)

      val pin = ByteArray(20)
      System.arraycopy(serveData, hashPos, pin, 0, 20)

      val dKeyAndDk2Conv = ByteArray(dk2ConvToBytes!!.size + byteLen)
      System.arraycopy(aesDkey, 0, dKeyAndDk2Conv, 0, byteLen)
      System.arraycopy(dk2ConvToBytes, 0, dKeyAndDk2Conv, byteLen, dk2ConvToBytes.size)

      // SHA-1 of the key data followed by the modPow result must equal the 20 bytes at hashPos; a
      // mismatch means the PIN did not match.
      val sha1 = MessageDigest.getInstance("sha-1")
      sha1.update(dKeyAndDk2Conv)
      val dataSha1 = sha1.digest()
      o000oOoO_2.OooO0Oo(
        Util.T,
        "parseClientHello - dataSha1: " + dataSha1.size + " , string : " + toHexString(dataSha1)
      )
      if (!Arrays.equals(dataSha1, pin)) {
        o000oOoO_2.OooO0Oo(Util.T, "parseClientHello - Pin error!!!")
        return false
      }
      o000oOoO_2.OooO0Oo(Util.T, "parseClientHello - Pin OK :) ")

      if (flagPos >= serveData.size) {
        o000oOoO_2.OooO0Oo(
          Util.T,
          "parseClientHello - First flag error!!!, flagPos: " + flagPos + " helloData.len: " + serveData.size
        )
        return false
      }
      o000oOoO_2.OooO0Oo(Util.T, "parseClientHello - firstFlag: " + serveData[flagPos].toInt())
      if (byteLen + 167 >= serveData.size) {
        o000oOoO_2.OooO0Oo(
          Util.T,
          "parseClientHello - Second flag error!!!, flagPos + byte_len: " + flagPos + "4 helloData.len: " + serveData.size
        )
        return false
      }

      // skPrime is the SHA-1 of, in order, the key data, the channel string, the decrypted bytes,
      // the bytes of C.b(1) and the modPow result; both sides must concatenate in exactly this
      // order.
      val channelBindingData = C.b(6).toByteArray(StandardCharsets.UTF_8)
      val ivBytes = hexToBytes(C.b(1))!!
      val cliData = ByteArray(
        channelBindingData.size + byteLen + conv.size + ivBytes.size + dk2ConvToBytes.size
      )
      System.arraycopy(aesDkey, 0, cliData, 0, byteLen)
      System.arraycopy(channelBindingData, 0, cliData, byteLen, channelBindingData.size)
      System.arraycopy(conv, 0, cliData, channelBindingData.size + byteLen, conv.size)
      System.arraycopy(
        ivBytes, 0, cliData, channelBindingData.size + byteLen + conv.size, ivBytes.size
      )
      System.arraycopy(
        dk2ConvToBytes, 0, cliData,
        byteLen + channelBindingData.size + conv.size + ivBytes.size, dk2ConvToBytes.size
      )
      val primeSha1 = MessageDigest.getInstance("sha-1")
      primeSha1.update(cliData)
      skPrime = primeSha1.digest()
      o000oOoO_2.OooO0Oo(Util.T, " SKPrime finalBuffer : " + skPrime!!.size)

      val prime = skPrime!!
      val primeAndZero = ByteArray(prime.size + 1)
      System.arraycopy(prime, 0, primeAndZero, 0, prime.size)
      System.arraycopy(ByteArray(1), 0, primeAndZero, skPrime!!.size, 1)
      val hashSha1 = MessageDigest.getInstance("sha-1")
      hashSha1.update(primeAndZero)
      val sKPrimeHash = hashSha1.digest()
      o000oOoO_2.OooO0Oo(Util.T, " sKPrimeHash : " + sKPrimeHash.size)

      // The command key comes from the first 16 bytes of SHA-1(skPrime followed by 0x00), passed
      // to AesCipher.deriveKey.
      val keyBytes = ByteArray(16)
      System.arraycopy(sKPrimeHash, 0, keyBytes, 0, 16)
      var ctx: ByteArray?
      try {
        ctx = AesCipher.deriveKey(
          AesCipher.createContext(hexToBytes(C.b(3))), keyBytes
        )
      } catch (e: Exception) {
        e.printStackTrace()
        ctx = null
      } catch (ue: UnsatisfiedLinkError) {
        ue.printStackTrace()
        ctx = null
      }
      // On failure sessionCtx becomes null, so an earlier key is not kept and later commands build
      // to null.
      sessionCtx = ctx
      if (ctx != null) {
        o000oOoO_2.OooO0Oo(Util.T, " ctx : " + sessionCtx!!.size)
      }
      resVal = sessionCtx != null && sessionCtx!!.size > 0
    } catch (e: Exception) {
      e.printStackTrace()
      resVal = false
    } catch (ue: UnsatisfiedLinkError) {
      ue.printStackTrace()
      resVal = false
    }
    return resVal
  }

  fun parseClientAcknowledge(hexClientAck: String?): Boolean {
    var resVal = false
    try {
      o000oOoO_2.OooO0Oo(Util.T, "parseClientAcknowledge sKPrime: " + skPrime!!.size)
      val prime = skPrime!!
      val ackData = ByteArray(prime.size + 1)
      System.arraycopy(prime, 0, ackData, 0, prime.size)
      System.arraycopy(byteArrayOf(2), 0, ackData, skPrime!!.size, 1)

      val sha1 = MessageDigest.getInstance("sha-1")
      sha1.update(ackData)

      // The comparison is exact and case-sensitive against SHA-1(skPrime followed by 0x02) framed
      // in fixed hex, so a lowercase acknowledgement is rejected.
      resVal = "0104000000000000000014" + toHexString(sha1.digest())
        .uppercase() + "0000000000" == hexClientAck
    } catch (e: Exception) {
      e.printStackTrace()
      resVal = false
    }
    return resVal
  }

  // Big-endian bytes of an int
  fun intToBytes(value: Int): ByteArray {
    val resultLength = 4
    val result = ByteArray(resultLength)
    try {
      for (i in 0 until resultLength) {
        // Big-endian: 0x01020304 gives [1,2,3,4] and 300 gives [0,0,1,44].
        result[resultLength - 1 - i] = (value shr (8 * i)).toByte()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return result
  }

  fun hexToBigInteger(hexString: String?): BigInteger {
    var result = BigInteger("0")
    try {
      var i = 0
      // Reads two hex digits at a time from the right, each pair weighted by 16^i, so "0102" gives
      // 2 + 1·256 = 258. For odd lengths the last substring throws, and the method returns what it
      // has summed so far, e.g. 2 for "102".
      while (i < hexString!!.length) {
        val base = BigInteger("16").pow(i)
        val value = BigInteger(
          hexString.substring(
            hexString.length - i - 2, hexString.length - i
          ), 16
        )
        result = result.add(base.multiply(value))
        i += 2
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return result
  }

  fun hexToBytes(hex: String?): ByteArray? {
    var hExp = hex
    if (hExp == null || hExp.isEmpty()) {
      return null
    }
    // A leading 0 is added to odd lengths, so "abc" gives [0x0a, 0xbc]. A pair that is not valid
    // hex leaves 0 in its slot and parsing goes on, so "zz12" gives [0, 0x12].
    if (hExp.length % 2 != 0) {
      hExp = "0$hExp"
    }
    val byteArr = ByteArray(hExp.length / 2)
    var i = 0;
    while (i < hExp.length) {
      try {
        byteArr[i / 2] = hExp.substring(
          i, i + 2
        ).toInt(16).toByte()
      } catch (e: Exception) {
        e.printStackTrace()
      }
      i += 2
    }
    return byteArr
  }

  fun toDecimalArrayString(buffer: ByteArray): String {
    val string = StringBuilder("[")
    for (i in buffer.indices) {
      // Unsigned values, so [-1, 16] prints as "[255,16]" and an empty buffer as "[]".
      string.append(buffer[i].toInt() and 0xFF)
      if (i < buffer.size - 1) {
        string.append(",")
      }
    }
    string.append("]")
    return string.toString()
  }

  fun generateServerAcknowledge(): String {
    var resp = ""
    try {
      o000oOoO_2.OooO0Oo(Util.T, "generateServerAcknowledge sKPrime: " + skPrime!!.size)
      val prime = skPrime!!
      val akData = ByteArray(prime.size + 1)
      System.arraycopy(prime, 0, akData, 0, prime.size)
      // Same framing as the acknowledgement that parseClientAcknowledge checks, but with suffix
      // byte 0x01 and prefix 0103; before skPrime is set, the `!!` throws and the method returns
      // "".
      System.arraycopy(byteArrayOf(1), 0, akData, skPrime!!.size, 1)
      val sha1 = MessageDigest.getInstance("sha-1")
      sha1.update(akData)
      resp =
        "0103000000000000000014" + toHexString(sha1.digest()).uppercase() + "0000000000"
    } catch (e: Exception) {
      e.printStackTrace()
      resp = ""
    }
    return resp
  }
}
