package com.lemon.author.vm

import androidx.lifecycle.ol_2

class ChangeTrackingLiveData<T> : ol_2<T> {
    // Last value passed through exc, compared against the current value
    private var lastValue: T? = null

    constructor()
    constructor(value: T) : super(value)
    override fun exc(value: T) {
        super.exc(value)
        lastValue = value
    }

    /**
     * Compares with equals; before any call to exc the current value is compared against null.
     */
    fun hasChanged(): Boolean {
        return bd() != lastValue
    }

}
