/*
 * Tab group that opens the profile screen as its first child under the id "profile".
 */
package com.selrivan;

import android.content.Intent;
import android.os.Bundle;

public class TabGroup2Activity extends TabGroupActivity {
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which sets up the id list startTab appends to.
        startTab("profile", new Intent(this, profile.class));
    }
}
