package com.zalvabex.common;

/**
 * What the lock page is handed as its lock screen's settings; LockscreenController is one.
 */
public interface CommonSettings
{
}
