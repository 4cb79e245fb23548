package com.selrivan.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's ActivityGroup shadow, so the real LocalActivityManager runs. */
@Implements(ActivityGroup.class)
public class ActivityGroupShadow extends ChildActivityShadow {
}
