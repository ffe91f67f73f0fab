package com.zalvabex.common;

/**
 * Its simple name is a log tag.
 */
public final class LogTagSource
{
}
