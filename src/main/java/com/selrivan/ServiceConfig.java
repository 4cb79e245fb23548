/*
 * Keeps a static name-to-path map filled from a SOAP response. loadConfig walks the top-level
 * properties, and each nested SoapObject adds its Name and Path as one entry.
 */
package com.selrivan;

import android.util.Log;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class ServiceConfig {
	public static HashMap<String, String> paths;

	static {
		paths = new HashMap<String, String>();
	}

	public void loadConfig(SoapObject obj) {
		for (int i = 0; i < obj.getPropertyCount(); ++i) {
			Object ob = obj.getProperty(i);
			SoapObject resultobj;
			if (ob instanceof SoapObject) {
				resultobj = (SoapObject) ob;

				{
					String key = resultobj.getProperty("Name").toString();
					String value = resultobj.getProperty("Path").toString();
					Log.d("devlog", "Name=" + key);
					Log.d("devlog", "Path=" + value);
					// A repeated Name overwrites the earlier Path, and loadConfig never clears the
					// map, so entries from earlier calls stay.
					paths.put(key, value);
				}
			}
		}

		Log.d("devlog", "hahs size=" + paths.size());
	}

}
