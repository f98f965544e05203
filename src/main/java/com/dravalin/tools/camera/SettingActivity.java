/*
 * Settings screen that wires each tappable text view to an action when the activity is created:
 * four color choices store a "background" string in the default shared preferences, a toggle
 * mirrors its state into two boolean keys, other rows open store pages or a share chooser, and a
 * banner ad loads at once. Every listener is attached in onCreate after setContentView, so each
 * findViewById depends on the settings layout holding that id. Pressing back builds and loads an
 * interstitial ad whose load callback shows it, starts the menu screen, and then lets the default
 * back handling run.
 */
package com.dravalin.tools.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingActivity extends Activity{
	AdView adView;
	TextView textmenu;
	TextView texticon1, texticon2, texticon3, texticon4, texticon5, texticon6;
	ToggleButton textonoff;
	TextView textred,textgreen,textyellow,textblue;
	TextView textrate,textshare;
	String extStorageDirectory;
	private Bitmap bmImg;
	private Bitmap shareBitmap;
	public byte[] image;
	FileOutputStream fo;
	/**
	 * Both fields end up on the default preferences file, so a value written through one is seen
	 * through the other.
	 */
	SharedPreferences pref,prefs;
	private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
	/**
	 * Stays null until the back key is pressed, which is when displayInterstitial becomes usable.
	 */
	private InterstitialAd interstitial;
	/**
	 * One animation instance is shared by every button in this screen, so all taps fade the same
	 * way.
	 */
	private AlphaAnimation buttonClickeffect;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		
		// Create an ad.
		adView = new AdView(this);
		// The size and ad unit id must be set before loadAd is called.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.AdMobAd);
		layout.addView(adView);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		// Fades a tapped view from fully opaque down to 20% opacity.
		buttonClickeffect = new AlphaAnimation(1F, 0.2F);
		
		// Reassigned later in onCreate to the same default preferences, so the color listeners and
		// the toggle share one store.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		textmenu = (TextView) findViewById(R.id.button_menu);
		textmenu.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				startActivity(new Intent(getApplicationContext(), MenuActivityApps.class));	
			}
		});
		
		textred = (TextView)findViewById(R.id.Red_text);
		textred.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps give visual feedback first; the preference write and the toast follow on
				// the same click.
				v.startAnimation(buttonClickeffect);
				final SharedPreferences.Editor edit = prefs.edit();
				// All four color rows write the same key, so only the last color tapped is kept,
				// for example tapping RED and then BLUE leaves "BLUE".
				edit.putString("background", "RED");
				edit.commit();
				Toast.makeText(getApplicationContext(), "Successfully Changed Night Vision Color", Toast.LENGTH_LONG).show();
			}
		});
		
		textgreen = (TextView)findViewById(R.id.Green_text);
		textgreen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				final SharedPreferences.Editor edit = prefs.edit();
				edit.putString("background", "GREEN");
				edit.commit();
				Toast.makeText(getApplicationContext(), "Successfully Changed Night Vision Color", Toast.LENGTH_LONG).show();
			}
		});
		
		textyellow = (TextView)findViewById(R.id.Yellow_text);
		textyellow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				v.startAnimation(buttonClickeffect);
				final SharedPreferences.Editor edit = prefs.edit();
				edit.putString("background", "YELLOW");
				edit.commit();
				Toast.makeText(getApplicationContext(), "Successfully Changed Night Vision Color", Toast.LENGTH_LONG).show();
			}
		});
		
		textblue = (TextView)findViewById(R.id.Blue_text);
		textblue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				final SharedPreferences.Editor edit = prefs.edit();
				edit.putString("background", "BLUE");
				edit.commit();
				Toast.makeText(getApplicationContext(), "Successfully Changed Night Vision Color", Toast.LENGTH_LONG).show();
			}
		});
		
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		textonoff = (ToggleButton) findViewById(R.id.Onofftext);
		
		// Defaults to true when the key has never been written, so on first launch the toggle
		// shows as on.
		final boolean keymsg = prefs.getBoolean("KEYMSG", true);
		textonoff.setChecked(keymsg);
		// The listener is attached after setChecked, so restoring the saved state does not trigger
		// the writes below.
		textonoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// KEYMSG holds the toggle's own state for the next time this screen opens.
				prefs.edit().putBoolean("KEYMSG", isChecked).commit();
				// The "message" flag always ends up equal to isChecked; both branches only differ
				// in the value written.
				if (isChecked) 
				{
					final SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("message", true);
					edit.commit();
					
					
				} 
				else 
				{
					final SharedPreferences.Editor edit = pref.edit();
					edit.putBoolean("message", false);
					edit.commit();					
				}
			}
		});
		
		texticon1 = (TextView)findViewById(R.id.icon1_text);
		texticon1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.psa.hillclimb.race"));
				startActivity(intent);
			}
		});
		
		texticon2 = (TextView)findViewById(R.id.icon2_text);
		texticon2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This row only plays the tap animation and opens nothing.
				v.startAnimation(buttonClickeffect);
			}
		});
		
		texticon3 = (TextView)findViewById(R.id.icon3_text);
		texticon3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ledtorch.shake"));
				startActivity(intent);
			}
		});
		
		texticon4 = (TextView)findViewById(R.id.icon4_text);
		texticon4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.racecar.minicargame"));
				startActivity(intent);
			}
		});
		
		texticon5 = (TextView)findViewById(R.id.icon5_text);
		texticon5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.adult.nonveg.jokes"));
				startActivity(intent);
			}
		});
		
		texticon6 = (TextView)findViewById(R.id.icon6_text);
		texticon6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.caller.name.announce"));
				startActivity(intent);
			}
		});
		
		
	    
	    textshare = (TextView)findViewById(R.id.Share_text);
	    textshare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				// Builds a text share; an image stream is attached only when a bitmap is present.
				Intent share = new Intent(Intent.ACTION_SEND); 
				share.setType("text/*"); 
				// The share image is optional; the text is shared regardless
				if (shareBitmap != null) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					// Encodes the bitmap as JPEG at quality 100 into memory, and those bytes are
					// then written to a file in external storage.
					shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
					File f = new File(Environment.getExternalStorageDirectory() 
							+ File.separator + "promotional_bottle_photo_frames.jpg");
					try {
						f.createNewFile();
						//write the bytes in file
						fo = new FileOutputStream(f);

						fo.write(bytes.toByteArray());
						// The stream extra is added only after the write succeeds, so a failed
						// write leaves a text-only share.
						share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/promotional_bottle_photo_frames.jpg")); 

					} catch (IOException e) {
						// On an I/O failure the error is only logged and the share still goes
						// ahead with the text extras.
						e.printStackTrace();
					} 
				}
				share.putExtra(Intent.EXTRA_TITLE, "Night Vision Camera"); 
				share.putExtra(Intent.EXTRA_SUBJECT, "Night Vision Camera"); 
				share.putExtra(Intent.EXTRA_TEXT, "Night Vision Camera. \nDownload this free application and enjoy\nhttps://play.google.com/store/apps/details?id=com.dravalin.tools.camera");
				// Wrapping the intent in a chooser lets the user pick the target app every time.
				startActivity(Intent.createChooser(share, "share"));
			}
		});
	    
	    textrate = (TextView)findViewById(R.id.Rate_text);
	    textrate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				
				final Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dravalin.tools.camera"));
				startActivity(intent1);
			}
		});
	}
	
	public void displayInterstitial() 
	{
		  // Shows the ad only once it has finished loading; it is called from the listener's
		  // onAdLoaded callback.
		  if (interstitial.isLoaded()) 
		  {
		    interstitial.show();
		  }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Each back press creates and loads a fresh interstitial, replacing any earlier one.
			interstitial = new InterstitialAd(SettingActivity.this);
			// Insert the Ad Unit ID
			interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);

			AdRequest adRequest1 = new AdRequest.Builder().build();

			// Prepare an Interstitial Ad Listener
			interstitial.setAdListener(new AdListener() {
		    // Runs once loading completes, which can be after this activity has already moved on
		    // to the menu screen.
		    public void onAdLoaded() {
		      // Call displayInterstitial() function
		      displayInterstitial();
		    }
			});
			
			// Load Interstitial ad
			interstitial.loadAd(adRequest1);
			// The menu screen starts at once, without waiting for the interstitial to load.
			startActivity(new Intent(getApplicationContext(), MenuActivity.class));
			
		}
		// Passing every key on to the superclass means back still gets its default handling after
		// the steps above, and any other key behaves as usual.
		return super.onKeyDown(keyCode, event);
	}
}
