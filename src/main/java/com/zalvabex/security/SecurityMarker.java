/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.zalvabex.security;

public interface SecurityMarker
{
}
