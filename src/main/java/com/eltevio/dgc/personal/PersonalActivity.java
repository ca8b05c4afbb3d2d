package com.eltevio.dgc.personal;

import android.app.Activity;

public class PersonalActivity extends Activity {
}
