package com.sonyericsson.lockscreen.generic;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zalvotix.lockscreen.music.IMusicPlayer;
import com.zalvotix.lockscreen.music.IMusicStateCallback;
import com.zalvabex.sony.R;

/**
 * Controller for the music controls layout.
 */
public class MusicControlsController implements View.OnClickListener, IMusicStateCallback {

    private TextView artistView;
    private TextView titleView;

    private ViewSwitcher playPauseSwitcher;
    private ImageButton playButton; 
    private ImageButton pauseButton; 
    private ImageButton nextButton;
    private ImageButton previousButton;

    private Context context;

    private boolean released;

    /**
     * Starts at 1, the play-button state, so an initial 1 from the service is dropped as a repeat.
     */
    private int lastState = 1;

    /**
     * Set and cleared by MusicServiceConnection. It is null before the service connects and after
     * it disconnects, so each call checks it first.
     */
    IMusicPlayer remoteService;

    private TrackMetadata metadata = new TrackMetadata();
    private MusicControls controls;

    /**
     * Indicates if there have been user interaction that we have forwarded to the music
     * handling.
     */
    private boolean interacted = false;
    
    
    /**
     * Created on the constructing thread; MusicCallback posts service callbacks here so the views
     * are only touched on that thread.
     */
    Handler handler = new Handler();
    
    private ServiceConnection connection = new MusicServiceConnection(this);

    /**
     * Constructor
     * 
     * @param controlView Top layout of music controls.
     * @param controls Interface to use for notifying about user interaction.
     */
    public MusicControlsController(ViewGroup controlView, MusicControls controls) {
        this.controls = controls;
        artistView = (TextView) controlView.findViewById(R.id.track_artist);
        titleView = (TextView) controlView.findViewById(R.id.track_title);
        playPauseSwitcher = (ViewSwitcher) controlView.findViewById(R.id.play_pause);

        playButton = (ImageButton) controlView.findViewById(R.id.play);
        playButton.setOnClickListener(this);
        pauseButton = (ImageButton) controlView.findViewById(R.id.pause);
        pauseButton.setOnClickListener(this);
        nextButton = (ImageButton) controlView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        previousButton = (ImageButton) controlView.findViewById(R.id.previous);
        previousButton.setOnClickListener(this);

        
        
        context = controlView.getContext();
        
    	// Binding starts in the constructor, and BIND_AUTO_CREATE starts the service if needed;
    	// release() unbinds it.
    	// Android 5+ refuses an action-only Intent, so it names the app whose service answers the
    	// action; with no such app it names this one, and the bind finds nothing.
    	Intent intent = new Intent(com.zalvabex.common.ServiceActions.getMusicServiceAction(context));
    	android.content.pm.ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
    	intent.setPackage(service != null ? service.serviceInfo.packageName : context.getPackageName());
    	context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        
    }

    /**
     * Displays track information based on the contents of the metadata.
     * If the artist and the title is not set, this will show that no
     * track is playing.
     */
    private void updateTrackInfo() {
        // A null or empty artist and title together mean no track: play is shown with the no-music
        // text.
        if (TextUtils.isEmpty(metadata.artist) && TextUtils.isEmpty(metadata.trackTitle)) {
            setPlayPauseState(true);
            titleView.setText(R.string.lockscreen_no_music_available);
            artistView.setText("");
        } else {
            titleView.setText(metadata.trackTitle);
            artistView.setText(metadata.artist);
        }
    }

    /**
     * Sets the state of the play/pause button to show play or pause.
     * @param showPlay True to show play, false to show pause.
     */
    private void setPlayPauseState(boolean showPlay) {
        if (playPauseSwitcher != null) {
            // Child 0 of the switcher is play and child 1 is pause.
            int display = showPlay ? 0 : 1;
            if (playPauseSwitcher.getDisplayedChild() != display) {
                playPauseSwitcher.setDisplayedChild(display);
            }
        }
    }

    
    /**
     * Called when the playback state of the music player changes.
     * State 0 shows the pause button, any other state shows the play button.
     */
    @Override
	public void onPositionChanged(int state) {

        // States are handled only when music control is enabled and either mode setting is 0, and
        // never after release(); otherwise lastState is left unchanged.
        if ( !released && com.zalvabex.sony.settings.LockscreenPreferences.isMusicControlEnabled(context) &&  
        		((com.zalvabex.sony.settings.LockscreenPreferences.getMusicPlayerMode(context) == 0) || (com.zalvabex.sony.settings.LockscreenPreferences.getMusicControlMode(context) == 0) )) {
        	
        	// A repeated state changes nothing.
        	if ( state==lastState) {
        		return;
        	}

        	switch(state) {
	            case 0:
	                // Only the first state 0 marks the controls active, unless a click already set
	                // interacted, which skips this for good.
	                if ( !interacted ) {
	                    controls.setControlsActive(true);
	                    interacted = true;
	                }
	                setPlayPauseState(false);
	                break;
	            case 1:
	                setPlayPauseState(true);
	                break;
	            default:
	                setPlayPauseState(true);
	                break;
         	} 
        	// Recorded only after the state is handled, so an ignored state can still be handled
        	// when it arrives again.
        	lastState = state;
        }
    }

    /**
     * Release any resources held by this controller.
     * This becomes unusable after calling this.
     *
     * @param context A context
     */
    
    public void release(Context context) {
    	
    	// Unbinds first, then clears the callback on the service if one was connected.
    	if ( this.context != null ) {
    		this.context.unbindService(connection);
	        if (remoteService != null ) {
	        	try {
	        		remoteService.registerCallback(null);
	        	} catch (RemoteException e) {
	        		e.printStackTrace();
	        	}
	        }
        }
    	
    	artistView = null;
        titleView = null; 
        previousButton = null; 
        nextButton = null; 
        playButton = null; 
        pauseButton = null;
        playPauseSwitcher = null;
      
        controls = null;
        
    	released = true;
    }

    /**
     * Metadata may have changed. Get the current track info and update the view.
     * @param b Bundle holding the artist, track and album of the current track.
     */
    @Override
	public void onStateChanged(Bundle b) {
        // A callback posted before release() and run after it finds the views gone and is dropped.
        if ( !released && com.zalvabex.sony.settings.LockscreenPreferences.isMusicControlEnabled(context) &&  
        		((com.zalvabex.sony.settings.LockscreenPreferences.getMusicPlayerMode(context) == 0) || (com.zalvabex.sony.settings.LockscreenPreferences.getMusicControlMode(context) == 0) )) {
	        // The "artist" entry is read first; if it is null or empty, another key in the Bundle
	        // is tried.
	        TrackMetadata.setArtist(metadata, b.getString("artist"));
	        if ( TextUtils.isEmpty(metadata.artist) ) {
	        	TrackMetadata.setArtist(metadata, b.getString(Integer.toString(13)));
	        }
	        TrackMetadata.setTrackTitle(metadata, b.getString("track"));
	        TrackMetadata.setAlbumTitle(metadata, b.getString("album"));
	        // Null values are stored as given; updateTrackInfo() treats an empty artist and title
	        // as no track.
	        updateTrackInfo();
        }
    }

    
    public void onResume(Context context) {
    	
    }
    
    public void onPause(Context context) {
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        // Every click is reported to the parent, even with no service connected. It also sets
        // interacted, so a later state 0 no longer calls setControlsActive().
        controls.onUserInteraction();
        interacted = true;
        // Button actions reach the service only while it is connected; a RemoteException from it
        // is dropped.
        try {
	        if (v == previousButton) {
	            if ( remoteService != null ) {
		            remoteService.previous();
	        	}
	        } else if (v == nextButton) {
	            if ( remoteService != null ) {
		            remoteService.next();
	        	}
	        } else if (v == playButton) {
	            if ( remoteService != null ) {
		            remoteService.play();
	        	}
	        } else if (v == pauseButton) {
	            if ( remoteService != null ) {
		            remoteService.pause();
	        	}
	        }
        } catch (RemoteException e) {
        	 
        }
    }

	@Override
	public IBinder asBinder() {
		return null;
	}

}
