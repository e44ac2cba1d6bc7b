/*
 * Lets the base activity build a TestNotiVM and inflate a TestNotiBinding, and adds no view setup
 * or data loading of its own.
 */
package com.tools.web.hi.browser.ui.about

import android.os.Bundle

import app.dialog.BaseActivity
import app.ui.binding.TestNotiBinding
import androidx.lifecycle.ViewModelProvider

class TestNotifyActivity : BaseActivity() {
    override fun createViewModel(): TestNotiVM =
        ViewModelProvider(this).get(TestNotiVM::class.java)
    override fun createBinding(): TestNotiBinding = TestNotiBinding.inflate(layoutInflater)
    override fun initView() {}
    override fun initData(savedInstanceState: Bundle?) {}
}
