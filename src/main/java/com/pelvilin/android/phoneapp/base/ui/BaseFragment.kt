package com.pelvilin.android.phoneapp.base.ui

import android.support.v4.app.Fragment

/**
 * The common parent of the app's fragments: the study screens hold whichever question or part
 * fragment they show as a BaseFragment. Each fragment inflates its own binding in onCreateView
 * and keeps its own initView/initData, so this class adds no hooks of its own.
 */
abstract class BaseFragment : Fragment()
