/*
 * Drives the game's Facebook actions: logging in, posting a level feed story, and uploading a
 * saved snapshot as a photo. All state is static: a Facebook session with its async runner, which
 * setupFacebookAndSysncRunner must create before anything else runs, and CURRENT_FACEBOOK_ACTION,
 * which holds what the player asked for while login happens. Each action method runs in two
 * passes. The first pass records the action and opens the first-login popup or authorizes.
 * FaceBookLoginDialogListener.onComplete then calls the method again, and because the action now
 * matches, it does the work and resets to NO_ACTION. Photo-upload results come back on the
 * runner's thread and are shown through runOnUiThread.
 */
package com.dalmevia.google.topModelSportsEdition.Integration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dalmevia.google.topModelSportsEdition.R;
import com.dalmevia.google.topModelSportsEdition.mainconfig.Globals;
import com.dalmevia.google.topModelSportsEdition.mainconfig.QuestManager;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import galnofen.android.core.Galnofen;

import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.FileUtils;

public class FacebookIntegration {
	 static final int AUTHORIZE_ACTIVITY_RESULT_CODE = 0;
	 public static Facebook mFacebook;
	 public static AsyncFacebookRunner mAsyncRunner;
	 /**
	  * Requested on both authorize paths, the normal one and the forced-dialog one.
	  */
	 public static String[] FACEBOOKPERMISSION = new String[]{"offline_access", "publish_stream","user_photos","publish_checkins","photo_upload"};
	 public static String FACEBOOKAPIID = "YOUR_FACEBOOK_APP_ID";
	 private static Activity mActivity;
	 /**
	  * Holds one of the DO_ values below while a login is in flight; the listener reads it to
	  * decide what to resume or retry.
	  */
	 public static int CURRENT_FACEBOOK_ACTION = 0;
	 public static int NO_ACTION = 0;
	 public static int DO_PUBLISHSTREAM = 1;
	 public static int DO_POSTPHOTO = 2;
	 public static int DO_NORMALLOGIN = 3;
	 public static int DO_FORCEDIALOGLOGIN = 4;
	 /**
	  * Gold granted through giveBonus, and only on the first successful login.
	  */
	 public static int FIRSTFACEBOOKLOGIN_REWARD = 500;
	 
	 /**
	  * Must run before any login or post, since every other method here dereferences mFacebook or
	  * mAsyncRunner.
	  */
	 public static void setupFacebookAndSysncRunner() {
		  // Create the Facebook Object using the app id.
		  mFacebook = new Facebook(FACEBOOKAPIID);
		  // Instantiate the asynrunner object for asynchronous api calls.
		  mAsyncRunner = new AsyncFacebookRunner(mFacebook);
	 }
	 
	 public static void cancelFacebookAction(){
		 CURRENT_FACEBOOK_ACTION = NO_ACTION;
	 }

	 /**
	  * Does something only before the first completed login; afterwards it returns without effect.
	  * DO_NORMALLOGIN marks the attempt so that a failed authorize is retried once through the
	  * forced dialog.
	  */
	 public static void loginFacebook(Activity activity) {
		 Debug.d("APO: loginFacebook Globals.FirstFacebookLoginCompleted:"+Globals.FirstFacebookLoginCompleted);
		 
		 if(!Globals.FirstFacebookLoginCompleted){
			 CURRENT_FACEBOOK_ACTION = DO_NORMALLOGIN;
			 Globals.TopModelActivity.openFirstFacebookLoginPopUp();
		 }
	 }
	 
	 /**
	  * First pass (action not yet DO_PUBLISHSTREAM) records the action and starts login; the login
	  * listener calls back here, and the second pass opens the feed dialog.
	  */
	 public static void loginFacebookandPublishStream(final Activity activity) {
		 Debug.d("APO: loginFacebookandPublishStream CURRENT_FACEBOOK_ACTION:"+CURRENT_FACEBOOK_ACTION);
		 
		 if(CURRENT_FACEBOOK_ACTION == DO_PUBLISHSTREAM){
			 Debug.d("APO: loginFacebookandPublishStream OK SESSION");
			 mActivity = activity;
			 
			 Bundle parameters = new Bundle();
			 parameters.putString("picture", "http://apps.example/topmodelsports/imgs/icons/icon114.png");
			 
			 parameters.putString("name", "Top Models Sports Edition");
			 parameters.putString("caption", "I have reached Level "+Globals.Level+" in Top Models Sports Edition"); 
			 parameters.putString("description", "Top Models Sports Edition's Free Download - http://tinyurl.com/TopModelSportsEdition");
			 parameters.putString("link", "http://tinyurl.com/TopModelSportsEdition");
			 
			 Debug.d("APO: loginFacebookandPublishStream parameters putString");
			 mFacebook.dialog(activity, "stream.publish",parameters, new Facebook.DialogListener() {
			  @Override
			  public void onComplete(Bundle values) {
				  Debug.d("APO: loginFacebookandPublishStream PostDialogListener onComplete");
			  }
			  @Override
			  public void onFacebookError(FacebookError e) {
				  Debug.d("APO: PostLoginDialogListener PostDialogListener onFacebookError");
			  }
			  @Override
			  public void onError(DialogError e) {
				  Debug.d("APO: PostLoginDialogListener PostDialogListener onError"); 
			  }
			  @Override
			  public void onCancel() {
				  Debug.d("APO: PostLoginDialogListener PostDialogListener onCancel");
			  }
			 });
			 
			 Debug.d("APO: loginFacebookandPublishStream dialog");
			 // Reset right after the dialog opens rather than in its callbacks, so the dialog's
			 // outcome never leaves a pending action and the next tap starts again from the first
			 // pass.
			 CURRENT_FACEBOOK_ACTION = NO_ACTION; 
		 }
		 else
		 {
			 // Set before the popup or authorize so that FaceBookLoginDialogListener.onComplete
			 // knows to call this method again.
			 CURRENT_FACEBOOK_ACTION = DO_PUBLISHSTREAM; 
			 if(!Globals.FirstFacebookLoginCompleted){
				 Globals.TopModelActivity.openFirstFacebookLoginPopUp();
			 }else{
				// After a first login the popup is skipped and authorization starts directly.
				backFromFirstFacebookLoginPopUp(Globals.TopModelActivity); 
			 }
		 }
		 
	 }
	
	 public static void loginFacebookandUploadPhoto(final Activity activity) {
		 Debug.d("APO: loginFacebookandUploadPhoto CURRENT_FACEBOOK_ACTION:"+CURRENT_FACEBOOK_ACTION);
		 
		 // Second pass, reached from the login listener once the action was recorded.
		 if(CURRENT_FACEBOOK_ACTION == DO_POSTPHOTO){
			 
			 mActivity = activity;
			 byte[] data = null;
			 try {
		            //get content from internal storage
				FileInputStream fis=new FileInputStream(FileUtils.getAbsolutePathOnInternalStorage(activity, "snap.png"));
				// The stored PNG is decoded and re-encoded as JPEG at quality 100, so the uploaded
				// bytes are JPEG.
				Bitmap bi = BitmapFactory.decodeStream(fis);
				fis.close();
			    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			    bi.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			    data = baos.toByteArray();
			    
			    } catch (IOException e) {
			            e.printStackTrace();
			            Log.d("onCreate", "debug error  e = "+e.toString());
			            
			     }
			     Bundle params = new Bundle();
			     // The token comes from the session that the preceding authorize just completed.
			     params.putString("access_token", mFacebook.getAccessToken());
			     params.putString("caption", "Top Models Sports Edition's Free Download - http://tinyurl.com/TopModelSportsEdition");
			     params.putByteArray("photo", data);
			     
			     Toast.makeText(activity, Globals.TopModelActivity.getResources().getString(R.string.fbuploading) ,Toast.LENGTH_LONG).show();
			     // Cleared before the request is sent, so the result callbacks do not depend on it
			     // and a new tap starts a fresh two-pass cycle.
			     CURRENT_FACEBOOK_ACTION = NO_ACTION; 
			     try{
				     // AsyncFacebookRunner calls this listener from its own thread. Completion and
				     // every failure reach the player.
				     mAsyncRunner.request("me/photos", params, "POST", new AsyncFacebookRunner.RequestListener() {
							
							@Override
							public void onMalformedURLException(MalformedURLException e, Object state) {
								Log.d("request RequestListener", "debug onMalformedURLException");
								onUploadFail();
							}
							
							@Override
							public void onIOException(IOException e, Object state) {
								Log.d("request RequestListener", "debug onIOException");
								onUploadFail();
							}
							
							@Override
							public void onFileNotFoundException(FileNotFoundException e, Object state) {
								Log.d("request RequestListener", "debug onFileNotFoundException");
								onUploadFail();
							}
							
							@Override
							public void onFacebookError(FacebookError e, Object state) {
								Log.d("request RequestListener", "debug onFacebookError");	
								onUploadFail();
							}
							
							@Override
							public void onComplete(String response, Object state) {
								Log.d("request RequestListener", "debug onComplete");
								onUploadCompleted();
							}
						}, null);
			     }
			     catch(Exception e)
			     {
			    	 // Exceptions thrown while queuing the request get the same failure toast as
			    	 // errors reported by the listener.
			    	 Debug.d("APO: loginFacebookandUploadPhoto Exception");
			    	 onUploadFail();
			     }
		 }else{
			CURRENT_FACEBOOK_ACTION = DO_POSTPHOTO;
		 	if(!Globals.FirstFacebookLoginCompleted){
		 		Debug.d("APO: loginFacebookandUploadPhoto openFirstFacebookLoginPopUp");
		 		Globals.TopModelActivity.openFirstFacebookLoginPopUp();
			}else{
				backFromFirstFacebookLoginPopUp(Globals.TopModelActivity);
			}
		 }
	}
	 
	// After clicking on Continue button of First Facebook Login PopUp
	 public static void backFromFirstFacebookLoginPopUp(final Activity activity) {
		// Relies on the cached connectivity flag. When offline, the pending action is dropped so
		// nothing resumes later.
		if(Globals.HasInternetConnection){
			 Debug.d("APO: backFromFirstFacebookLoginPopUp HasInternetConnection");
			 // The outcome reaches FaceBookLoginDialogListener; when the SDK's single sign-on
			 // activity is used, it first passes through onFacebookActivityResult.
			 mFacebook.authorize(activity, FACEBOOKPERMISSION, new FaceBookLoginDialogListener());
			 Toast.makeText(activity, Globals.TopModelActivity.getResources().getString(R.string.fblogin) ,Toast.LENGTH_SHORT).show();	 
		 }//has internet connection
		 else
		 {
			 CURRENT_FACEBOOK_ACTION = NO_ACTION;
			 Debug.d("APO: backFromFirstFacebookLoginPopUp NO Connection");
			 // The toast is posted to the main activity's UI thread instead of being shown
			 // directly from the calling thread.
			 Globals.TopModelActivity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(Globals.TopModelActivity, Globals.TopModelActivity.getResources().getString(R.string.nonetwork) ,Toast.LENGTH_SHORT).show();
					}	
			});
		 }
	 }
	 
	 public static void forceDialogFacebookLogin() {
		 Debug.d("APO: forceDialogFacebookLogin");
		 // No longer a plain login, so a failure of this dialog ends the login instead of
		 // forcing the dialog again.
		 CURRENT_FACEBOOK_ACTION = DO_FORCEDIALOGLOGIN;
		 mFacebook.authorize(Globals.TopModelActivity, FACEBOOKPERMISSION, -1, new FaceBookLoginDialogListener());
	 }

	 
	 /**
	  * Must be forwarded from the host activity's onActivityResult so the SDK can finish a single
	  * sign-on login and fire the login listener.
	  */
	 public static void onFacebookActivityResult(final int requestCode, final int resultCode, final Intent data){
		 Debug.d("APO: onFacebookActivityResult");
		 mFacebook.authorizeCallback(requestCode, resultCode, data);
		 Debug.d("APO: onFacebookActivityResult authorizeCallback");
	 }
	
	 /**
	  * Called from the runner's thread, so the toast and the game updates are posted to
	  * mActivity's UI thread; mActivity is set by loginFacebookandUploadPhoto before the request.
	  */
	 public static void onUploadCompleted(){
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mActivity, Globals.TopModelActivity.getResources().getString(R.string.fbcompleted) ,Toast.LENGTH_SHORT).show();
					
					// Counts toward quest progress only while quest 6 is the current quest.
					if(Globals.CurrentQuest == 6)
						QuestManager.checkQuestProgress(Globals.CurrentQuest);
					
					Galnofen.actionComplete("share_on_facebook");
				}	
		 });
	}
	 
	 public static void onUploadFail()
	 {
		 // Uses the main activity instead of mActivity, so the login-failure paths can call it as
		 // well.
		 Globals.TopModelActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(Globals.TopModelActivity, Globals.TopModelActivity.getResources().getString(R.string.fbfail) ,Toast.LENGTH_SHORT).show();
				}	
		 });
	 }
	 
	 /**
	  * Gold changes, and the hub refreshes and animates, only when changeGoldAndExp accepts the
	  * change; the experience delta is always 0.
	  */
	 public static void giveBonus( int pointsOffered )
	 {
		 if ( Globals.changeGoldAndExp( pointsOffered, 0 ) )
 		 {
 			Globals.Hub.updateHub();
 			Globals.Hub.showGoldChangeAnimation( pointsOffered );
 		 }
	 }

	 
	 /**
	  * Shared by both authorize calls; its callbacks branch on CURRENT_FACEBOOK_ACTION.
	  */
	 private static class FaceBookLoginDialogListener implements Facebook.DialogListener
	 {
		 @Override
		 public void onComplete(Bundle values) {
			 Debug.d("APO: FaceBookLoginDialogListener login successed");
	    	 
			 // The flag is set only after this check, so the reward is paid on the first success
			 // only.
			 if( !Globals.FirstFacebookLoginCompleted )
			 {
				giveBonus( FIRSTFACEBOOKLOGIN_REWARD );
			 }
			 
	    	 Globals.FirstFacebookLoginCompleted = true; 
	    	 
	    	 // Resumes a pending post or photo. For DO_NORMALLOGIN or DO_FORCEDIALOGLOGIN nothing
	    	 // more runs, and the value is left as it is.
	    	 if(CURRENT_FACEBOOK_ACTION == DO_POSTPHOTO){
				 loginFacebookandUploadPhoto(Globals.TopModelActivity);
			 }else if(CURRENT_FACEBOOK_ACTION == DO_PUBLISHSTREAM){
				 loginFacebookandPublishStream(Globals.TopModelActivity);
			 }
	     }
		
		 @Override
		 public void onFacebookError(FacebookError error) {
			 Debug.d("APO: FaceBookLoginDialogListener login facebookerror:"+error);	
			 // A failed plain login is retried once through the dialog. Otherwise (a pending post,
			 // or that dialog failing too) the action is dropped and the failure toast is shown.
			 if(CURRENT_FACEBOOK_ACTION == DO_NORMALLOGIN){
				 forceDialogFacebookLogin();
			 }else{
				 CURRENT_FACEBOOK_ACTION = NO_ACTION;
				 onUploadFail();
			 }
	    	
	     }
		 @Override
	     public void onError(DialogError error) {
			 Debug.d("APO: FaceBookLoginDialogListener login error:"+error);
			 // Same retry-once rule as onFacebookError.
			 if(CURRENT_FACEBOOK_ACTION == DO_NORMALLOGIN){
				 forceDialogFacebookLogin();
			 }else{
				 CURRENT_FACEBOOK_ACTION = NO_ACTION;
				 onUploadFail();
			 }
	     }
		 
		 @Override
	     public void onCancel() {
			 Debug.d("APO: FaceBookLoginDialogListener login canceled");
			 // Cancelling drops the pending action without showing a toast.
			 CURRENT_FACEBOOK_ACTION = NO_ACTION;  
		 }
	 }


}
