/*
 * Holds a small user record (id, display name, login) that can be built from either UserInfo or
 * PackagesUserInfo and passed between Android components as a Parcelable. Equality and hashCode
 * use id alone, so two instances with the same id but different names compare equal. The nested
 * Creator rebuilds instances by reading fields in the order writeToParcel writes them.
 */
package com.talronor.erpxt.base.model.user

import android.os.Parcel
import android.os.Parcelable
import com.talronor.erpxt.base.model.UserInfo

data class UserInfoMini(
        var id: Int,
        var displayName: String,
        var login: String,
) : Parcelable {
    constructor(userInfo: UserInfo) : this(
            userInfo.Id.toInt(),
            userInfo.displayName,
            userInfo.Name,)

    constructor(userInfo: PackagesUserInfo) : this(
            userInfo.Id.toInt(),
            userInfo.displayName,
            userInfo.Name,
    )

    fun getDescription(): String {
        return displayName
    }

    fun getIndex(): Int {
        return id
    }

    /**
     * The write order here (int, then two strings) must match the read order in createFromParcel,
     * or the fields come back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
        parcel.writeString(login)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is UserInfoMini && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    class Creator : Parcelable.Creator<UserInfoMini> {
        /**
         * The non-null assertions throw if the parcel holds a null string in either slot.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoMini {
            return UserInfoMini(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,)
        }

        override fun newArray(size: Int): Array<UserInfoMini?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoMini> = Creator()
    }
}
