package com.renrivio.schoolmanagementsystem

import android.widget.Button
import com.renrivio.schoolmanagementsystem.Activity.ChoseUserRoleActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class AppStartTest : AppTest() {

    // The launcher starts on a new install and offers the three roles.
    @Test
    fun launcherShowsTheThreeRoles() {
        val activity = start<ChoseUserRoleActivity>()
        assertEquals(listOf("Student", "Teacher", "Admin"),
            listOf(R.id.btn_student, R.id.btn_teacher, R.id.btn_admin).map { activity.findViewById<Button>(it).text.toString() })
    }
}
