package com.renrivio.schoolmanagementsystem.Activity.StudyMaterial

/** The study material of a chapter (opened from SubjectActivity's chapter rows). */
class StudyMaterialActivity : StudyMaterialBaseActivity()
