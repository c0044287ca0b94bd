package app.infrared.load

import android.content.Context
import android.hardware.ConsumerIrManager
import com.dalvevan.universal.remote.UniversalApplication
import com.common.infrared.InfraredDatabase
import com.connectsdk.core.C
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import androidx.room.Room

class IrDatabaseInitializer(
    val application: UniversalApplication,
    val dbName: String,
    val dbPass: String
) : Runnable {

    override fun run() {
        val ctx = application
        val name = dbName
        val pass = dbPass
        try {
            // The cast is nullable, so a device without an IR emitter leaves irManager null
            // instead of throwing.
            InfraredControl.irManager = ctx.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            InfraredControl.cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // The cipher is set up before the database. If any step throws, the later fields keep
            // their previous values (null at first).
            InfraredControl.cipher?.init(Cipher.DECRYPT_MODE,
                SecretKeySpec(C.f().toByteArray(), "AES"))
            // The code database ships in assets as a plain SQLite file (no password), copied on
            // first open.
            InfraredControl.database = Room.databaseBuilder(ctx, InfraredDatabase::class.java,
                "$name.db").createFromAsset("$name.db").build()
            InfraredControl.ready = true
        } catch (th: Throwable) {
            // Failures are ignored; the remaining setup is simply skipped.
        }
    }
}
