package com.pelvilin.android.phoneapp.repository

import com.pelvilin.android.phoneapp.repository.api.ActualTrainApi

class ActualTrainRepository(private val api: ActualTrainApi)
