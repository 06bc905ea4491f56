/*
 * Gson-mapped page of results: the items in list plus five integer paging counters, each read from
 * the JSON key of the same name.
 */
package com.pelvilin.android.phoneapp.models

import com.google.gson.annotations.SerializedName

data class PageList<T>(
        @SerializedName("list")
        val list: List<T>,
        @SerializedName("all")
        val all: Int,
        @SerializedName("pages")
        val pages: Int,
        @SerializedName("size")
        val size: Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("number")
        val number: Int
)
