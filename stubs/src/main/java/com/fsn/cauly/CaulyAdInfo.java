/*
 * Stand-in for the Cauly ad SDK (not served by any registry): the ad settings of an app.
 */
package com.fsn.cauly;

public class CaulyAdInfo {
}
