package com.eltevio.dgc.fragment.chat;

import android.app.Activity;

public class FriendMsgActivity extends Activity {
}
