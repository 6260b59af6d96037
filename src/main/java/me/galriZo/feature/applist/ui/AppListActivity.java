package me.galriZo.feature.applist.ui;

import androidx.appcompat.app.AppCompatActivity;

/** Smallest stand-in of the app picker (issue 4) for the config editor to compile; the picker's AppListActivity.kt replaces it. */
public class AppListActivity extends AppCompatActivity {
}
