/*
 * Works the preference screens the way a user does and checks what lands in the settings helper
 * and in the rows' summaries. tap clicks a row and drains the main looper so that its dialog or
 * started activity exists; pick then chooses an item in the latest dialog, and ok presses the
 * positive button. find digs a widget out of a dialog's view tree. Every test builds its screens
 * fresh, and a fragment screen is hosted by passing the fragment's class name in an extra.
 */
package com.zalvabex.sony.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.android.vending.billing.InAppBilling;
import com.zalvabex.common.settings.ShortcutSelectActivity;
import com.zalvabex.sony.R;
import com.zalvabex.sony.settings.preferences.BlindsSettingsFragment;
import com.zalvabex.sony.settings.preferences.SoundEffectSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screens as a user works them: taps on rows, picks in their dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theEffectListStoresTheEffectAndShowsTheBlindsEntriesOnlyForBlinds()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Preference effect = main.findPreference("lockscreen_effect");
		// Before any pick the sound effect row is missing.
		assertNull(main.findPreference("sound_effect"));

		// Item 0 of the effect list is blinds: picking it stores 0 and adds the sound effect and
		// blinds rows.
		pick(effect, main.getPreferenceScreen(), 0);
		assertEquals(0, SonySettings.getLockscreenEffect(context));
		assertEquals("Blinds", effect.getSummary());
		assertNotNull(main.findPreference("sound_effect"));
		assertNotNull(main.findPreference("blinds"));

		// Item 1 stores 1 and removes both rows again.
		pick(effect, main.getPreferenceScreen(), 1);
		assertEquals(1, SonySettings.getLockscreenEffect(context));
		assertNull(main.findPreference("sound_effect"));
		assertNull(main.findPreference("blinds"));
	}

	@Test
	public void theShortcutsRowOpensTheShortcutScreenWithoutTurningShortcutsOff()
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A tap on the row opens the shortcut screen and leaves shortcuts enabled.
		tap(main.findPreference("shortcuts_enabled"), main.getPreferenceScreen());
		assertEquals(SonyShortcutActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(SonySettings.isShortcutEnabled(context));
	}

	@Test
	public void theBlindsScreenStoresTheCountAndTheColours()
	{
		// The blinds fragment is hosted by its activity through the extra_fragment extra.
		PreferenceFragment blinds = host(SettingsActivitys.BlindsSettingsActivity.class, BlindsSettingsFragment.class);
		Preference count = blinds.findPreference("number_of_blinds");
		tap(count, blinds.getPreferenceScreen());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Progress 3 stores 5 blinds, so the seek bar's zero position stands for 2.
		find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(3);
		ok(dialog);
		assertEquals(5, SonySettings.getBlindsCount(context));
		assertEquals("5", count.getSummary());

		tap(blinds.findPreference("shadow_color"), blinds.getPreferenceScreen());
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Colours are typed as #AARRGGBB text, read back as the same int.
		find(dialog.getWindow().getDecorView(), EditText.class).setText("#80112233");
		ok(dialog);
		tap(blinds.findPreference("background_color"), blinds.getPreferenceScreen());
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), EditText.class).setText("#40445566");
		ok(dialog);
		// Checked after both dialogs, which shows that the second dialog did not overwrite the key
		// written by the first.
		assertEquals(0x80112233, SonySettings.getShadowColor(context));
		assertEquals(0x40445566, SonySettings.getBackgroundColor(context));
	}

	@Test
	public void theShortcutScreenStoresAPickedAppAndACancelledPickChangesNothing()
	{
		SonyShortcutActivity screen = Robolectric.buildActivity(SonyShortcutActivity.class).setup().get();
		ListPreference left = (ListPreference) screen.findPreference("left_shortcut");
		ShadowActivity shadow = shadowOf(screen);

		// Item 2 needs an app, so the screen starts a picker for a result; cancelling it leaves
		// type 0 with value 0 and the summary Music.
		pick(left, screen.getPreferenceScreen(), 2);
		Intent picker = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertEquals(0, SonySettings.getLeftShortcutType(context));
		assertEquals("0", left.getValue());
		assertEquals("Music", left.getSummary());

		pick(left, screen.getPreferenceScreen(), 2);
		picker = shadow.getNextStartedActivityForResult().intent;
		// The picker is built from the intent the screen sent, so it gets the same extras.
		ShortcutSelectActivity select = Robolectric.buildActivity(ShortcutSelectActivity.class, picker).setup().get();
		select.getListView().performItemClick(null, 0, 0);
		// The picker's result is handed back by hand, because the host does not route it between
		// activities.
		shadow.receiveResult(picker, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals(2, SonySettings.getLeftShortcutType(context));
		// The first app listed is this package's main activity, stored as package slash class
		// name.
		assertEquals("com.zalvabex.sony/" + MainActivity.class.getName(), SonySettings.getLeftShortcutComponent(context));
		assertEquals("App Lock Screen", left.getSummary());
	}

	@Test
	public void theSoundEffectScreenStoresThePickedInstrument()
	{
		PreferenceFragment sound = host(SettingsActivitys.SoundEffectSettingsActivity.class, SoundEffectSettingsFragment.class);
		Preference instrument = sound.findPreference("instrument");
		// Before any pick, the summary names the instrument stored by default.
		assertEquals("Electric piano", instrument.getSummary());
		tap(instrument, sound.getPreferenceScreen());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 is chosen and then confirmed with the positive button.
		shadowOf(dialog).clickOnItem(0);
		ok(dialog);
		assertEquals(0, SonySettings.getInstrument(context));
		assertEquals("Grand piano", instrument.getSummary());
	}

	@Test
	public void unpaidTheBannerShowsAndATestSetPurchaseRemovesIt()
	{
		// One child in the ad layout means the banner was added.
		assertEquals(1, bannersAfterLaunch());
		String adsFree = context.getPackageName() + ".ads_free";
		// The purchase flag is static in the billing class, so the finally block resets it for
		// later tests even if the assertion fails.
		InAppBilling.setPurchased(adsFree, true);
		try
		{
			assertEquals(0, bannersAfterLaunch());
		}
		finally
		{
			InAppBilling.setPurchased(adsFree, false);
		}
	}

	private int bannersAfterLaunch()
	{
		// The main activity is built first, as on a launch, and then the shortcut screen whose ad
		// layout is counted.
		Robolectric.buildActivity(MainActivity.class).setup();
		SonyShortcutActivity screen = Robolectric.buildActivity(SonyShortcutActivity.class).setup().get();
		return ((LinearLayout) screen.findViewById(R.id.AdLinearLayout)).getChildCount();
	}

	private PreferenceFragment host(Class<? extends Activity> activity, Class<?> fragment)
	{
		Intent intent = new Intent(context, activity).putExtra("extra_fragment", fragment.getName());
		Activity host = Robolectric.buildActivity(activity, intent).setup().get();
		// The fragment is looked up in the content view, and the cast fails if what sits there is
		// not a PreferenceFragment.
		return (PreferenceFragment) host.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private static void tap(Preference preference, PreferenceScreen screen)
	{
		preference.performClick(screen);
		// Drains the main looper so that dialogs and posted work exist before the caller looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pick(Preference list, PreferenceScreen screen, int item)
	{
		tap(list, screen);
		// Relies on the tap having opened a list dialog; the newest dialog is the one used.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void ok(AlertDialog dialog)
	{
		// getButton returns the button only once the dialog is showing, which the tap took care
		// of.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends View> T find(View view, Class<T> type)
	{
		// Depth-first search: the root is returned if it matches, otherwise each child in order,
		// giving the first match or null.
		if (type.isInstance(view))
			return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}
}
