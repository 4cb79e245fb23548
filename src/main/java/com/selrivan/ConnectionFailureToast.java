/*
 * Runnable that shows a short toast on SurrenderConnection's parent activity, telling the user the
 * internet connection failed.
 */
package com.selrivan;

import android.widget.Toast;

class ConnectionFailureToast implements Runnable {
	final SurrenderConnection connection;

	ConnectionFailureToast(SurrenderConnection connection) {
		this.connection = connection;
	}

	public void run() {

		Toast.makeText( connection.getParent(),
				"Failed to connect to internet. Check internet connection!",
				Toast.LENGTH_SHORT).show();
	}

}
