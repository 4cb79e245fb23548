package com.selrivan.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's TabHost shadow, which fakes tabs and never starts their content. */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {
}
