/*
 * Holds one account's secret and code settings and carries it between components as a Parcelable.
 * The secondary constructor reads the fields in exactly the order writeToParcel writes them.
 * CREATOR rebuilds instances through that constructor, so adding, removing or reordering a field
 * means changing both lists the same way.
 */
package com.lemon.author.http.response

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 账号(密钥)。前 12 项来自服务端,其余只在本地使用。
 * algorithm: 1=SHA1 2=SHA256 3=SHA512;interval 单位秒;时间均为毫秒。
 */
data class Account(
    var secretId: String = "",
    var secretKey: String = "",
    var backupCode: String? = null,
    var algorithm: Int = 1,
    var digits: Int = 6,
    var interval: Int = 30,
    var service: String = "",
    var account: String = "",
    var iconUri: Uri? = null,
    var trialExpireTime: Long? = null,
    var isDeleted: Int = 0,
    var deleteTime: Long = 0L,
    var sortValue: Int = 0,
    var widgetId: Int = 0,
    var widgetEnable: Boolean = false,
    var needMask: Boolean = false,
) : Parcelable {

    /**
     * A null string read for a non-null field becomes empty through orEmpty. backupCode keeps its
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString()?.let { Uri.parse(it) },
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secretId)
        parcel.writeString(secretKey)
        parcel.writeString(backupCode)
        parcel.writeInt(algorithm)
        parcel.writeInt(digits)
        parcel.writeInt(interval)
        parcel.writeString(service)
        parcel.writeString(account)
        // The Uri travels as its string and is parsed back on read. A null iconUri writes a null
        // string and reads back as null.
        parcel.writeString(iconUri?.toString())
        // writeValue writes a type marker before the value, so a null trialExpireTime survives the
        // round trip, which writeLong could not do.
        parcel.writeValue(trialExpireTime)
        parcel.writeInt(isDeleted)
        parcel.writeLong(deleteTime)
        parcel.writeInt(sortValue)
        parcel.writeInt(widgetId)
        // Booleans are stored as the ints 1 and 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (widgetEnable) 1 else 0)
        parcel.writeInt(if (needMask) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account = Account(parcel)

        /**
         * Parcel calls this when reading arrays of Account, and every slot starts out null.
         */
        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
