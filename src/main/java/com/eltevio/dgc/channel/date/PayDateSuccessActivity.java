package com.eltevio.dgc.channel.date;

import android.app.Activity;

/** A screen that the post view opens; its own work belongs to another part of the program. */
public class PayDateSuccessActivity extends Activity {
}
