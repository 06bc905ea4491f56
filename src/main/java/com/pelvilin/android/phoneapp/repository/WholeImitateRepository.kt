package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.repository.api.WholeImitateApi

class WholeImitateRepository(private val api: WholeImitateApi)
