package com.renrivio.schoolmanagementsystem.Activity.StudyMaterial

/** Hosts StudyMaterialItemAdapter like StudyMaterialActivity; nothing opens it yet. */
class FolderNameActivity : StudyMaterialBaseActivity()
