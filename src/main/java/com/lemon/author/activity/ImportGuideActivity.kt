package com.lemon.author.activity

import android.content.Intent
import android.os.Bundle
import com.lemon.author.databinding.ActivityImportGuideBinding

class ImportGuideActivity : BaseActivity<ActivityImportGuideBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            // Title bar back closes the guide.
            titleBar.getLeftView().setOnClickListener {
                finish()
            }
            layoutScan.setOnClickListener {
                // The guide is not finished, so back from scanning returns here; the scan result
                // goes on to whoever opened the guide for a result.
                startActivity(Intent(this@ImportGuideActivity, QRCodeScanActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
            }
        }
    }

}
