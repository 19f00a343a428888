package com.cymevia.logisticbookingapp.Adpater

import android.content.Context

import com.renrivio.schoolmanagementsystem.Network.model.StudyMaterial.StudyMaterialList

/** The "Notes" tab of a batch's free material: the same rows as DemoMaterialItemAdapter. */
class DemoPDFMaterialItemAdapter(user_type: String, list: MutableList<StudyMaterialList>, context: Context) :
    DemoMaterialItemAdapter(user_type, list, context)
