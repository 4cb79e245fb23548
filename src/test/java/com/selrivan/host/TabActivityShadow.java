package com.selrivan.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's TabActivity shadow, so the real tab content starts. */
@Implements(TabActivity.class)
public class TabActivityShadow extends ActivityGroupShadow {
}
