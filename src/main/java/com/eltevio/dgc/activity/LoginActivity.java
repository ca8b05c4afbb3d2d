package com.eltevio.dgc.activity;

import android.app.Activity;

/** A screen that the post view opens; its own work belongs to another part of the program. */
public class LoginActivity extends Activity {
}
