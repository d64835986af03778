/* Stand-in for SlidingMenu's SlidingActivity (jfeinstein10 SlidingMenu library): an activity without the menu
   that slides in behind the content. */
package com.slidingmenu.lib.app;

import android.app.Activity;

public class SlidingActivity extends Activity {
}
