package com.renrivio.schoolmanagementsystem.Activity.StudyMaterial

/** Hosts StudyMaterialItemAdapter like StudyMaterialActivity; nothing opens it yet. */
class SubSubFolderActivity : StudyMaterialBaseActivity()
