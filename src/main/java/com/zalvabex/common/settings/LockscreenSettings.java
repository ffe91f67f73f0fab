/*
 * Declares no members of its own, so its behaviour is entirely DebugConfig's.
 */
package com.zalvabex.common.settings;

public class LockscreenSettings extends DebugConfig
{
}
