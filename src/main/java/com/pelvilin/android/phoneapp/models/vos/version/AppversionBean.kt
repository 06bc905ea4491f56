package com.pelvilin.android.phoneapp.models.vos.version

import java.io.Serializable

/**
 * FileName: AppversionBean
 */
class AppversionBean (val lastVersionCount: Int,
                      val versionCount: Int,
                      val content:String,
                      val versionLink: String): Serializable
