package com.dhunt.yb.acti;

import android.support.v7.app.AppCompatActivity;

/**
 * The base module's activity: the app's screens stand on it through AActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
