package com.drabelix.android.ui;

/**
 * 主播推流页（软编码）：与硬编码推流页相同
 */
public class SWCodecCameraStreamingActivity extends HWCodecCameraStreamingActivity {
}
