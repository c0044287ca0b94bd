/*
 * Carries the mirroring notification settings across Intent extras as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in one order: icon, title, content, a count
 * followed by that many Intents, channelId, channelName and notifyId. Android rebuilds the object
 * through CREATOR.
 */
package com.dalvevan.capture

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class NotificationChannelData(
  val icon: Int,
  val title: String,
  val content: String,
  val targets: ArrayList<Intent>,
  val channelId: String,
  val channelName: String,
  val notifyId: Int
) : Parcelable {

  /**
   * Each `!!` throws if the parcel held a null string or Intent, so every field must be non-null
   * when written.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(), parcel.readString()!!, parcel.readString()!!, ArrayList<Intent>().apply {
      // List(n) serves only to repeat the read n times, and its result is discarded. For example,
      // a count of 2 reads two Intents, and 0 leaves the list empty.
      List(parcel.readInt()) {
        add(parcel.readParcelable<Intent>(NotificationChannelData::class.java.classLoader)!!)
      }
    }, parcel.readString()!!, parcel.readString()!!, parcel.readInt()
  ) {
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(icon)
    dest.writeString(title)
    dest.writeString(content)
    dest.apply {
      writeInt(targets.size)
      // map serves only for iteration. writeParcelable also stores each Intent's class name, which
      // is why the read side needs a class loader.
      targets.map {
        writeParcelable(it, flags)
      }
    }
    dest.writeString(channelId)
    dest.writeString(channelName)
    dest.writeInt(notifyId)
  }

  override fun describeContents(): Int {
    // 0 means the parcel contains no file descriptors.
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NotificationChannelData> {
    override fun createFromParcel(parcel: Parcel): NotificationChannelData {
      return NotificationChannelData(parcel)
    }

    override fun newArray(size: Int): Array<NotificationChannelData?> {
      return arrayOfNulls(size)
    }
  }

}
