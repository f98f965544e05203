package com.dravalin.tools.camera;

import android.app.Activity;

/**
 * Started by SettingActivity; its callers only start it.
 */
public class MenuActivity extends Activity {
}
