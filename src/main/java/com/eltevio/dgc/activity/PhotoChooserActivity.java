/*
 * An Activity subclass that adds no fields, methods or overrides of its own.
 */
package com.eltevio.dgc.activity;

import android.app.Activity;

public class PhotoChooserActivity extends Activity {
}
