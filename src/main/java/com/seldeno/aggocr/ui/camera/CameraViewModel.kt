/*
 * Holds the LiveData the capture-completion work writes to: conversion progress and the resulting
 * document pictures.
 */
package com.seldeno.aggocr.ui.camera

import androidx.lifecycle.MutableLiveData
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.lib_base.base.BaseViewModel

class CameraViewModel : BaseViewModel() {

    val progress = MutableLiveData<Int>()
    val docPics = MutableLiveData<ArrayList<DocPics>>()

    override fun init() {
    }
}
