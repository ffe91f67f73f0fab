/*
 * Tests that the lock screen music controls bound to StandInMusicPlayer show the track, switch
 * between play and pause, skip tracks and drop late callbacks. servePlayer registers the player
 * for the music service action and hands bindService a Remote binder, so every call and callback
 * goes through a binder transaction. showControls inflates the main layout and builds the
 * controller. click idles the main looper so that posted callbacks land before the views are read.
 * click, text and shownButton use the controls field, so showControls must run first.
 */
package com.sonyericsson.lockscreen.generic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zalvabex.common.ServiceActions;
import com.zalvabex.sony.R;
import com.zalvabex.sony.settings.SonySettings;

import musicplayer.StandInMusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The music controls bound to the stand-in player, which sits behind binders that look remote, so
 * every call and callback crosses MusicPlayerProxy/MusicPlayerStub and
 * MusicStateCallbackProxy/MusicStateCallbackStub.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicControlsControllerTest
{
	/**
	 * Interface token that Remote checks and writes again on the callback registration. It has to
	 * match the token the player's stub enforces, or enforceInterface throws.
	 */
	private static final String PLAYER = "com.zalvotix.lockscreen.music.IMusicPlayer";

	private final Application app = RuntimeEnvironment.getApplication();
	private ViewGroup controls;

	/**
	 * A binder of another process: it has no local interface, so asInterface hands out the proxy,
	 * and the callback registered through it (code 5) reaches the player as such a binder too.
	 */
	static class Remote extends Binder
	{
		/**
		 * The binder that every transaction is forwarded to, after any rewriting.
		 */
		private final IBinder target;

		Remote(IBinder target)
		{
			this.target = target;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			// Only code 5 is rewritten. Its binder argument is wrapped in a new Remote, so the
			// player also reaches the callback as a binder with no local interface. Every other
			// code is forwarded untouched.
			if (code == 5)
			{
				data.enforceInterface(PLAYER);
				IBinder callback = data.readStrongBinder();
				// A new parcel carries the same token and the wrapped callback. A null callback is
				// written as null instead of being wrapped.
				data = Parcel.obtain();
				data.writeInterfaceToken(PLAYER);
				data.writeStrongBinder(callback == null ? null : new Remote(callback));
			}
			return target.transact(code, data, reply, flags);
		}
	}

	/**
	 * Installs the stand-in player as another app's service for the music action and serves its
	 * binder to bindService, as the host would.
	 */
	public static void servePlayer(Application app)
	{
		ComponentName player = new ComponentName("musicplayer", StandInMusicPlayer.class.getName());
		// The service entry and the intent filter let the music action resolve to the player.
		// setComponentNameAndServiceForBindService then makes bindService for that component
		// return the Remote.
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(player);
		shadowOf(app.getPackageManager()).addIntentFilterForService(player,
				new IntentFilter(ServiceActions.getMusicServiceAction(app)));
		shadowOf(app).setComponentNameAndServiceForBindService(player, new Remote(new StandInMusicPlayer()));
	}

	private MusicControlsController showControls()
	{
		FrameLayout page = new FrameLayout(app);
		// The whole main layout is inflated into a detached FrameLayout. Only the music_controls
		// group is kept, and the helpers below look up views in it.
		LayoutInflater.from(app).inflate(R.layout.main, page, true);
		controls = (ViewGroup) page.findViewById(R.id.music_controls);
		// A MusicControls that does nothing, since these tests only read the views.
		MusicControlsController controller = new MusicControlsController(controls, new MusicControls()
		{
			@Override
			public void setControlsActive(boolean active)
			{
			}

			@Override
			public void onUserInteraction()
			{
			}
		});
		// Binding and the first state report come through posted messages. Idling here lets the
		// controller show its starting state, such as the no-music title checked in
		// noTrackShowsNoMusic.
		idle();
		return controller;
	}

	private void click(int id)
	{
		controls.findViewById(id).performClick();
		idle();
	}

	private static void idle()
	{
		// Runs every message queued on the main looper, including the player's callbacks for a
		// click.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id)
	{
		return ((TextView) controls.findViewById(id)).getText().toString();
	}

	private int shownButton()
	{
		// Child 0 of the switcher is the play button and child 1 is pause, as
		// playShowsTrackAndSwitchesToPause asserts.
		return ((ViewSwitcher) controls.findViewById(R.id.play_pause)).getDisplayedChild();
	}

	@Test
	public void playShowsTrackAndSwitchesToPause()
	{
		servePlayer(app);
		showControls();
		// Play starts the first track. Its artist and title come back through the state callback.
		click(R.id.play);
		assertEquals("The Placeholders", text(R.id.track_artist));
		assertEquals("First Light", text(R.id.track_title));
		assertEquals(1, shownButton());
		click(R.id.pause);
		assertEquals(0, shownButton());
	}

	@Test
	public void nextAndPreviousChangeTheTrack()
	{
		servePlayer(app);
		showControls();
		click(R.id.play);
		// next moves to "Second Wind" and previous goes back to "First Light".
		click(R.id.next);
		assertEquals("Second Wind", text(R.id.track_title));
		click(R.id.previous);
		assertEquals("First Light", text(R.id.track_title));
	}

	@Test
	public void callbacksPostedBeforeReleaseAreDropped()
	{
		servePlayer(app);
		MusicControlsController controller = showControls();
		// There is no idle after the click, so the callback posted by play is still queued when
		// release runs. The controller must drop it, leaving the switcher on child 0.
		controls.findViewById(R.id.play).performClick();
		controller.release(app);
		idle();
		assertEquals(0, shownButton());
	}

	@Test
	public void noTrackShowsNoMusic()
	{
		servePlayer(app);
		showControls();
		// With no play yet, the title shows the no-music string and the artist stays empty.
		assertEquals(app.getString(R.string.lockscreen_no_music_available), text(R.id.track_title));
		assertEquals("", text(R.id.track_artist));
	}

	@Test
	public void musicControlOffLeavesTheControls()
	{
		// With music control stored as 1 before showControls, the test expects play to change
		// neither the title nor the button.
		SonySettings.setMusicControl(app, 1);
		servePlayer(app);
		showControls();
		click(R.id.play);
		assertEquals("", text(R.id.track_title));
		assertEquals(0, shownButton());
	}

	@Test
	public void withoutAPlayerTheControlsStayEmpty()
	{
		// servePlayer is not called, so bindService has nothing to bind and a click leaves the
		// title empty.
		showControls();
		click(R.id.play);
		assertEquals("", text(R.id.track_title));
	}
}
