package com.eltevio.dgc.channel.date;

import android.app.Activity;

public class PayDateSuccessActivity extends Activity {
}
