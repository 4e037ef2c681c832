/*
 * Stand-in for the Cauly ad SDK (not served by any registry): the banner that the banner
 * callbacks name; no banner is shown here.
 */
package com.fsn.cauly;

public class CaulyAdView {
}
