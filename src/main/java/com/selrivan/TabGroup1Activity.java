/*
 * Tab group that opens the home screen as its first child under the id "home".
 */
package com.selrivan;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class  TabGroup1Activity extends TabGroupActivity {
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("test", "TabGroup1Activity launched.");
        // Called after super.onCreate, because tabIdList is created there.
        startTab("home", new Intent(this, home.class));
    }
}
