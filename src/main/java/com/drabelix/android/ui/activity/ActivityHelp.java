/*
 * Help screen with one clickable row: tapping the instructions row opens ActivityMicroExhibition
 * with a page title and URL passed as the "webTitle" and "webUrl" extras.
 */
package com.drabelix.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.drabelix.android.R;

public class ActivityHelp extends ActivityBaseCommonTitle implements View.OnClickListener{
	private LinearLayout layInstructions;
	@Override
	protected int initContentView() {
		return R.layout.activity_help;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initVeiw();
	}
	private void initVeiw() {
		layInstructions = (LinearLayout) findViewById(R.id.lay_instructions);
		layInstructions.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_instructions:
			Intent intent = new Intent(this,ActivityMicroExhibition.class);
			intent.putExtra("webTitle", "使用说明");
			intent.putExtra("webUrl", "http://www.picturebook.example/bbweb/process.html");
			startActivity(intent);
			break;

		default:
			break;
		}
		// Every click, whether the switch handled it or not, is also passed on to the base class's
		// onClick.
		super.onClick(v);
	}

}
