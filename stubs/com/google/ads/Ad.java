// Stand-in for the AdMob SDK's Ad, which cannot be had here; no ad service is rebuilt.
package com.google.ads;

public interface Ad {
}
