package com.pelvilin.android.phoneapp.exceptions

import com.pelvilin.android.phoneapp.models.AppResponse

/**
 * A server answer whose code is not 200; its message is the server's.
 */
class AppRespException(val response: AppResponse<Any>) : RuntimeException(response.message)
