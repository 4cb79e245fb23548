/*
 * Keeps the ids of started children in tabIdList in start order, so the last id is the one on
 * screen. startTab starts a child through the LocalActivityManager and shows its window.
 * finishFromChild removes the top child and restarts the one below, or finishes the group when
 * fewer than two ids remain. Back key releases go to onBackPressed, which finishes the top child
 * or steps back within two screens. onCreate stores the newest group in the static current field.
 */
package com.selrivan;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

/**
 * Hosts a stack of child activities inside a tab.
 */
public class TabGroupActivity extends ActivityGroup {

	/**
	 * Holds String ids. Starting an id already in the list appends it again.
	 */
	private ArrayList tabIdList;

	String currentTabId;
	/**
	 * Overwritten by each group's onCreate, so it points at the most recently created group.
	 */
	public static TabGroupActivity current;

	/** Starts the given tab. */
	public void startTab(String tabId, Intent intent) {
		currentTabId = tabId;
		Log.d("appdebug", "current id --->"+tabId);
		// FLAG_ACTIVITY_CLEAR_TOP is added to the caller's intent. A null window leaves both the
		// list and the shown view unchanged.
		Window w = getLocalActivityManager().startActivity(tabId, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (w != null) {
			tabIdList.add(tabId);
			setContentView(w.getDecorView());
		}
		Log.d("appdebug", "mIdList size --->"+tabIdList.size());
		
	}

	/** Finishes Activities launched from this tab group. */
	public void finishFromChild(Activity child) {
		
		LocalActivityManager manager = getLocalActivityManager();
		// Position of the top child.
		int index = tabIdList.size() - 1;
		
		// With zero or one id recorded, the whole group finishes.
		if (index < 1) {

			finish();
			
		} else {
			System.out.println("last id"+tabIdList.get(index));
			// Removes the top child. For ids [home, a], index 1 destroys "a", then "home" is
			// restarted with the intent it was first started with and its window is shown.
			manager.destroyActivity((String) tabIdList.get(index), true);
			tabIdList.remove(index);
			index--;
			String id = (String)tabIdList.get(index);
			Intent lastIntent = manager.getActivity(id).getIntent();
			Window newWindow = manager.startActivity(id, lastIntent);
			setContentView(newWindow.getDecorView());
		}
		
	}
    @Override
    public void onBackPressed() {
    	
    	int length = tabIdList.size();
    	System.out.println("length=="+length);
		// currentPage is cleared and the keyboard hidden before any other step, even when the list
		// is empty.
		DeliveryState.currentPage = "";
		MyApplication.hideKeyboard(TabGroupActivity.current);
		
		if(length < 1){
			
		}
		else{
			// Only the child on top of the stack is handled.
			Activity activity = getLocalActivityManager().getActivity((String) tabIdList.get(length - 1));
			
		  if(activity instanceof JoinPAHAL){
			  	Log.d("test", "from JoinPAHAL");
			  // While the Aadhaar info view is visible, back returns to the join view and restores
			  // the title instead of finishing.
			  if(JoinPAHAL.aadharInfoLayout != null && JoinPAHAL.joinPahalLayout != null){
            	if(JoinPAHAL.aadharInfoLayout.getVisibility() == View.VISIBLE) {
            		JoinPAHAL.joinPahalLayout.setVisibility(View.VISIBLE);
            		JoinPAHAL.aadharInfoLayout.setVisibility(View.GONE);
            		JoinPAHAL.titleText.setText(getResources().getString(R.string.join_pahal));
            	} else {
        			activity.finish();
            	}
			  } else {
				  Log.e("error", "JoinPAHAL view is null.");
			  }
        }
        else if(activity instanceof Conumer_BankDetails) {
        	// The declaration view goes back to the details view. Details plus a visible request
        	// number opens login and finishes the current group. Any other state finishes the
        	// child.
        	if(Conumer_BankDetails.declarationScroll != null
        			&& Conumer_BankDetails.detailsScroll != null
        			&& Conumer_BankDetails.titleView != null) {
        		if( Conumer_BankDetails.declarationScroll.getVisibility() == View.VISIBLE){ 
        			Log.d("test", "from Conumer_BankDetails declarationSV");
        			Conumer_BankDetails.declarationScroll.setVisibility(View.GONE);
            		Conumer_BankDetails.detailsScroll.setVisibility(View.VISIBLE);
            		Conumer_BankDetails.titleView.setText("Bank Details");
            	} else if(Conumer_BankDetails.detailsScroll.getVisibility() == View.VISIBLE
            			&& Conumer_BankDetails.requestNoLayout.getVisibility() == View.VISIBLE
            			&& Conumer_BankDetails.context != null) {
        			Log.d("test", "from Conumer_BankDetails layout_requestNo");
            		startActivity(new Intent(Conumer_BankDetails.context,login.class));
            		TabGroupActivity.current.finish();
        		} else {
        			Log.d("test", "from else Conumer_BankDetails");
        			activity.finish();
        		}
        	} else {
        		Log.e("error", "Conumer_BankDetails view is null.");	
        	}
        } else {
        			Log.d("test", "from else.");
        			// Finishing a child of an ActivityGroup calls the parent's finishFromChild,
        			// which removes it from tabIdList.
        			activity.finish();
        }
		}
	}
    
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so current already points here while the rest of onCreate
        // runs.
        TabGroupActivity.current = this;
    	super.onCreate(savedInstanceState);
    	System.out.println("tabgroup class....");
    	
    	// Created only once per instance, so ids added earlier are kept.
    	if (tabIdList == null)
    		tabIdList = new ArrayList();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// This allows the activity to regain control of keyDown/Up events.
    	//if the keyCode is for the back key, do nothing and consume the event.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		return true;
    	}
    	// Keys other than back keep their default handling.
    	return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	boolean result;
    	//if the keyCode is for the back key, catch the keyUp event and
    	//propagate it to our onBackPressed method.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		onBackPressed();
    		result = true;
    	} else {
    		result = super.onKeyUp(keyCode, event);
    	}
    	return result;
    }
}
