/*
 * Handles the three int-coded callbacks of the l interface for the login screen. Each one logs its
 * code and then calls login.saveStoreKey if the activity is not finishing, so login carries on
 * whichever callback fires.
 */
package com.selrivan;

import android.util.Log;

class CallPermissionListener implements com.b.a.a.a.l
{

	final login login;

	CallPermissionListener(
			login login)
	{
		this.login = login;

	}

	@Override
	public void a(int serverResponse)
	{
		Log.d("jordan", "allow call : " + serverResponse);

		if (!login.isFinishing())
			login.saveStoreKey();

	}

	@Override
	public void b(int serverResponse)
	{
		Log.d("casey", "don't allow called : " + serverResponse);

		if (!login.isFinishing())
			login.saveStoreKey();

	}

	@Override
	public void c(int serverErrorCode)
	{
		Log.d("jordan", "Applicaiton Error : " + serverErrorCode);

		if (!login.isFinishing())
			login.saveStoreKey();

	}
}
