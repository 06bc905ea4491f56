/*
 * Generic response envelope with a status code, a message and a typed payload; RepositoryUtils
 * treats code 200 as success.
 */
package com.pelvilin.android.phoneapp.models

class AppResponse<out T>(
        val code: Int,
        val message: String,
        val data: T
)
