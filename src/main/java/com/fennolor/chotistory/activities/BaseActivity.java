package com.fennolor.chotistory.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's screens. Screens that want the custom font wrap their own base
 * context with ViewPump.
 */
public class BaseActivity extends AppCompatActivity {
}
