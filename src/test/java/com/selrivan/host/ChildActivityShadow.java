/*
 * Robolectric shadow for every Activity. getParent reads the real mParent field, and finish goes
 * through the parent's finishFromChild when a parent exists, so children inside an activity group
 * close as the framework would. The group and tab shadows extend it.
 */
package com.selrivan.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** A child of a tab group sees its real parent and finishes through it, as on a device. */
@Implements(Activity.class)
public class ChildActivityShadow extends ShadowActivity {
	@RealObject
	Activity activity;

	@Implementation
	@Override
	protected Activity getParent() {
		return ReflectionHelpers.getField(activity, "mParent");
	}

	@Implementation
	@Override
	protected void finish() {
		Activity parent = getParent();
		if (parent != null) {
			parent.finishFromChild(activity);
		} else {
			super.finish();
		}
	}
}
