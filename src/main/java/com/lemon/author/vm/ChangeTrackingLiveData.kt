package com.lemon.author.vm

import androidx.lifecycle.MutableLiveData

class ChangeTrackingLiveData<T> : MutableLiveData<T> {
    // Last value passed through setValue, compared against the current value
    private var lastValue: T? = null

    constructor()
    constructor(value: T) : super(value)
    override fun setValue(value: T?) {
        super.setValue(value)
        lastValue = value
    }

    /**
     * Compares with equals; before any call to setValue the current value is compared against null.
     */
    fun hasChanged(): Boolean {
        return getValue() != lastValue
    }

}
