/*
 * Checks that the Application built from the manifest is a LockscreenApplication whose dimens
 * field holds a SonyDimens.
 */
package com.zalvabex.common;

import static org.junit.Assert.assertTrue;

import com.zalvabex.sony.SonyDimens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockscreenApplicationTest
{
	@Test
	public void applicationFromManifestKeepsItsDimens()
	{
		LockscreenApplication application = (LockscreenApplication) RuntimeEnvironment.getApplication();
		assertTrue(application.dimens instanceof SonyDimens);
	}
}
