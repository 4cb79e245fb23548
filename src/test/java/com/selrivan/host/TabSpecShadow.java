package com.selrivan.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's TabSpec shadow, so the real indicator and content are kept. */
@Implements(TabHost.TabSpec.class)
public class TabSpecShadow {
}
