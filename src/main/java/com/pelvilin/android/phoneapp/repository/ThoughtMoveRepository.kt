package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.repository.api.ThoughtMoveApi

class ThoughtMoveRepository(private val api: ThoughtMoveApi)
