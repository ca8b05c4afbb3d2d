package com.eltevio.dgc.fragment.chat;

import android.app.Activity;

/** A screen that the post view opens; its own work belongs to another part of the program. */
public class FriendMsgActivity extends Activity {
}
