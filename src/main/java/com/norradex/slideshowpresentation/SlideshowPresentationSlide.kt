/*
 * Holds one slide's optional text, image resource id and audio resource id, and makes the slide
 * Parcelable by hand. writeToParcel and Creator.createFromParcel must keep the same order: the
 * text first, then for each id a flag int followed by the id only when the flag is set.
 */
package com.norradex.slideshowpresentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

data class SlideshowPresentationSlide(
    val text: String? = null,
    @DrawableRes val drawableId: Int? = null,
    @RawRes val audioResId: Int? = null
) : Parcelable, java.io.Serializable {
    val hasAudio: Boolean get() = audioResId != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // For example, a null drawableId writes just 0, while a drawableId of 42 writes 1 and then
        // 42.
        if (drawableId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(drawableId)
        }
        if (audioResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(audioResId)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SlideshowPresentationSlide> {
        override fun createFromParcel(parcel: Parcel): SlideshowPresentationSlide {
            // Arguments are evaluated left to right, so each flag read is followed at once by its
            // id read. Any nonzero flag counts as present.
            return SlideshowPresentationSlide(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            )
        }

        override fun newArray(size: Int): Array<SlideshowPresentationSlide?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideshowPresentationSlide> = Creator()
    }
}
