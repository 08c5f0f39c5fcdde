/*
 * Keeps every account in one JSON string under a single MMKV key: each change reads the whole
 * list, edits it in memory and writes all of it back. Uri fields go through
 * ApiClient.UriTypeAdapter, wrapped with nullSafe so null Uris are written and read as JSON null.
 * queryAll hides accounts whose isDeleted is not 0, while delete removes entries outright.
 */
package com.lemon.author.ext

import android.net.Uri
import author.http.ApiClient
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lemon.author.http.response.Account
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * 本地账号库：全部账号（含小部件、排序、软删除状态）以 JSON 列表存在 MMKV 中，按 secretId 区分
 */
class AccountRepository(private val mmkv: MMKV) {

    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Uri::class.java, ApiClient.UriTypeAdapter().nullSafe())
        .create()

    private fun readAll(): MutableList<Account> {
        val json = mmkv.decodeString(KEY_ACCOUNTS) ?: return mutableListOf()
        return gson.fromJson(json, object : TypeToken<MutableList<Account>>() {}.type)
    }

    private fun writeAll(accounts: List<Account>) {
        mmkv.encode(KEY_ACCOUNTS, gson.toJson(accounts))
    }

    /**
     * 未删除的账号（isDeleted == 0）
     */
    fun queryAll(): MutableList<Account> = readAll().filter { it.isDeleted == 0 }.toMutableList()

    /**
     * 没有 secretId 的账号先生成一个；返回 secretId
     */
    fun insert(account: Account): String {
        // An empty secretId gets a random UUID written into the object itself, so inserting the
        // same object again keeps that ID and overwrites the entry instead of adding a duplicate.
        if (account.secretId.isEmpty()) {
            account.secretId = UUID.randomUUID().toString()
        }
        update(account)
        return account.secretId
    }

    /**
     * 按 secretId 覆盖，库中没有的追加
     */
    fun update(vararg accounts: Account) {
        val list = readAll()
        for (account in accounts) {
            // Matching is by secretId; if the stored list already holds two entries with the same
            // ID, only the first is replaced.
            val index = list.indexOfFirst { it.secretId == account.secretId }
            if (index >= 0) list[index] = account else list.add(account)
        }
        writeAll(list)
    }

    fun delete(account: Account) {
        val list = readAll()
        // Removes every entry with that secretId, not only the first.
        list.removeIf { it.secretId == account.secretId }
        writeAll(list)
    }

    fun clear() {
        mmkv.removeValueForKey(KEY_ACCOUNTS)
    }

    companion object {
        private const val KEY_ACCOUNTS = "KEY_LOCAL_ACCOUNTS"
    }
}

/**
 * 每次使用时才取 defaultMMKV（APP.onCreate 已先初始化 MMKV；APP 重新初始化后读写的是新的存储）
 */
val accountRepository: AccountRepository get() = AccountRepository(MMKV.defaultMMKV())
