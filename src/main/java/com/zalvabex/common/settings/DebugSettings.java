/*
 * Adds nothing to DebugConfig; it inherits DEBUG under this name.
 */
package com.zalvabex.common.settings;

public class DebugSettings extends DebugConfig
{
}
