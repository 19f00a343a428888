/*
 * ViewPager page-change listener whose only override just calls the superclass, so selecting a
 * page triggers nothing extra.
 */
package com.renrivio.schoolmanagementsystem.Activity

import androidx.viewpager.widget.ViewPager

class HomeStudentPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }
}
