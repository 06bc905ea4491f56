package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.repository.api.UserApi

class UserRepository(private val api: UserApi)
